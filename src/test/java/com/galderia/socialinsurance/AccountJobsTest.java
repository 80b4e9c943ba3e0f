/*
 * Drives the operator's own-account screens under Robolectric: login, updates, logout, exit,
 * password, profile and feedback. Each test begins at loginScreen, which prepares AppRun's
 * services and launches LoginActivity. Clicks run the app's own handlers, and replies are awaited
 * by polling the main looper with 20-second limits. Each activity the app starts is launched by
 * hand from its intent through AppRun.next. Outcomes are read from toasts, dialogs, started
 * intents and what AppRun.ws recorded. Tests that change server state restore it in finally
 * blocks, so later tests see the defaults.
 */
package com.galderia.socialinsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galderia.socialinsurance.activity.LoginActivity;
import com.galderia.socialinsurance.activity.MainActivity;
import com.galderia.socialinsurance.activity.OperateManagerActivity;
import com.galderia.socialinsurance.activity.SocialQueryActivity;
import com.galderia.socialinsurance.activity.UserInfoActivity;
import com.galderia.socialinsurance.db.dao.RegionalizationDao;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.zendeza.syx.socialinsurance.R;

/** The operator's own account: log in, apply for an account, update the app, log out, password, profile, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AccountJobsTest {

	/**
	 * Ticks remember-account, logs in, and checks several results: the tab labels, the operator's
	 * name on the third tab, the IMEI in the ZR0M001 login request, the area code in the ZR0M011
	 * region request, and the regions then found locally.
	 */
	@Test
	public void logInRemembersNameLoadsRegionsAndOpensThreeTabs() throws Exception {
		LoginActivity login = loginScreen();
		((CheckBox) login.findViewById(R.id.remaberAccount)).setChecked(true);
		MainActivity main = logIn(login, "13800000000", "123456");
		assertTrue(AppRun.texts(main).containsAll(java.util.Arrays.asList("社保查询", "业务办理", "个人中心")));
		assertTrue(AppRun.tab(main, 0) instanceof SocialQueryActivity);
		assertTrue(AppRun.tab(main, 1) instanceof OperateManagerActivity);
		Activity set = AppRun.tab(main, 2);
		assertTrue(AppRun.texts(set).contains("刘海涛"));

		Map<String, String> sent = AppRun.last(AppRun.ws.requests("ZR0M001"));
		assertEquals(AppRun.IMEI, sent.get("BCE003"));
		assertEquals("420822", AppRun.last(AppRun.ws.requests("ZR0M011")).get("PARAM.AAB301"));
		// RegionalizationDao reads the app's local store, so these counts show that the region
		// reply was saved on the device.
		RegionalizationDao regions = new RegionalizationDao(login);
		assertEquals(3, regions.getItemByAAB301("420822").size());
		assertEquals("1", regions.getRegionData("420881", "01").getBzr031());

		// The next launch must refill the remembered name with the box ticked. Unticking it before
		// logging in again must leave the following launch with an empty name and an unticked box.
		LoginActivity again = AppRun.launch(LoginActivity.class, new Intent());
		assertEquals("13800000000", ((EditText) again.findViewById(R.id.user_name)).getText().toString());
		CheckBox remember = (CheckBox) again.findViewById(R.id.remaberAccount);
		assertTrue(remember.isChecked());
		remember.setChecked(false);
		logIn(again, "13800000000", "123456");
		LoginActivity third = AppRun.launch(LoginActivity.class, new Intent());
		assertEquals("", ((EditText) third.findViewById(R.id.user_name)).getText().toString());
		assertFalse(((CheckBox) third.findViewById(R.id.remaberAccount)).isChecked());
	}

	/**
	 * An empty name and then an empty password are refused on the device: the ZR0M001 count taken
	 * before the clicks must not grow.
	 */
	@Test
	public void logInRefusesEmptyFieldsAndWrongPassword() throws Exception {
		LoginActivity login = loginScreen();
		int sent = AppRun.ws.requests("ZR0M001").size();
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		fill(login, R.id.user_name, "13800000000");
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, AppRun.ws.requests("ZR0M001").size());

		// A wrong password does reach the server. After its toast, one more second of looper time
		// shows that no activity was started and the login screen stays open.
		fill(login, R.id.user_pass, "000000");
		login.findViewById(R.id.login_btn).performClick();
		AppRun.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000);
		AppRun.pass(1000);
		assertEquals(null, shadowOf(login).getNextStartedActivity());
		assertTrue(!login.isFinishing());
	}

	/**
	 * Fills the application form, picks province, city, county and town, and submits. It then
	 * checks the ZR0M003 submission and that the new account cannot log in yet.
	 */
	@Test
	public void applyForAnOperatorAccount() throws Exception {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.registerBtn).performClick();
		Activity form = AppRun.next(login);
		fill(form, R.id.userName, "孙丽");
		fill(form, R.id.userPswd, "abc123");
		fill(form, R.id.reuserPswd, "abc123");
		fill(form, R.id.IdentityID, "42082219900101123x");
		fill(form, R.id.mobilePhone, "13700000005");
		fill(form, R.id.userAdress, "沙洋县沙洋镇汉津路1号");
		form.findViewById(R.id.RegionalSelectView).performClick();
		Activity picker = AppRun.next(form);
		pick(picker, "湖北省");
		pick(picker, "荆门市");
		pick(picker, "沙洋县");
		assertTrue(AppRun.texts(picker).containsAll(Arrays.asList("选择城镇", "沙洋镇", "五里铺镇", "十里铺镇")));
		pick(picker, "沙洋镇");
		assertTrue(picker.isFinishing());
		// The picker was launched through AppRun.next, not by the form, so its result code and
		// intent are handed to the form with receiveResult, keyed by the intent the form started
		// it with.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
				shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("湖北省荆门市沙洋县沙洋镇",
				((TextView) form.findViewById(R.id.RegionalSelectView)).getText().toString());
		form.findViewById(R.id.btnRegister).performClick();
		AppRun.waitFor(form::isFinishing, 20000);
		assertEquals("您的申请资料已经提交，请等待工作人员联系！", ShadowToast.getTextOfLatestToast());
		Map<String, String> sent = AppRun.last(AppRun.ws.submissions("ZR0M003"));
		// The ID is typed ending in a lower-case x and must be recorded ending in a capital X.
		assertEquals("42082219900101123X", sent.get("aac002"));
		// The picked town is sent as bab002, 420822100, and its first six digits, 420822, as
		// areacode.
		assertEquals("420822100", sent.get("bab002"));
		assertEquals("420822", sent.get("areacode"));
		assertEquals(AppRun.IMEI, AppRun.last(AppRun.ws.requests("ZR0M003")).get("BCE003"));

		// The new account exists on the server but awaits review, so login shows the review toast
		// instead of opening MainActivity.
		fill(login, R.id.user_name, "13700000005");
		fill(login, R.id.user_pass, "abc123");
		login.findViewById(R.id.login_btn).performClick();
		AppRun.waitFor(() -> "账号正在审核中，请审核通过后再登录".equals(ShadowToast.getTextOfLatestToast()), 20000);
	}

	/**
	 * Each submit clears the toasts first, so each message comes from that click. The following
	 * all fail: a five-character password, one with an underscore, a mismatched repeat, an ID
	 * differing from the accepted one only in its last character, a birth date of 19900230, and
	 * two ten-digit mobiles.
	 */
	@Test
	public void applicationFormRejectsBadPasswordIdAndMobile() throws Exception {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.registerBtn).performClick();
		Activity form = AppRun.next(login);
		fill(form, R.id.userName, "孙丽");
		fill(form, R.id.userPswd, "abc12");
		assertEquals("注册密码最小6位，最大为20位的数字或字母！", submit(form));
		fill(form, R.id.userPswd, "abc_123");
		assertEquals("注册密码最小6位，最大为20位的数字或字母！", submit(form));
		fill(form, R.id.userPswd, "abc123");
		fill(form, R.id.reuserPswd, "abc124");
		assertEquals("请确保两次密码一致！", submit(form));
		fill(form, R.id.reuserPswd, "abc123");
		fill(form, R.id.IdentityID, "420822199001011234");
		assertEquals("请输入正确的身份证号码！", submit(form));
		fill(form, R.id.IdentityID, "420822199002301239");
		assertEquals("请输入正确的身份证号码！", submit(form));
		fill(form, R.id.IdentityID, "42082219900101123X");
		fill(form, R.id.mobilePhone, "2370000000");
		assertEquals("请输入正确的手机号码！", submit(form));
		fill(form, R.id.mobilePhone, "1370000000");
		assertEquals("请输入正确的手机号码！", submit(form));
		fill(form, R.id.mobilePhone, "13700000006");
		assertEquals("请输入所属行政区划！", submit(form));
		((CheckBox) form.findViewById(R.id.number_check)).setChecked(false);
		// With the truthfulness box unticked, its message wins even though the region is still
		// missing, so that check runs before the region check.
		assertEquals("申请人确保以上信息真实！", submit(form));
		// No operator row exists for this mobile, showing that no refused submit reached the
		// server.
		assertEquals(null, AppRun.ws.record("operator", "username", "13700000006"));
	}

	/**
	 * Makes AppRun.ws offer version 2 with flag "0", which lets login continue to MainActivity.
	 * The finally block restores version 1 so other tests see no update.
	 */
	@Test
	public void newerVersionIsOfferedAtLoginAndDownloadedFromSettings() throws Exception {
		LoginActivity login = loginScreen();
		AppRun.ws.setVersion(2, "0");
		try {
			MainActivity main = logIn(login, "13800000000", "123456");
			assertEquals("发现新版本,请进入个人中心下载最新版本", ShadowToast.getTextOfLatestToast());
			Activity set = AppRun.tab(main, 2);
			// The profile tab marks the pending update. Its update button brings up an AlertDialog
			// with the release notes from the server.
			assertEquals(View.VISIBLE, set.findViewById(R.id.msg_jcbbjl).getVisibility());
			set.findViewById(R.id.versions_update).performClick();
			AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20000);
			Dialog offer = ShadowDialog.getLatestDialog();
			assertEquals("1.修复已知问题；2.优化指纹采集流程", ((TextView) offer.findViewById(R.id.message)).getText().toString());
			// In this dialog the exit button starts the download. The test waits for the installer
			// intent, then expects the progress text at 100%.
			offer.findViewById(R.id.exit).performClick();
			Intent install = waitForStart(set);
			assertInstallerGetsDownload(install);
			assertEquals("正在下载新版本 100%",
					((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loading_text)).getText().toString());
		} finally {
			AppRun.ws.setVersion(1, "0");
		}
	}

	/**
	 * With flag "1" the update dialog blocks login: cancel only toasts and leaves the dialog up,
	 * and after one second nothing has started. The exit button then starts the installer while
	 * the login screen stays open.
	 */
	@Test
	public void forcedUpdateBlocksEnteringUntilInstalled() throws Exception {
		LoginActivity login = loginScreen();
		AppRun.ws.setVersion(2, "1");
		try {
			fill(login, R.id.user_name, "13800000000");
			fill(login, R.id.user_pass, "123456");
			login.findViewById(R.id.login_btn).performClick();
			AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20000);
			Dialog offer = ShadowDialog.getLatestDialog();
			offer.findViewById(R.id.cancel).performClick();
			assertEquals("请点击马上升级，下载最新版本", ShadowToast.getTextOfLatestToast());
			assertTrue(offer.isShowing());
			AppRun.pass(1000);
			assertEquals(null, shadowOf(login).getNextStartedActivity());
			offer.findViewById(R.id.exit).performClick();
			Intent install = waitForStart(login);
			assertInstallerGetsDownload(install);
			assertTrue(!login.isFinishing());
		} finally {
			AppRun.ws.setVersion(1, "0");
		}
	}

	/**
	 * Logout asks for confirmation, starts LoginActivity, finishes both the tab and MainActivity,
	 * and sends ZR0M002 with the user name. The count is taken before the click, so the wait sees
	 * only this logout.
	 */
	@Test
	public void logOutReturnsToLoginScreen() throws Exception {
		MainActivity main = logIn(loginScreen(), "13800000000", "123456");
		Activity set = AppRun.tab(main, 2);
		int sent = AppRun.ws.requests("ZR0M002").size();
		set.findViewById(R.id.exit_btn).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定要注销当前用户吗？ ", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
		confirm.findViewById(R.id.exit).performClick();
		assertEquals(LoginActivity.class.getName(), waitForStart(set).getComponent().getClassName());
		assertTrue(set.isFinishing());
		assertTrue(main.isFinishing());
		AppRun.waitFor(() -> AppRun.ws.requests("ZR0M002").size() > sent, 20000);
		assertEquals("13800000000", AppRun.last(AppRun.ws.requests("ZR0M002")).get("USERNAME"));
	}

	/**
	 * The first back press is cancelled and MainActivity keeps running. The second is confirmed,
	 * and the System.exit status it triggers, caught by exitStatusOfClick, must be 0.
	 */
	@Test
	public void backKeyAsksBeforeExiting() throws Exception {
		MainActivity main = logIn(loginScreen(), "13800000000", "123456");
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("您确定退出吗？ ", ((TextView) ask.findViewById(R.id.message)).getText().toString());
		ask.findViewById(R.id.cancel).performClick();
		assertTrue(!ask.isShowing());
		assertTrue(!main.isFinishing());

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, exitStatusOfClick(ShadowDialog.getLatestDialog().findViewById(R.id.exit)));
		assertTrue(main.isFinishing());
	}

	/**
	 * Changes the password, then checks that InterfaceData's session value follows and that a
	 * later request still succeeds. It then shows the old password is refused, logs in with the
	 * new one, and changes it back to 654321.
	 */
	@Test
	public void changePasswordThenLogInWithTheNewOne() throws Exception {
		try {
			MainActivity main = logIn(loginScreen(), "13900000001", "654321");
			Activity set = AppRun.tab(main, 2);
			changePassword(set, "654321", "abc654");
			assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
			assertEquals("abc654", InterfaceData.getRequestData().getBce002());
			set.findViewById(R.id.versions_update).performClick(); // a later request with the stored session
			AppRun.waitFor(() -> "当前版本为最新版本".equals(ShadowToast.getTextOfLatestToast()), 20000);

			LoginActivity login = AppRun.launch(LoginActivity.class, new Intent());
			fill(login, R.id.user_name, "13900000001");
			fill(login, R.id.user_pass, "654321");
			login.findViewById(R.id.login_btn).performClick();
			AppRun.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000);
			main = logIn(login, "13900000001", "abc654");
			changePassword(AppRun.tab(main, 2), "abc654", "654321");
			// Read from AppRun.ws, so this also proves that the change back reached the server.
			assertEquals("654321", AppRun.ws.record("operator", "username", "13900000001").get("password"));
		} finally {
			// puts the password back if the test stopped half-way (refused when it is back already)
			AppRun.ws.handle("<REQUEST><BAC060>ZR0M004</BAC060><USERNAME>13900000001</USERNAME><BCE002>abc654</BCE002>"
					+ "<PARAM><BCE002>abc654</BCE002><PASSWORD>654321</PASSWORD></PARAM></REQUEST>");
		}
	}

	/**
	 * Device-side checks come first: five characters is too short, and a mismatched repeat toasts
	 * and clears the new-password field. A wrong current password is refused by the server after a
	 * wait; the screen stays open, and neither the session password nor the record changes.
	 */
	@Test
	public void changePasswordChecksOldAndRepeatedPassword() throws Exception {
		MainActivity main = logIn(loginScreen(), "13900000001", "654321");
		Activity set = AppRun.tab(main, 2);
		set.findViewById(R.id.change_pass).performClick();
		Activity pwd = AppRun.next(set);
		fill(pwd, R.id.current_password, "654321");
		fill(pwd, R.id.new_password, "abc65");
		fill(pwd, R.id.again_new_password, "abc65");
		pwd.findViewById(R.id.update_pwd_submit).performClick();
		assertEquals("新密码的位数不得少于6位", ShadowToast.getTextOfLatestToast());
		fill(pwd, R.id.new_password, "abc654");
		fill(pwd, R.id.again_new_password, "abc655");
		pwd.findViewById(R.id.update_pwd_submit).performClick();
		assertEquals("两次输入的新密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) pwd.findViewById(R.id.new_password)).getText().toString());
		fill(pwd, R.id.current_password, "111111");
		fill(pwd, R.id.new_password, "abc654");
		fill(pwd, R.id.again_new_password, "abc654");
		pwd.findViewById(R.id.update_pwd_submit).performClick();
		AppRun.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000);
		assertTrue(!pwd.isFinishing());
		assertEquals("654321", InterfaceData.getRequestData().getBce002());
		assertEquals("654321", AppRun.ws.record("operator", "username", "13900000001").get("password"));
	}

	/**
	 * The profile screen shows stored values as hints, and edit mode puts the zip code in as text.
	 * A five-digit zip and an email ending at @ are refused. A valid save closes the screen and
	 * writes aae006, aae007 and aae159 on the server, and a fresh UserInfoActivity shows the new
	 * address.
	 */
	@Test
	public void viewAndEditOwnProfile() throws Exception {
		MainActivity main = logIn(loginScreen(), "13900000001", "654321");
		Activity set = AppRun.tab(main, 2);
		set.findViewById(R.id.userinfo).performClick();
		Activity info = AppRun.next(set);
		assertEquals("周敏", ((EditText) info.findViewById(R.id.userName)).getHint().toString());
		assertEquals("沙洋县沙洋镇汉津社区", ((EditText) info.findViewById(R.id.userAdress)).getHint().toString());
		info.findViewById(R.id.edit_btn).performClick();
		assertEquals("448200", ((EditText) info.findViewById(R.id.zipCode)).getText().toString());
		fill(info, R.id.zipCode, "44820");
		info.findViewById(R.id.btnSaveUserInfo).performClick();
		assertEquals("邮政编码必须为6位数字！", ShadowToast.getTextOfLatestToast());
		fill(info, R.id.zipCode, "448201");
		fill(info, R.id.email, "zhoumin@");
		info.findViewById(R.id.btnSaveUserInfo).performClick();
		assertEquals("请输入正确电子邮箱！", ShadowToast.getTextOfLatestToast());
		fill(info, R.id.email, "zhoumin@example.cn");
		fill(info, R.id.userAdress, "沙洋县沙洋镇汉津社区3栋");
		info.findViewById(R.id.btnSaveUserInfo).performClick();
		AppRun.waitFor(info::isFinishing, 20000);
		assertEquals("用户信息修改成功！", ShadowToast.getTextOfLatestToast());
		Map<String, String> op = AppRun.ws.record("operator", "username", "13900000001");
		assertEquals("沙洋县沙洋镇汉津社区3栋", op.get("aae006"));
		assertEquals("448201", op.get("aae007"));
		assertEquals("zhoumin@example.cn", op.get("aae159"));
		Activity again = AppRun.launch(UserInfoActivity.class, new Intent());
		assertEquals("沙洋县沙洋镇汉津社区3栋", ((EditText) again.findViewById(R.id.userAdress)).getHint().toString());
	}

	@Test
	public void sendFeedback() throws Exception {
		MainActivity main = logIn(loginScreen(), "13800000000", "123456");
		Activity set = AppRun.tab(main, 2);
		set.findViewById(R.id.feedback).performClick();
		Activity feedback = AppRun.next(set);
		fill(feedback, R.id.feed_content_et, "扫描身份证时偶尔退出");
		fill(feedback, R.id.feed_phone_et, "1380000000");
		feedback.findViewById(R.id.feed_submit).performClick();
		assertEquals("您输入的手机号不正确，请重新输入", ShadowToast.getTextOfLatestToast());
		fill(feedback, R.id.feed_phone_et, "liuht@example");
		feedback.findViewById(R.id.feed_submit).performClick();
		assertEquals("您输入的邮箱地址不正确，请重新输入", ShadowToast.getTextOfLatestToast());
		fill(feedback, R.id.feed_phone_et, "liuht@example.com");
		feedback.findViewById(R.id.feed_submit).performClick();
		AppRun.waitFor(feedback::isFinishing, 20000);
		assertEquals("感谢您的反馈，我们会尽快处理！", ShadowToast.getTextOfLatestToast());
		Map<String, String> sent = AppRun.last(AppRun.ws.submissions("ZR0M016"));
		assertEquals("扫描身份证时偶尔退出", sent.get("content"));
		assertEquals("liuht@example.com", sent.get("email"));
		assertEquals("13800000000", sent.get("username"));
	}

	/**
	 * Enters the old password once and the new one twice, submits, and waits for the screen to
	 * close. A refused change therefore times out here after 20 seconds.
	 */
	private static void changePassword(Activity set, String old, String pwd) throws Exception {
		set.findViewById(R.id.change_pass).performClick();
		Activity screen = AppRun.next(set);
		fill(screen, R.id.current_password, old);
		fill(screen, R.id.new_password, pwd);
		fill(screen, R.id.again_new_password, pwd);
		screen.findViewById(R.id.update_pwd_submit).performClick();
		AppRun.waitFor(screen::isFinishing, 20000);
	}

	/** Clicks the view and returns the status it passes to System.exit (caught here, so the test JVM lives on). */
	private static int exitStatusOfClick(View v) {
		final int[] status = { -1 };
		// The manager in force before the call; it is restored in finally, so the permissive one
		// below lives only for this click.
		SecurityManager none = System.getSecurityManager();
		// The pom's argLine allows a security manager (java.security.manager=allow).
		System.setSecurityManager(new SecurityManager() {
			// Empty, so every other permission check passes while this manager is installed.
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				// Records the status and throws, so System.exit unwinds back out of performClick
				// instead of ending the test JVM.
				status[0] = code;
				throw new SecurityException("System.exit(" + code + ")");
			}
		});
		try {
			v.performClick();
		} catch (SecurityException exited) {
		} finally {
			System.setSecurityManager(none);
		}
		return status[0];
	}

	/**
	 * Returns the started intent without launching it, unlike AppRun.next. The lambda keeps the
	 * intent because getNextStartedActivity takes it off the queue.
	 */
	private static Intent waitForStart(Activity a) {
		final Intent[] started = new Intent[1];
		AppRun.waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null, 20000);
		return started[0];
	}

	/**
	 * Expects an ACTION_VIEW intent typed as an Android package, whose file opens as a zip with
	 * one entry's UTF-8 text ending in version 2.
	 */
	private static void assertInstallerGetsDownload(Intent install) throws Exception {
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(apk)) {
			assertTrue(new String(zip.getInputStream(zip.getEntry("stand-in.txt")).readAllBytes(), "UTF-8")
					.endsWith("version 2"));
		}
	}

	/**
	 * Resets toasts before clicking, so a click that shows no toast returns null rather than an
	 * earlier message.
	 */
	private static String submit(Activity form) {
		ShadowToast.reset();
		form.findViewById(R.id.btnRegister).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	private static void fill(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Clicks the row of the region picker's current list that shows the name. */
	private static void pick(Activity picker, String name) {
		// Searches only the rows shown now. Each pick is expected to refill the list with the next
		// level, so names go from province down to town.
		ViewGroup rows = (ViewGroup) picker.findViewById(R.id.level3linkage);
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView t = (TextView) rows.getChildAt(i).findViewById(R.id.levelName);
			if (t.getText().toString().equals(name)) {
				rows.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no row " + name + " in " + AppRun.texts(picker));
	}

	/** The login screen, with the stand-ins up. */
	private static LoginActivity loginScreen() throws Exception {
		// Runs before every launch because standIns also sets this test's application instance and
		// the IMEI.
		AppRun.standIns();
		return AppRun.launch(LoginActivity.class, new Intent());
	}

	/**
	 * Reuses the given login screen, so earlier settings such as the remember box take part. It
	 * times out if no activity starts, and throws ClassCastException if the activity started is
	 * not MainActivity.
	 */
	private static MainActivity logIn(LoginActivity login, String user, String pwd) throws Exception {
		fill(login, R.id.user_name, user);
		fill(login, R.id.user_pass, pwd);
		login.findViewById(R.id.login_btn).performClick();
		return (MainActivity) AppRun.next(login);
	}
}
