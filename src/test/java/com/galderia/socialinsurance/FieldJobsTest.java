package com.galderia.socialinsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galderia.socialinsurance.activity.FingerprintActivity;
import com.galderia.socialinsurance.activity.baseApp.CertificateUploadActivity;
import com.galderia.socialinsurance.activity.baseApp.UnemploymentActivity;
import com.galderia.socialinsurance.standin.FingerprintReaderStandIn;
import com.galderia.socialinsurance.webserivce.dto.ZR0M017OutListDTO;
import com.zendeza.syx.socialinsurance.R;

/**
 * Jobs of the 业务办理 tab with photos over FTP and thumbprints from the reader: registration, unemployment sign-in,
 * thumbprint enrolment, pension certification; and the screens' own branch for a reader that is not plugged in.
 * The steps (open the tab, take a photo, sign, press a thumb) are shared with RegistrationTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FieldJobsTest {
	/** Operator 13800000000's ID number: the FTP folder of his uploads. */
	static final String OPERATOR_ID = "420822198505054319";
	/** Grid entries of 业务办理 (DataSet's order). */
	static final int SIGN_IN = 1, ENROL = 2, REGISTER = 3, CERTIFY = 4;

	@Test
	public void registerPersonWithPhotosSignatureAndThumbs() throws Exception {
		AppRun.standIns();
		Activity operate = operateTab();
		Activity reg = tapGrid(operate, REGISTER);
		String id = "420822198804150036";
		type(reg, R.id.idNumber, id);
		waitToast("您还未登记参保信息");
		type(reg, R.id.name, "黄文斌");
		type(reg, R.id.phone, "13700001111");
		reg.findViewById(R.id.hzsdz).performClick();
		Activity region = AppRun.next(reg);
		pickRegion(region, "湖北省", "荆门市", "沙洋县", "五里铺镇");
		giveBack(reg, region);
		choose(reg, R.id.whcd, "高中");
		choose(reg, R.id.rysf, "灵活就业人员");
		reg.findViewById(R.id.yanglaoTag).performClick();
		choose(reg, R.id.yanglao, "城乡居民基本养老保险");
		galleryPhoto(reg, R.id.printProof_btn);
		for (int b : new int[] { R.id.sfz_zm_btn, R.id.sfz_fm_btn, R.id.sqr_btn, R.id.sqrhz_btn }) {
			photo(reg, b);
		}
		reg.findViewById(R.id.sfzzm_img).performClick();
		Activity big = AppRun.next(reg);
		assertTrue(AppRun.texts(big).contains("身份证正面图片"));
		assertNotNull(((ImageView) big.findViewById(R.id.large_image)).getDrawable());

		reg.findViewById(R.id.HandWright_btn).performClick();
		Activity pad = AppRun.next(reg);
		sign(pad);
		newSecond();
		pad.findViewById(R.id.tablet_ok).performClick();
		AppRun.waitFor(pad::isFinishing, 20000);
		giveBack(reg, pad);
		thumb(reg, R.id.zw_zdmz);
		thumb(reg, R.id.zw_ydmz);
		AppRun.savePng(reg, new File("target/field-registration.png"));
		reg.findViewById(R.id.un_sava).performClick();
		AppRun.waitFor(reg::isFinishing, 20000);
		assertEquals("全民参保和就业登记成功", toast());

		Map<String, String> s = AppRun.last(AppRun.ws.submissions("ZR0M005"));
		assertEquals(id, s.get("aac002"));
		assertEquals("黄文斌", s.get("aac003"));
		assertEquals("420822", s.get("aab301"));
		assertEquals("420822101", s.get("bab002"));
		assertEquals("61", s.get("aac011"));
		assertEquals("3", s.get("bzr108"));
		assertEquals("150", s.get("aae140"));
		assertFalse(s.get("bzr041").isEmpty());
		assertFalse(s.get("bzr042").isEmpty());
		assertOnFtp(s, "/UniversalCoverageReg/420822/" + OPERATOR_ID + "/" + id, "bzr043", "bzr044", "bzr045", "bzr046",
				"bzr047", "bzr048", "bzr051", "bzr052", "bzr053", "bzr054", "bzr055", "bzr056");

		// the record is found again: the form fills itself and locks the ID
		Activity again = tapGrid(operate, REGISTER);
		type(again, R.id.idNumber, id);
		AppRun.waitFor(() -> !again.findViewById(R.id.idNumber).isEnabled(), 10000);
		assertEquals("黄文斌", text(again, R.id.name));
	}

	@Test
	public void unemploymentSignIn() throws Exception {
		AppRun.standIns();
		Activity check = tapGrid(operateTab(), SIGN_IN);
		assertTrue(AppRun.texts(check).contains("失业签到"));
		// 王小红's prints are on file, so the search leads straight to the sign-in
		type(check, R.id.ac_search_name, "420822199008081521");
		check.findViewById(R.id.ac_search_btn).performClick();
		Activity sign = AppRun.next(check);
		assertTrue(sign instanceof UnemploymentActivity);
		AppRun.waitFor(() -> AppRun.texts(sign).contains("王小红"), 10000);
		for (int b : new int[] { R.id.un_sfz_zm_btn, R.id.un_sfz_fm_btn, R.id.un_sqr_btn, R.id.un_sqr_hz_btn }) {
			photo(sign, b);
		}
		sign.findViewById(R.id.qd_yszwcj).performClick();
		assertEquals(View.VISIBLE, sign.findViewById(R.id.fingerPrinter).getVisibility());
		sign.findViewById(R.id.un_sava).performClick();
		AppRun.waitFor(sign::isFinishing, 20000);
		assertEquals("失业签到成功", toast());

		Map<String, String> s = AppRun.last(AppRun.ws.submissions("ZR0M007"));
		assertEquals("420822000003", s.get("aac001"));
		assertEquals("1", s.get("bjc055"));
		assertFalse(s.get("bzr040").isEmpty());
		assertOnFtp(s, "/SI/420000/420800/420822/" + OPERATOR_ID + "/420822199008081521", "bzr051", "bzr052", "bzr053",
				"bzr054");
	}

	/** After 重置, or a new photo whose upload failed, 签到 asks for what is missing and sends nothing old. */
	@Test
	public void signInSendsNoPhotoOrPrintThatTheScreenNoLongerHolds() throws Exception {
		AppRun.standIns();
		Activity check = tapGrid(operateTab(), SIGN_IN);
		type(check, R.id.ac_search_name, "420822199008081521");
		check.findViewById(R.id.ac_search_btn).performClick();
		Activity sign = AppRun.next(check);
		AppRun.waitFor(() -> AppRun.texts(sign).contains("王小红"), 10000);
		int sent = AppRun.ws.submissions("ZR0M007").size();
		int[] slots = { R.id.un_sfz_zm_btn, R.id.un_sfz_fm_btn, R.id.un_sqr_btn, R.id.un_sqr_hz_btn };
		for (int b : slots) {
			photo(sign, b);
		}
		sign.findViewById(R.id.qd_yszwcj).performClick();
		sign.findViewById(R.id.Reset).performClick();
		ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.exit).performClick();
		sign.findViewById(R.id.un_sava).performClick();
		assertEquals("参保人身份证正面图片未添加！", toast());

		for (int b : slots) {
			photo(sign, b);
		}
		sign.findViewById(R.id.qd_yszwcj).performClick();
		AppRun.ftp.stop();
		try {
			photo(sign, R.id.un_sqr_btn);
		} finally {
			AppRun.ftp.start();
		}
		sign.findViewById(R.id.un_sava).performClick();
		assertEquals("参保人图片未添加！", toast());
		assertFalse(sign.isFinishing());
		assertEquals(sent, AppRun.ws.submissions("ZR0M007").size());
	}

	@Test
	public void thumbprintEnrolment() throws Exception {
		AppRun.standIns();
		Activity operate = operateTab();
		Activity check = tapGrid(operate, ENROL);
		String id = "420822198702111220"; // 孙丽, no prints on file
		type(check, R.id.ac_search_name, id);
		check.findViewById(R.id.ac_search_btn).performClick();
		Activity acq = AppRun.next(check);
		AppRun.waitFor(() -> AppRun.texts(acq).contains("孙丽"), 10000);
		for (int b : new int[] { R.id.un_sfz_zm_btn, R.id.un_sfz_fm_btn, R.id.un_sqr_btn, R.id.un_sqr_hz_btn }) {
			photo(acq, b);
		}
		thumb(acq, R.id.fi_zszwcj);
		thumb(acq, R.id.fi_yszwcj);
		type(acq, R.id.yddh, "13912340000");
		acq.findViewById(R.id.un_sava).performClick();
		AppRun.waitFor(acq::isFinishing, 20000);
		assertEquals("指纹采集成功", toast());
		giveBack(check, acq);
		assertTrue(check.isFinishing());

		Map<String, String> s = AppRun.last(AppRun.ws.submissions("ZR0M012"));
		assertEquals(id, s.get("aac002"));
		assertEquals("13912340000", s.get("aae321"));
		assertFalse(s.get("bzr041").isEmpty());
		assertFalse(s.get("bzr042").isEmpty());
		assertOnFtp(s, "/SI/420000/420800/420822/" + OPERATOR_ID + "/" + id, "bzr043", "bzr044", "bzr045", "bzr046",
				"bzr047", "bzr048", "bzr051", "bzr052", "bzr053", "bzr054");

		// now the prints are on file: the same search asks whether to capture again
		Activity again = tapGrid(operate, ENROL);
		type(again, R.id.ac_search_name, id);
		again.findViewById(R.id.ac_search_btn).performClick();
		AppRun.waitFor(() -> dialogText().contains("您的指纹已采集！您确定重新采集吗？"), 10000);
	}

	@Test
	public void pensionCertification() throws Exception {
		AppRun.standIns();
		Activity check = tapGrid(operateTab(), CERTIFY);
		// 陈德明, retired in 钟祥市, where a query password is needed
		chooseRegion(check, "420881");
		type(check, R.id.ac_search_name, "42088119580101211X");
		type(check, R.id.ac_pswd, "888888");
		check.findViewById(R.id.ac_search_btn).performClick();
		Activity cert = AppRun.next(check);
		assertTrue(cert instanceof CertificateUploadActivity);
		AppRun.waitFor(() -> AppRun.texts(cert).contains("陈德明"), 10000);
		for (int b : new int[] { R.id.sfz_zm_btn, R.id.sfz_fm_btn, R.id.jdr_btn, R.id.blr_btn }) {
			photo(cert, b);
		}
		Calendar day = Calendar.getInstance();
		day.set(Calendar.DAY_OF_MONTH, 1);
		cert.findViewById(R.id.certificationData).performClick();
		AppRun.pass(100);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.pass(100);
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(day.getTime()), text(cert, R.id.certificationData));
		cert.findViewById(R.id.save).performClick();
		assertEquals("指纹未验证！", toast());
		cert.findViewById(R.id.zw_tzm).performClick();
		assertEquals(View.VISIBLE, cert.findViewById(R.id.fingerPrinter).getVisibility());
		AppRun.savePng(cert, new File("target/field-certification.png"));
		cert.findViewById(R.id.save).performClick();
		AppRun.waitFor(cert::isFinishing, 20000);
		assertEquals("退休待遇领取资格认证成功", toast());

		Map<String, String> s = AppRun.last(AppRun.ws.submissions("ZR0M006"));
		assertEquals("420881000004", s.get("aac001"));
		assertEquals("11", s.get("aaa094"));
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(day.getTime()), s.get("aae230"));
		assertFalse(s.get("bzr040").isEmpty());
		assertOnFtp(s, "/SI/420000/420800/420822/" + OPERATOR_ID + "/42088119580101211X", "bzr051", "bzr052", "bzr053",
				"bzr054");
	}

	/**
	 * No reader plugged in: the capture buttons say so and start nothing; certification then needs no print only for
	 * a type other than 正常.
	 */
	@Test
	public void withoutReaderTheScreensSaySoAndOnlyNormalCertificationNeedsAPrint() throws Exception {
		AppRun.standIns();
		FingerprintReaderStandIn.unplug(RuntimeEnvironment.getApplication());
		Activity operate = operateTab();
		Activity reg = tapGrid(operate, REGISTER);
		type(reg, R.id.idNumber, "420822199307070056");
		waitToast("您还未登记参保信息");
		reg.findViewById(R.id.zw_zdmz).performClick();
		assertEquals("请链接指纹仪！", toast());
		assertNull(shadowOf(reg).getNextStartedActivity());

		Activity check = tapGrid(operate, CERTIFY);
		chooseRegion(check, "420881");
		type(check, R.id.ac_search_name, "42088119580101211X");
		type(check, R.id.ac_pswd, "888888");
		check.findViewById(R.id.ac_search_btn).performClick();
		Activity cert = AppRun.next(check);
		AppRun.waitFor(() -> AppRun.texts(cert).contains("陈德明"), 10000);
		cert.findViewById(R.id.zw_tzm).performClick();
		assertEquals("请链接指纹仪！", toast());
		cert.findViewById(R.id.save).performClick();
		assertEquals("指纹未验证！", toast());
		choose(cert, R.id.certificationType, "死亡");
		assertEquals(View.GONE, cert.findViewById(R.id.fingerPrinterL).getVisibility());
		cert.findViewById(R.id.save).performClick();
		assertEquals("身份证正面图片未设置！", toast()); // past the print check: the photos come next
	}

	// ---------------------------------------------------------------- steps (shared with RegistrationTest)

	/** Logs in as 13800000000 and opens the 业务办理 tab. */
	static Activity operateTab() throws Exception {
		return AppRun.tab(AppRun.logIn("13800000000", "123456"), 1);
	}

	/** Taps a grid entry of 业务办理 and returns the screen it starts. */
	static Activity tapGrid(Activity operate, int position) throws Exception {
		GridView grid = (GridView) operate.findViewById(R.id.operateGridView);
		AppRun.pass(100);
		grid.performItemClick(grid.getChildAt(position), position, position);
		return AppRun.next(operate);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String toast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	static void waitToast(String text) {
		AppRun.waitFor(() -> text.equals(toast()), 10000);
	}

	static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null || !d.isShowing() ? "" : textsOf(d.getWindow().getDecorView());
	}

	/** The texts of a view and its children, one a line. */
	static String textsOf(View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(textsOf(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** Selects the spinner entry that shows the text. */
	static void choose(Activity a, int spinnerId, String label) {
		Spinner sp = (Spinner) a.findViewById(spinnerId);
		for (int i = 0; i < sp.getAdapter().getCount(); i++) {
			View v = sp.getAdapter().getView(i, null, sp);
			if (Arrays.asList(textsOf(v).split("\n")).contains(label)) {
				sp.setSelection(i);
				AppRun.pass(100);
				return;
			}
		}
		throw new AssertionError("no entry " + label);
	}

	/** Selects the insured region (参保地) of the person search. */
	static void chooseRegion(Activity check, String aab301) {
		Spinner sp = (Spinner) check.findViewById(R.id.ac_socialAdress);
		for (int i = 0; i < sp.getAdapter().getCount(); i++) {
			if (aab301.equals(((ZR0M017OutListDTO) sp.getAdapter().getItem(i)).getAab301())) {
				sp.setSelection(i);
				AppRun.pass(100);
				return;
			}
		}
		throw new AssertionError("no region " + aab301);
	}

	/** Hands a finished screen's result to the screen that started it, as Android does. */
	static void giveBack(Activity caller, Activity callee) {
		assertTrue(callee.isFinishing());
		shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
				shadowOf(callee).getResultIntent());
		AppRun.pass(100);
	}

	/** Taps the entries of Level3Linkage's lists, level by level. */
	static void pickRegion(Activity region, String... names) {
		for (String name : names) {
			LinearLayout list = (LinearLayout) region.findViewById(R.id.level3linkage);
			View hit = null;
			for (int i = 0; i < list.getChildCount(); i++) {
				if (textsOf(list.getChildAt(i)).contains(name)) {
					hit = list.getChildAt(i);
				}
			}
			assertNotNull(name, hit);
			hit.performClick();
		}
	}

	/**
	 * Takes one photo: the slot's 拍照, the picker's 拍照, the camera's answer (it has written a small JPEG to the
	 * media-store URI it was given), the picker's result back to the screen, and the upload it starts let finish.
	 */
	static void photo(Activity screen, int button) throws Exception {
		screen.findViewById(button).performClick();
		Activity picker = AppRun.next(screen);
		picker.findViewById(R.id.btn_take_photo).performClick();
		Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		shadowOf(picker.getContentResolver()).registerInputStream(shot, new ByteArrayInputStream(jpeg()));
		newSecond();
		shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
		uploaded(screen, picker);
	}

	/** As {@link #photo}, with the picker's 从相册选择: the gallery answers with a content URI of a small JPEG. */
	static void galleryPhoto(Activity screen, int button) throws Exception {
		screen.findViewById(button).performClick();
		Activity picker = AppRun.next(screen);
		picker.findViewById(R.id.btn_pick_photo).performClick();
		Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri uri = Uri.parse("content://media/external/images/media/" + (500 + (button & 0xff)));
		shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg()));
		newSecond();
		shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		uploaded(screen, picker);
	}

	private static void uploaded(Activity screen, Activity picker) {
		giveBack(screen, picker);
		AppRun.waitFor(() -> dialogText().isEmpty(), 20000);
	}

	static byte[] jpeg() {
		Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		new Canvas(b).drawColor(Color.rgb(90, 140, 200));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** Draws a stroke on the signature pad. */
	static void sign(Activity pad) {
		View v = ((ViewGroup) pad.findViewById(R.id.tablet_view)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 80, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 40 + i * 40, 80 + (i % 3) * 30, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 480, 120, 0));
	}

	/** Opens FingerprintActivity with the screen's button, presses the thumb three times, hands the result back. */
	static void thumb(Activity screen, int button) throws Exception {
		screen.findViewById(button).performClick();
		Activity fp = AppRun.next(screen);
		assertTrue(fp instanceof FingerprintActivity);
		for (int slot : new int[] { R.id.fingerPrintBtn1, R.id.fingerPrintBtn2, R.id.fingerPrintBtn3 }) {
			newSecond();
			fp.findViewById(slot).performClick();
			AppRun.pass(600); // the print is drawn, then pictured and uploaded
			AppRun.waitFor(() -> dialogText().isEmpty(), 20000);
		}
		AppRun.waitFor(fp::isFinishing, 20000);
		giveBack(screen, fp);
	}

	private static long lastSecond;

	/** The app names uploads by the second; a user is never faster than one upload a second. */
	static void newSecond() throws InterruptedException {
		while (System.currentTimeMillis() / 1000 == lastSecond) {
			Thread.sleep(20);
		}
		lastSecond = System.currentTimeMillis() / 1000;
	}

	/** The files a submission names are in its FTP folder (bzr060), which is the expected one. */
	static void assertOnFtp(Map<String, String> s, String dir, String... fields) {
		assertTrue(s.get("bzr060"), s.get("bzr060").endsWith(":" + AppRun.ftp.port() + dir));
		for (String f : fields) {
			String name = s.get(f);
			assertTrue(f + " " + name, name != null && new File(AppRun.ftpRoot, dir + "/" + name).isFile());
		}
	}
}
