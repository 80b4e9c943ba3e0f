/*
 * Takes the payment flow end to end through the real screens: log in, look up an account in the
 * query tab, open an insurance and tap pay. It then checks the quote request each payment screen
 * sent (ZR0B008 for one person, ZR0B009 for a household), what the detail screen shows, and the
 * hand-off to the payment plugin app, or the writing of its installer when that app is absent. The
 * helpers chain the navigation: lookUp returns the overview screen, fromFiveInsurance and
 * fromMedical go on to the payment screen, and AppRun.next returns each screen a tap started.
 * Requests are read back from AppRun.ws by service code, and last takes the newest one, so each
 * check refers to the tap just made. YEAR comes from the clock, so expected values follow the
 * current year.
 */
package com.galderia.socialinsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galderia.socialinsurance.activity.fiveinsurance.PaymentActivity;
import com.galderia.socialinsurance.activity.payment.PaymentDetailActivity;
import com.galderia.socialinsurance.activity.payment.PaymentFamilyDetailActivity;
import com.galderia.socialinsurance.db.bean.AA10Data;
import com.galderia.socialinsurance.webserivce.dto.ZR0M017OutListDTO;
import com.zendeza.syx.socialinsurance.R;

/**
 * Log in, look up a person in 社保查询, open an insurance, 缴费: each payment screen asks the stand-in for the
 * amount due (ZR0B008, ZR0B009 for a household), the detail screen shows it, and 立即缴费 hands off to the payment
 * plugin app (JLSBPlugin), or writes out its installer when the plugin is missing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-mdpi")
public class PaymentJobsTest {
	/**
	 * Package of the payment plugin app; the hand-off must target its LaunchActivity.
	 */
	private static final String PLUGIN = "com.cylalix.qd.plugin_jlsb";
	/**
	 * Read once when the class loads; tests compare against this year and the next.
	 */
	private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

	@Test
	public void staffPensionThisYearQuotesUnpaidMonthsAndPayHandsOffToPlugin() throws Exception {
		// Registers the plugin's activity so the pay hand-off resolves instead of falling back to
		// the installer.
		installPlugin(true);
		Activity pay = fromFiveInsurance(lookUp("S42000001", "01"), "城镇职工基本养老保险");
		// The current-year option makes the quote carry AAE001 as the year rather than a month
		// range.
		pay.findViewById(R.id.radioNowYear).performClick();
		pay.findViewById(R.id.payBtn).performClick();
		// The pay tap starts the detail screen, and AppRun.next returns it.
		Activity detail = AppRun.next(pay);

		// The newest ZR0B008 request is the one this pay tap sent; its parameters are keyed with a
		// PARAM. prefix.
		Map<String, String> rq = last("ZR0B008");
		assertEquals("11001", rq.get("PARAM.AAA044"));
		assertEquals(String.valueOf(YEAR), rq.get("PARAM.AAE001"));
		assertEquals("110", rq.get("PARAM.AAE140"));
		// 张建国 paid 110 up to 202606 on a base of 4000 at 20%: 800 for each unpaid month of the year
		String from = text(detail, R.id.paymentStartData), to = text(detail, R.id.paymentEnDate);
		assertEquals(YEAR + "12", to);
		// Counts months by subtracting yyyyMM numbers, which only holds inside one year: a start
		// of month 07 and an end of month 12 give 12 - 7 + 1 = 6.
		int months = Integer.parseInt(to) - Integer.parseInt(from) + 1;
		// The expected text is built from a double: 6 months give 4800.0 and so "4800.0元".
		assertEquals(800.0 * months + "元", text(detail, R.id.paymentAmount));
		assertEquals("城镇职工基本养老保险", text(detail, R.id.paymentType));
		assertEquals("张建国", text(detail, R.id.personName));
		// The unit-share layout shows for this staff insurance; the resident pension test expects
		// it hidden.
		assertTrue(detail.findViewById(R.id.dwyj_layout).isShown());

		detail.findViewById(R.id.payBtn).performClick();
		// Because installPlugin turns on checkActivities, the launch is recorded only if it
		// resolves to the registered plugin component.
		Intent plugin = shadowOf(detail).getNextStartedActivity();
		assertEquals(new ComponentName(PLUGIN, PLUGIN + ".LaunchActivity"), plugin.getComponent());
		assertEquals("13800000000", plugin.getStringExtra("MOBILE"));
		assertEquals("78", plugin.getStringExtra("SP"));
		// the quote's amount in fen, DES-encrypted with the plugin's amount key
		assertEquals(String.valueOf(80000 * months), decrypt(plugin.getStringExtra("AMOUNT_CIPHER")));
		// each hand-off carries its own order id
		String order = decrypt(plugin.getStringExtra("ORDER_ID"));
		// Leaves a short pause between the two taps before the second order id is compared.
		Thread.sleep(5);
		detail.findViewById(R.id.payBtn).performClick();
		assertNotEquals(order, decrypt(shadowOf(detail).getNextStartedActivity().getStringExtra("ORDER_ID")));
	}

	@Test
	public void employeeMedicalMonthRangeFromYearMonthPicker() throws Exception {
		Activity pay = fromFiveInsurance(lookUp("S42000001", "01"), "城镇职工基本医疗保险");
		// The begin and end month fields stay hidden until the month-range option is chosen.
		assertFalse(pay.findViewById(R.id.beginLayout).isShown());
		pay.findViewById(R.id.radioDiYDate).performClick();
		assertTrue(pay.findViewById(R.id.beginLayout).isShown());
		// Months are passed zero-based, as DatePicker takes them, so 2 shows as 03 and 7 as 08.
		pickMonth(pay, R.id.begin_time, 2026, 2);
		pickMonth(pay, R.id.end_time, 2026, 7);
		assertEquals("2026-03", text(pay, R.id.begin_time));
		assertEquals("2026-08", text(pay, R.id.end_time));
		pay.findViewById(R.id.payBtn).performClick();
		Activity detail = AppRun.next(pay);

		Map<String, String> rq = last("ZR0B008");
		assertEquals("31001", rq.get("PARAM.AAA044"));
		// The yyyy-MM text in the labels is sent as yyyyMM.
		assertEquals("202603", rq.get("PARAM.AAE041"));
		assertEquals("202608", rq.get("PARAM.AAE042"));
		// 202603-202604 are paid; 202605-202608 at 8% of 4000
		assertEquals("1280.0元", text(detail, R.id.paymentAmount));
		assertEquals("202605", text(detail, R.id.paymentStartData));
		assertEquals("202608", text(detail, R.id.paymentEnDate));
	}

	@Test
	public void residentPensionGradeChosenIsQuoted() throws Exception {
		Activity overview = lookUp("S42000002", "02");
		View payCost = overview.findViewById(R.id.fePaycost);
		// Waits up to 20 seconds for the overview to show the looked-up person before the pay
		// button is tapped.
		AppRun.waitFor(() -> "李秀英".equals(text(overview, R.id.fname)), 20000);
		payCost.performClick();
		Activity pay = AppRun.next(overview);
		Spinner grade = (Spinner) pay.findViewById(R.id.socialGrade);
		// The grade spinner holds four AA10Data entries; index 1 is the second grade, at 200 a
		// year.
		assertEquals(4, grade.getCount());
		grade.setSelection(1);
		AA10Data chosen = (AA10Data) grade.getSelectedItem();
		assertEquals("当年缴费 档次二 200元/年", chosen.getAAA103());
		pay.findViewById(R.id.payBtn).performClick();
		Activity detail = AppRun.next(pay);

		Map<String, String> rq = last("ZR0B008");
		// The quote carries the chosen entry's AAA102 rather than a fixed code, so the request
		// follows the spinner.
		assertEquals(chosen.getAAA102(), rq.get("PARAM.AAA044"));
		assertEquals("150", rq.get("PARAM.AAE140"));
		assertEquals("200.0元", text(detail, R.id.paymentAmount));
		// For this resident pension the start field shows a year, not a yyyyMM month.
		assertEquals(String.valueOf(YEAR), text(detail, R.id.paymentStartData));
		assertEquals("城乡居民基本养老保险", text(detail, R.id.paymentType));
		// resident insurance (bae140 02): no unit share; the personal base is the grade's
		assertFalse(detail.findViewById(R.id.dwyj_layout).isShown());
		assertEquals("200.0元", text(detail, R.id.paymentAmount_GR));
	}

	@Test
	public void ruralMedicalNextYearQuotesNextYearsPremium() throws Exception {
		Activity pay = fromMedical(lookUp("S42000003", "03"));
		// The next-year label puts YEAR + 1 in parentheses after its text.
		assertEquals("次年(" + (YEAR + 1) + ")", text(pay, R.id.radioNextYear));
		pay.findViewById(R.id.radioNextYear).performClick();
		pay.findViewById(R.id.payBtn).performClick();
		Activity detail = AppRun.next(pay);

		Map<String, String> rq = last("ZR0B008");
		assertEquals("39002", rq.get("PARAM.AAA044"));
		assertEquals(String.valueOf(YEAR + 1), rq.get("PARAM.AAE001"));
		// The expected amount comes from premium, so it moves with the year the test runs in.
		assertEquals(premium(YEAR + 1) + "元", text(detail, R.id.paymentAmount));
		assertEquals(String.valueOf(YEAR + 1), text(detail, R.id.paymentStartData));
		assertEquals("王小红", text(detail, R.id.personName));
	}

	@Test
	public void urbanResidentSelfGoesToDetailFamilyToHouseholdList() throws Exception {
		Activity pay = fromFiveInsurance(lookUp("S42000005", "01"), "城镇居民基本医疗保险");
		assertTrue(pay.findViewById(R.id.family).isShown()); // 赵志强 heads the household
		// Self and family are two options on the same payment screen; self leads to
		// PaymentDetailActivity and a ZR0B008 quote.
		pay.findViewById(R.id.self).performClick();
		pay.findViewById(R.id.payBtn).performClick();
		Activity self = AppRun.next(pay);
		assertTrue(self instanceof PaymentDetailActivity);
		assertEquals("39101", last("ZR0B008").get("PARAM.AAA044"));
		assertEquals(premium(YEAR) + "元", text(self, R.id.paymentAmount));

		// On the same payment screen, the family option sends ZR0B009 and opens
		// PaymentFamilyDetailActivity instead.
		pay.findViewById(R.id.family).performClick();
		pay.findViewById(R.id.payBtn).performClick();
		Activity family = AppRun.next(pay);
		assertTrue(family instanceof PaymentFamilyDetailActivity);
		Map<String, String> rq = last("ZR0B009");
		assertEquals("39102", rq.get("PARAM.AAA044"));
		// The household quote also carries the person's AAC001.
		assertEquals("420822000005", rq.get("PARAM.AAC001"));
		assertEquals(String.valueOf(YEAR), text(family, R.id.paymentData));
		ViewGroup members = (ViewGroup) family.findViewById(R.id.familyList);
		// One row per household member, each with its own name and premium.
		assertEquals(3, members.getChildCount());
		String[] names = { "赵志强", "孙丽", "赵晓雨" };
		for (int i = 0; i < 3; i++) {
			assertEquals(names[i], ((TextView) members.getChildAt(i).findViewById(R.id.payment_name)).getText().toString());
			assertEquals(premium(YEAR) + "元",
					((TextView) members.getChildAt(i).findViewById(R.id.payment_money)).getText().toString());
		}
	}

	@Test
	public void payWithoutPluginWritesInstallerAndOpensIt() throws Exception {
		// The plugin's activity is not registered here, so pay takes the path that warns and
		// writes the installer.
		installPlugin(false);
		Activity pay = fromMedical(lookUp("S42000003", "03"));
		pay.findViewById(R.id.payBtn).performClick();
		Activity detail = AppRun.next(pay);
		detail.findViewById(R.id.payBtn).performClick();

		assertEquals("未安装插件", ShadowToast.getTextOfLatestToast());
		// The installer is expected at shebaoplugin/plugin.apk under external storage.
		File apk = new File(Environment.getExternalStorageDirectory(), "shebaoplugin/plugin.apk");
		// The file written must match the app's raw plugin resource byte for byte.
		InputStream raw = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.plugin);
		byte[] expected = raw.readAllBytes();
		raw.close();
		// Checked so that two empty byte arrays cannot pass the comparison below.
		assertTrue(expected.length > 0);
		assertTrue(java.util.Arrays.equals(expected, Files.readAllBytes(apk.toPath())));
		Intent install = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The view intent points at the written file by path and carries the package-archive type
		// that installPlugin's filter accepts.
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());

		// an installer left on the card (an older or another package) is written over before it is opened
		Files.write(apk.toPath(), new byte[] { 1, 2, 3 });
		detail.findViewById(R.id.payBtn).performClick();
		assertTrue(java.util.Arrays.equals(expected, Files.readAllBytes(apk.toPath())));
		assertEquals(apk.getAbsolutePath(), shadowOf(detail).getNextStartedActivity().getData().getPath());
	}

	@Test
	public void orphanPaymentActivityShowsPersonOfTheQuery() throws Exception {
		lookUp("S42000001", "01");
		// Counts ZR0Q002 requests before launch; starting the screen must add exactly one.
		int before = AppRun.ws.requests("ZR0Q002").size();
		// Launched directly with socialType 110; the person it shows is the one from the lookUp
		// just before.
		Activity a = AppRun.launch(PaymentActivity.class, new Intent().putExtra("socialType", "110"));
		AppRun.waitFor(() -> "张建国".equals(text(a, R.id.payment_personName)), 20000);
		assertEquals(before + 1, AppRun.ws.requests("ZR0Q002").size());
		assertEquals("420822198001011235", text(a, R.id.payment_IDCardNumberEt));
		assertEquals("城镇职工基本养老保险", text(a, R.id.payment_sbtype));
		assertEquals(String.valueOf(YEAR), text(a, R.id.payment_years));
		Spinner types = (Spinner) a.findViewById(R.id.payment_jftype);
		assertEquals("职工养老保险本年缴费", ((AA10Data) types.getSelectedItem()).getAAA103());
		a.findViewById(R.id.begin_certificationData).performClick();
		// Gives the tap time to show the date dialog before the latest dialog is read.
		AppRun.pass(10);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 0 is January, shown as 01 in the label.
		d.updateDate(2026, 0, 5);
		d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		AppRun.pass(10);
		assertEquals("2026-01-05", text(a, R.id.begin_certificationData));
	}

	/** The resident medical premium of the stand-in's price rule for a year after 2022. */
	private static double premium(int year) {
		// Linear in the year: 2023 gives 350 and 2025 gives 350 + 40 = 390.
		return 350 + 20 * (year - 2023);
	}

	/** Opens the month picker behind the label: only year and month show; picks and confirms. */
	private static void pickMonth(Activity pay, int label, int year, int month) {
		// The label opens the picker dialog; the short pass lets it appear before ShadowDialog
		// reads it.
		pay.findViewById(label).performClick();
		AppRun.pass(10);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		DatePicker picker = d.getDatePicker();
		Resources sys = Resources.getSystem();
		// The picker's day, month and year fields are looked up by the platform's resource ids;
		// day must be GONE while month and year show.
		assertEquals(View.GONE, picker.findViewById(sys.getIdentifier("day", "id", "android")).getVisibility());
		assertTrue(picker.findViewById(sys.getIdentifier("month", "id", "android")).isShown());
		assertTrue(picker.findViewById(sys.getIdentifier("year", "id", "android")).isShown());
		// The day is fixed at 1, and the month is zero-based.
		d.updateDate(year, month, 1);
		d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		AppRun.pass(10);
	}

	/** Makes the payment plugin app installed or not; Android's package installer is there either way. */
	private static void installPlugin(boolean installed) {
		// With checkActivities on, Robolectric throws for a started intent that no registered
		// activity resolves, so an unregistered plugin behaves like an app that is not installed.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		if (installed) {
			pm.addActivityIfNotPresent(new ComponentName(PLUGIN, PLUGIN + ".LaunchActivity"));
		}
		// The installer activity is registered in both cases, so the installer's view intent
		// always resolves.
		ComponentName installer = new ComponentName("com.android.packageinstaller",
				"com.android.packageinstaller.InstallStart");
		pm.addActivityIfNotPresent(installer);
		// The filter accepts a default-category view of a file: URI with the package-archive MIME
		// type, which is what the installer intent is expected to be.
		IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
		apk.addCategory(Intent.CATEGORY_DEFAULT);
		apk.addDataScheme("file");
		try {
			apk.addDataType("application/vnd.android.package-archive");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			// The MIME type is a constant, so a parse failure can only mean a broken test, and the
			// test fails.
			throw new AssertionError(e);
		}
		pm.addIntentFilterForActivity(installer, apk);
	}

	/** The plugin's cipher text back to plain text: DES-ECB with the amount key, zero bytes padded in front. */
	private static String decrypt(String hex) throws Exception {
		// NoPadding returns the blocks as they are, so the zero bytes in front are removed after
		// decryption.
		Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
		byte[] key = new byte[8];
		// A fixed 8-byte DES key.
		java.util.Arrays.fill(key, (byte) 0x11);
		des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"));
		// Two hex digits per byte; with NoPadding, doFinal needs a length that is a multiple of 8
		// bytes.
		byte[] in = new byte[hex.length() / 2];
		for (int i = 0; i < in.length; i++) {
			in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		// Removes every NUL character, not only the leading ones.
		return new String(des.doFinal(in), "US-ASCII").replace("\0", "");
	}

	private static Map<String, String> last(String code) {
		// The newest request recorded for the service code.
		return AppRun.last(AppRun.ws.requests(code));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** 缴费 of a resident medical overview (MedicalInsurance), once the person has loaded. */
	private static Activity fromMedical(Activity overview) throws Exception {
		// Waits up to 20 seconds until the name field is filled, the sign that the person has
		// loaded.
		AppRun.waitFor(() -> text(overview, R.id.fname).length() > 0, 20000);
		overview.findViewById(R.id.fePaycost).performClick();
		return AppRun.next(overview);
	}

	/** Taps the insurance's row in the five-insurance overview, then 缴费 on its page once the page has loaded. */
	private static Activity fromFiveInsurance(Activity overview, String insurance) throws Exception {
		ViewGroup list = (ViewGroup) overview.findViewById(R.id.insuranceList);
		// Rows exist only once the overview's data has arrived.
		AppRun.waitFor(() -> list.getChildCount() > 0, 20000);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (insurance.equals(((TextView) row.findViewById(R.id.suranceName)).getText().toString())) {
				row.performClick();
			}
		}
		Activity page = AppRun.next(overview);
		View pay = page.findViewById(R.id.fePaycost);
		// The page's pay button is shown only after the page has loaded.
		AppRun.waitFor(() -> pay.isShown(), 20000);
		pay.performClick();
		return AppRun.next(page);
	}

	/** Logs in as 13800000000, and in 社保查询 looks up the account under the insured class; the overview started. */
	private static Activity lookUp(String account, String bae140) throws Exception {
		AppRun.standIns();
		// Tab 0 of the screen returned after login is the query tab.
		Activity query = AppRun.tab(AppRun.logIn("13800000000", "123456"), 0);
		Spinner type = (Spinner) query.findViewById(R.id.insourceTypr);
		// Selects the insured class whose bae140 matches; with no match the spinner keeps its
		// selection.
		for (int i = 0; i < type.getCount(); i++) {
			if (bae140.equals(((ZR0M017OutListDTO) type.getItemAtPosition(i)).getBae140())) {
				type.setSelection(i);
			}
		}
		// Lets the selection's effects run before the account is typed and searched.
		AppRun.pass(10);
		((EditText) query.findViewById(R.id.search_name)).setText(account);
		query.findViewById(R.id.search_btn).performClick();
		return AppRun.next(query);
	}
}
