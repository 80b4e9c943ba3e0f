/*
 * Drives the registration form end to end under Robolectric, using FieldJobsTest's static steps
 * and AppRun. Every test calls AppRun.standIns() first. Three tests reach the form by tapping the
 * register tile on the operate tab; the fourth launches the older form directly. The tests type
 * into fields, tap buttons and read the latest toast. Web-service traffic is checked by counting
 * AppRun.ws requests or submissions for a code before and after an action, so the asserts compare
 * differences rather than totals. One test stops and restarts the FTP server in AppRun and counts
 * the files that land under AppRun.ftpRoot.
 */
package com.galderia.socialinsurance;

import static com.galderia.socialinsurance.FieldJobsTest.choose;
import static com.galderia.socialinsurance.FieldJobsTest.giveBack;
import static com.galderia.socialinsurance.FieldJobsTest.newSecond;
import static com.galderia.socialinsurance.FieldJobsTest.operateTab;
import static com.galderia.socialinsurance.FieldJobsTest.photo;
import static com.galderia.socialinsurance.FieldJobsTest.pickRegion;
import static com.galderia.socialinsurance.FieldJobsTest.tapGrid;
import static com.galderia.socialinsurance.FieldJobsTest.text;
import static com.galderia.socialinsurance.FieldJobsTest.toast;
import static com.galderia.socialinsurance.FieldJobsTest.type;
import static com.galderia.socialinsurance.FieldJobsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.galderia.socialinsurance.activity.APSocialInsuranceRegistration.APSocialInsuranceRegistration;
import com.galderia.socialinsurance.db.bean.AA10Data;
import com.zendeza.syx.socialinsurance.R;

/** The registration form's own rules: the ID lookup, its checks, a failed upload; and the older form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RegistrationTest {

	/** An ID with a record (林敏, ws-data.xml) fills the form from ZR0M018 and locks the ID field. */
	@Test
	public void registeredIdPrefillsTheForm() throws Exception {
		AppRun.standIns();
		Activity reg = tapGrid(operateTab(), FieldJobsTest.REGISTER);
		type(reg, R.id.idNumber, "420822196610222346");
		// The lookup runs in the background; the form disables the ID field once its answer is
		// applied, so waiting for that keeps the field asserts from racing the lookup.
		AppRun.waitFor(() -> !reg.findViewById(R.id.idNumber).isEnabled(), 10000);
		assertEquals("林敏", text(reg, R.id.name));
		assertEquals("13816975651", text(reg, R.id.phone));
		assertEquals("湖北省荆门市沙洋县", text(reg, R.id.hzsdz));
		assertEquals("高中", selected(reg, R.id.whcd));
		assertEquals("城乡居民", selected(reg, R.id.rysf));
		assertEquals("务农", selected(reg, R.id.jyxs));
		assertEquals("不了解参保政策", selected(reg, R.id.wcb));
		assertTrue(((CheckBox) reg.findViewById(R.id.yanglaoTag)).isChecked());
		assertEquals("城乡居民基本养老保险", selected(reg, R.id.yanglao));
		assertTrue(((CheckBox) reg.findViewById(R.id.yiliaoTag)).isChecked());
		assertEquals("城乡居民基本医疗保险", selected(reg, R.id.yiliao));
		assertFalse(((CheckBox) reg.findViewById(R.id.shiyeTag)).isChecked());
		assertTrue(((RadioButton) reg.findViewById(R.id.radioN_fxry)).isChecked());
		// AppRun.last takes the most recent ZR0M018 request; the typed ID must have been sent as
		// PARAM.AAC002.
		assertEquals("420822196610222346", AppRun.last(AppRun.ws.requests("ZR0M018")).get("PARAM.AAC002"));
	}

	/** A bad ID is refused before any lookup or photo; then the required fields are asked for one by one. */
	@Test
	public void badIdAndMissingFieldsAreRefused() throws Exception {
		AppRun.standIns();
		Activity reg = tapGrid(operateTab(), FieldJobsTest.REGISTER);
		// This is the baseline for the assert below, which proves that none of the refused actions
		// sent a lookup.
		int lookups = AppRun.ws.requests("ZR0M018").size();
		type(reg, R.id.idNumber, "420822198804150037"); // wrong check digit
		assertEquals("请输入正确的身份证号！", toast());
		// The photo button has its own ID check with a different wording (号码 rather than 号), and
		// it starts no picker, as the next assert checks.
		reg.findViewById(R.id.printProof_btn).performClick();
		assertEquals("请输入正确的身份证号码！", toast());
		assertNull(shadowOf(reg).getNextStartedActivity());
		reg.findViewById(R.id.un_sava).performClick();
		assertEquals("请输入正确的身份证号码！", toast());
		// Lets half a second of scheduler time run, so a lookup that had been started would show
		// in the count.
		AppRun.pass(500);
		assertEquals(lookups, AppRun.ws.requests("ZR0M018").size());

		// A valid ID with no record: the awaited toast is the form's answer to this lookup.
		type(reg, R.id.idNumber, "420822196211080029");
		waitToast("您还未登记参保信息");
		// Baseline of ZR0M005 submissions; only the final save should add one.
		int sent = AppRun.ws.submissions("ZR0M005").size();
		reg.findViewById(R.id.un_sava).performClick();
		assertEquals("姓名不能为空！", toast());
		type(reg, R.id.name, "陶春兰");
		// A seven-digit phone is refused, while the cleared phone below passes and the next check
		// is reached, so an empty phone is accepted but a short one is not.
		type(reg, R.id.phone, "1370000");
		reg.findViewById(R.id.un_sava).performClick();
		assertEquals("请输入正确的联系电话！", toast());
		type(reg, R.id.phone, "");
		reg.findViewById(R.id.un_sava).performClick();
		assertEquals("请输入户口所在区域！", toast());
		reg.findViewById(R.id.hzsdz).performClick();
		// The region picker is its own activity: pickRegion walks it down four levels and giveBack
		// hands its result back to the form.
		Activity region = AppRun.next(reg);
		pickRegion(region, "湖北省", "荆门市", "沙洋县", "沙洋镇");
		giveBack(reg, region);
		reg.findViewById(R.id.un_sava).performClick();
		assertEquals("申请纸质材料图片未添加！", toast());
		photo(reg, R.id.printProof_btn);
		reg.findViewById(R.id.un_sava).performClick();
		assertEquals("身份证正面(或户口本户主页)图片未添加！", toast());
		// The checks run in this order: name, phone, region, paper photo, ID photos. Choosing this
		// identity skips the last check, so the save can go through.
		choose(reg, R.id.rysf, "死亡人员"); // no ID photos for a deceased person
		reg.findViewById(R.id.un_sava).performClick();
		// The form finishes itself after a successful submission, so isFinishing marks the end of
		// the save.
		AppRun.waitFor(reg::isFinishing, 20000);
		assertEquals("全民参保和就业登记成功", toast());
		assertEquals(sent + 1, AppRun.ws.submissions("ZR0M005").size());
	}

	/** With the FTP server down the photo is marked; tapping its row retries, and then it counts. */
	@Test
	public void failedUploadIsMarkedAndRetriedByTap() throws Exception {
		AppRun.standIns();
		Activity reg = tapGrid(operateTab(), FieldJobsTest.REGISTER);
		String id = "42082219950303671X";
		// The ID is typed in lower case. The directory checked below is named with the upper-case
		// id, and its file count grows, so the form files the upload under the upper-case number.
		type(reg, R.id.idNumber, id.toLowerCase());
		waitToast("您还未登记参保信息");
		View mark = reg.findViewById(R.id.tagProofImg);
		// With FTP stopped, the photo upload fails. The finally block restarts the server even if
		// an assert throws, so the retry below has a server.
		AppRun.ftp.stop();
		try {
			photo(reg, R.id.printProof_btn);
			assertEquals("图片上传失败", toast());
			assertEquals(View.VISIBLE, mark.getVisibility());
		} finally {
			AppRun.ftp.start();
		}
		// Uploads are filed under region code, operator id and ID number. `before` is 0 when the
		// directory does not exist yet.
		File dir = new File(AppRun.ftpRoot, "UniversalCoverageReg/420822/" + FieldJobsTest.OPERATOR_ID + "/" + id);
		int before = dir.isDirectory() ? dir.list().length : 0;
		newSecond();
		// Tapping row l1 retries the failed upload. Success hides the mark (INVISIBLE, not GONE)
		// and turns xhcolor1 blue.
		reg.findViewById(R.id.l1).performClick();
		AppRun.waitFor(() -> mark.getVisibility() == View.INVISIBLE, 20000);
		assertEquals(Color.BLUE, ((TextView) reg.findViewById(R.id.xhcolor1)).getCurrentTextColor());
		assertEquals(before + 1, dir.list().length);
		type(reg, R.id.name, "邹建新");
		reg.findViewById(R.id.hzsdz).performClick();
		Activity region = AppRun.next(reg);
		pickRegion(region, "湖北省", "荆门市", "沙洋县", "十里铺镇");
		giveBack(reg, region);
		reg.findViewById(R.id.un_sava).performClick();
		// The save now gets past the paper-photo check and stops at the ID-photo check, so the
		// retried upload counts.
		assertEquals("身份证正面(或户口本户主页)图片未添加！", toast()); // the paper photo now counts
	}

	/** The older form (nothing in the app starts it) as Android starts it: looks up, takes photos and a thumb, sends. */
	@Test
	public void olderRegistrationFormSendsARegistration() throws Exception {
		AppRun.standIns();
		operateTab(); // logged in: uploads are filed under the operator
		// An empty intent: the older form needs no extras to start.
		Activity ap = AppRun.launch(APSocialInsuranceRegistration.class, new Intent());
		String id = "420822197605120040";
		type(ap, R.id.idNumber, id);
		waitToast("您还未登记参保信息");
		// The birthday comes from ID characters 7 to 14: 19760512 becomes 1976年05月12日.
		assertEquals("1976年05月12日", text(ap, R.id.birthday));
		type(ap, R.id.name, "潘玉梅");
		ap.findViewById(R.id.RegionalSelectView).performClick();
		Activity region = AppRun.next(ap);
		pickRegion(region, "湖北省", "荆门市", "沙洋县", "五里铺镇");
		giveBack(ap, region);
		// Each of the five photo slots goes through FieldJobsTest.photo in turn.
		for (int b : new int[] { R.id.printProof_btn, R.id.sfz_zm_btn, R.id.sfz_fm_btn, R.id.sqr_btn, R.id.sqrhz_btn }) {
			photo(ap, b);
		}
		ap.findViewById(R.id.HandWright_btn).performClick();
		// The handwriting pad is a separate activity. tablet_ok makes it finish, and giveBack
		// passes its result to the form.
		Activity pad = AppRun.next(ap);
		FieldJobsTest.sign(pad);
		newSecond();
		pad.findViewById(R.id.tablet_ok).performClick();
		AppRun.waitFor(pad::isFinishing, 20000);
		giveBack(ap, pad);
		FieldJobsTest.thumb(ap, R.id.zw_zdmz);
		// Writes a screenshot of the filled form under target.
		AppRun.savePng(ap, new File("target/field-older-registration.png"));
		ap.findViewById(R.id.un_sava).performClick();
		AppRun.waitFor(ap::isFinishing, 20000);
		assertEquals("全民参保登记成功", toast());

		// Submission fields are keyed by lower-case names, unlike the PARAM.-prefixed request
		// fields used for lookups.
		Map<String, String> s = AppRun.last(AppRun.ws.submissions("ZR0M005"));
		assertEquals(id, s.get("aac002"));
		assertEquals("潘玉梅", s.get("aac003"));
		assertEquals("2", s.get("aac004"));
		// aac006 is the birthday from the ID, without separators.
		assertEquals("19760512", s.get("aac006"));
		assertFalse(s.get("bzr041").isEmpty());
		// FieldJobsTest.assertOnFtp checks the nine listed fields of the submission against that
		// FTP directory.
		FieldJobsTest.assertOnFtp(s, "/UniversalCoverageReg/420822/" + FieldJobsTest.OPERATOR_ID + "/" + id, "bzr043",
				"bzr044", "bzr045", "bzr051", "bzr052", "bzr053", "bzr054", "bzr055", "bzr056");
	}

	/**
	 * Spinner items are AA10Data; getAAA103 gives the label the asserts compare against.
	 */
	private static String selected(Activity a, int spinnerId) {
		return ((AA10Data) ((Spinner) a.findViewById(spinnerId)).getSelectedItem()).getAAA103();
	}
}
