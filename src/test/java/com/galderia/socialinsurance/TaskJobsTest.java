/*
 * Walks the task screens by chaining activities by hand. A tap makes the current screen record a
 * started intent; open builds and sets up that activity from the intent and keeps its controller
 * in controllers, so backTo can later pause and resume it. Each screen sends a web-service request
 * on start or on a tap. To wait for it, open, answered and backTo snapshot the request count for
 * that code, do the step, then call settle, which waits for a new request and for the progress
 * dialog to close. Task rows are read through the adapter wrapped in the pull-to-refresh list's
 * header adapter and tapped with the header offset.
 */
package com.galderia.socialinsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.galderia.socialinsurance.activity.APSocialInsuranceRegistration.PassRegistration;
import com.galderia.socialinsurance.activity.APSocialInsuranceRegistration.TaskSocialInsuranceRegistration;
import com.galderia.socialinsurance.activity.MainActivity;
import com.galderia.socialinsurance.activity.SocialQueryActivity;
import com.galderia.socialinsurance.activity.SysSetActivity;
import com.galderia.socialinsurance.activity.baseApp.InsourceCheckActivity;
import com.galderia.socialinsurance.activity.task.TaskActivity;
import com.galderia.socialinsurance.activity.task.TaskApproveActivity;
import com.galderia.socialinsurance.activity.task.TaskDqrActivity;
import com.galderia.socialinsurance.activity.task.TaskFeedbackActivity;
import com.galderia.socialinsurance.activity.task.TaskFindDataActivity;
import com.galderia.socialinsurance.activity.task.TaskFormActivity;
import com.galderia.socialinsurance.activity.task.TaskFormDetailActivity;
import com.galderia.socialinsurance.activity.task.TaskNotPassActivity;
import com.galderia.socialinsurance.activity.task.TaskTypeActivity;
import com.galderia.socialinsurance.activity.task.TaskZrom005TopActivity;
import com.galderia.socialinsurance.db.bean.AA10Data;
import com.galderia.socialinsurance.view.ActionItem;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.dto.Zr0m023OutListDTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendeza.syx.socialinsurance.R;

/**
 * The task inbox (types, agencies, batches, lists by state, search), the screens task rows open,
 * submission, resubmission, anomaly feedback and the regional task report. Tasks 59 and 60 (城北社区) are the
 * stand-in's records only this class changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class TaskJobsTest {

	/**
	 * Filled by open and read by backTo; entries are added and never removed.
	 */
	private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<Activity, ActivityController<? extends Activity>>();

	/** Types with counts → agencies (8-character region) → list by state, paged → search. */
	@Test
	public void inboxTypesAgenciesListsAndSearch() throws Exception {
		SysSetActivity set = personalCentre("13800000000", "123456");
		set.findViewById(R.id.task).performClick();
		Activity types = open(set, "ZR0M021");
		assertEquals(TaskTypeActivity.class, types.getClass());
		List<String> t = AppRun.texts(types);
		// In the type list, a type's name is the text just before its count, hence the -1.
		assertEquals("全民参保和就业登记", t.get(t.indexOf("总任务: 30") - 1));
		assertEquals("指纹采集", t.get(t.indexOf("总任务: 6") - 1));
		// Row 0 is the registration type, which opens the agency list (ZR0M024).
		tapItem((ListView) types.findViewById(R.id.operate_statistics), 0);
		Activity top = open(types, "ZR0M024");
		assertEquals(TaskZrom005TopActivity.class, top.getClass());
		List<String> a = AppRun.texts(top);
		// In the agency list, the count follows the row name, hence the +1.
		assertEquals("总任务: 2", a.get(a.indexOf("待分配任务") + 1));
		assertEquals("总任务: 22", a.get(a.indexOf("汉津社区任务") + 1));
		assertEquals("总任务: 6", a.get(a.indexOf("城北社区任务") + 1));

		// the 待分配 row lists the agency's own tasks, as many as its count
		tapItem((ListView) top.findViewById(R.id.lv_task_form), 0);
		Activity own = open(top, "ZR0M023");
		// The 待分配 row lists the agency's own tasks: 2, matching its count above.
		assertEquals(2, count(own));
		assertEquals("待录入数：2", ShadowToast.getTextOfLatestToast());

		tapItem((ListView) top.findViewById(R.id.lv_task_form), 1);
		Activity task = open(top, "ZR0M023");
		assertEquals("待录入数：18", ShadowToast.getTextOfLatestToast());
		// Only part of the 18 tasks shows on the first page. The pull-up fetches page 2 with
		// another ZR0M023, after which the adapter holds all 18.
		assertEquals("1/2", text(task, R.id.numsPage));
		answered("ZR0M023", () -> pullUp(task));
		assertEquals("2/2", text(task, R.id.numsPage));
		assertEquals(18, count(task));
		// shzBtn switches the list to the 审核中 state and reloads it with a new request.
		answered("ZR0M023", () -> task.findViewById(R.id.shzBtn).performClick());
		assertEquals("审核中数：3", ShadowToast.getTextOfLatestToast());

		task.findViewById(R.id.find).performClick();
		// The find screen sends nothing on start, so no code is passed and open does not wait.
		Activity find = open(task, null);
		((EditText) find.findViewById(R.id.findTaskData)).setText("秦");
		answered("ZR0M023", () -> find.findViewById(R.id.find).performClick());
		// A name is sent as AAC003, while an 18-digit ID below goes as AAC002, so the screen
		// chooses the parameter from what was typed.
		assertEquals("秦", last("ZR0M023").get("PARAM.AAC003"));
		assertTrue(AppRun.texts(find).contains("秦德胜"));
		((EditText) find.findViewById(R.id.findTaskData)).setText("420822196610222346");
		answered("ZR0M023", () -> find.findViewById(R.id.find).performClick());
		assertEquals("420822196610222346", last("ZR0M023").get("PARAM.AAC002"));
		assertEquals(1, count(find));
		assertTrue(AppRun.texts(find).contains("林敏"));
	}

	/** The task inbox of a community operator: ZR0M005 lists at once; a type without tasks opens nothing; no report. */
	@Test
	public void communityOperatorTypesRouteByRegionAndCount() throws Exception {
		SysSetActivity set = personalCentre("13900000001", "654321");
		// A community operator's personal centre has no 任务报表 entry.
		assertFalse(AppRun.texts(set).contains("任务报表"));
		set.findViewById(R.id.task).performClick();
		Activity types = open(set, "ZR0M021");
		ListView list = (ListView) types.findViewById(R.id.operate_statistics);
		List<String> t = AppRun.texts(types);
		assertEquals("总任务: 0", t.get(t.indexOf("失业签到") + 1));
		// Row 2 starts no activity; the test's doc ties this to a type without tasks.
		tapItem(list, 2);
		assertNull(shadowOf(types).getNextStartedActivity());
		tapItem(list, 0);
		Activity task = open(types, "ZR0M023");
		assertEquals(TaskActivity.class, task.getClass());
		// The operator's own unit code goes out as BAB002, and the list opens at once without the
		// agency step.
		assertEquals("4208220101", last("ZR0M023").get("PARAM.BAB002"));
		assertEquals("待录入数：18", ShadowToast.getTextOfLatestToast());
	}

	/** The other types list their batches (ZR0M022); a batch lists its tasks. */
	@Test
	public void otherTypesListBatchesThenTheBatchTasks() throws Exception {
		SysSetActivity set = personalCentre("13800000000", "123456");
		set.findViewById(R.id.task).performClick();
		Activity types = open(set, "ZR0M021");
		// Row 2 of this operator's types opens the batch list (ZR0M022) for ZR0M007.
		tapItem((ListView) types.findViewById(R.id.operate_statistics), 2);
		Activity batches = open(types, "ZR0M022");
		assertEquals(TaskApproveActivity.class, batches.getClass());
		assertEquals("ZR0M007", last("ZR0M022").get("PARAM.BZR068"));
		assertEquals("失业签到批次", text(batches, R.id.operateName));
		List<String> b = AppRun.texts(batches);
		// A batch's count is the third text after its batch name, hence the +3.
		assertEquals("总任务: 5", b.get(b.indexOf("SY202612") + 3));
		assertEquals("总任务: 3", b.get(b.indexOf("SY202611") + 3));
		// Batch row 1 is SY202611, as the BZR071 sent next shows.
		tapRow(rows(batches), 1);
		Activity batch = open(batches, "ZR0M023");
		assertEquals("SY202611", last("ZR0M023").get("PARAM.BZR071"));
		assertEquals("失业签到任务", text(batch, R.id.operateName));
		answered("ZR0M023", () -> batch.findViewById(R.id.tgBtn).performClick());
		assertEquals("通过数：3", ShadowToast.getTextOfLatestToast());
	}

	/** Routing: a task row opens the screen its type and the tab's state call for. */
	@Test
	public void taskRowsOpenScreenForTypeAndState() throws Exception {
		personalCentre("13800000000", "123456");
		// Each case launches a fresh TaskActivity for a type and unit, optionally switches tab,
		// and taps the first row; dlrBtn is the tab it opens on.
		assertRoute("ZR0M005", "4208220101", R.id.dlrBtn, TaskSocialInsuranceRegistration.class);
		assertRoute("ZR0M005", "4208220101", R.id.shzBtn, PassRegistration.class);
		assertRoute("ZR0M005", "4208220101", R.id.dqrBtn, TaskDqrActivity.class);
		assertRoute("ZR0M005", "4208220102", R.id.tgBtn, PassRegistration.class);
		Intent notPass = assertRoute("ZR0M005", "4208220102", R.id.wtgBtn, TaskNotPassActivity.class);
		assertEquals("ZR0M005", notPass.getStringExtra("BZR068"));
		Intent check = assertRoute("ZR0M012", "42082201", R.id.dlrBtn, InsourceCheckActivity.class);
		// OPERATE_TYPE_FLG is the number in the type code: ZR0M012 gives 12, ZR0M007 gives 7,
		// ZR0M006 gives 6.
		assertEquals(12, check.getIntExtra("OPERATE_TYPE_FLG", 0));
		assertEquals("420822198001011235", check.getStringExtra("UserName"));
		assertEquals("34", check.getStringExtra(BaseVolume.TASKID));
		assertEquals(7, assertRoute("ZR0M007", "42082201", R.id.dlrBtn, InsourceCheckActivity.class)
				.getIntExtra("OPERATE_TYPE_FLG", 0));
		assertEquals(6, assertRoute("ZR0M006", "42082201", R.id.dlrBtn, InsourceCheckActivity.class)
				.getIntExtra("OPERATE_TYPE_FLG", 0));
		assertEquals("420822197203152349", assertRoute("ZR0B010", "42082201", R.id.dlrBtn, SocialQueryActivity.class)
				.getStringExtra("UserName"));
		assertRoute("ZR0M007", "42082201", R.id.wtgBtn, TaskNotPassActivity.class);
		// A passed ZR0M007 row opens nothing, so expected is null.
		assertRoute("ZR0M007", "42082201", R.id.tgBtn, null);
	}

	/** Routing: a found row opens the screen of its own state; 重新办理 reopens the job screen of the task's type. */
	@Test
	public void foundRowsRouteByStateAndResubmitByType() throws Exception {
		personalCentre("13700000002", "123456");
		// Launched directly with type and county code; found waits for each search, so nothing is
		// awaited here.
		Activity find = AppRun.launch(TaskFindDataActivity.class, new Intent().putExtra(BaseVolume.BZR068, "ZR0M005")
				.putExtra(BaseVolume.BAB002, "420822"));
		assertEquals(PassRegistration.class.getName(), found(find, "林敏").getComponent().getClassName());
		assertEquals(TaskDqrActivity.class.getName(), found(find, "任刚").getComponent().getClassName());
		assertEquals(TaskSocialInsuranceRegistration.class.getName(), found(find, "吴涛").getComponent().getClassName());
		Intent notPass = found(find, "周霞");
		assertEquals(TaskNotPassActivity.class.getName(), notPass.getComponent().getClassName());

		// Reuses the not-pass extras but overrides BZR068 with ZR0M007, so 重新办理 follows that type
		// to InsourceCheckActivity with flag 7.
		Activity np = AppRun.launch(TaskNotPassActivity.class, new Intent().putExtras(notPass.getExtras())
				.putExtra("BZR068", "ZR0M007"));
		np.findViewById(R.id.reSave).performClick();
		Intent again = shadowOf(np).getNextStartedActivity();
		assertEquals(InsourceCheckActivity.class.getName(), again.getComponent().getClassName());
		assertEquals(7, again.getIntExtra("OPERATE_TYPE_FLG", 0));
		assertEquals("420822199205202505", again.getStringExtra("UserName"));
	}

	/** A pending registration task, prefilled, submitted with its id (paper photo over FTP) → 审核中. */
	@Test
	public void pendingRegistrationTaskSubmittedMovesToReview() throws Exception {
		Activity task = communityList("城北社区");
		// Number of 待录入 rows before the submission; it must drop by one afterwards.
		int waiting = count(task);
		tapRow(rows(task), indexOf(task, "何建军"));
		Activity reg = open(task, "ZR0M018");
		assertEquals("何建军", text(reg, R.id.name));
		assertEquals("420822199102143311", text(reg, R.id.idNumber));
		assertEquals("13871230059", text(reg, R.id.phone));
		assertEquals("湖北省荆门市沙洋县", text(reg, R.id.hzsdz));
		reg.findViewById(R.id.un_sava).performClick();
		assertEquals("申请纸质材料图片未添加！", ShadowToast.getTextOfLatestToast());
		// 死亡人员: the paper form is the only photo the submission needs
		Spinner identity = (Spinner) reg.findViewById(R.id.rysf);
		// Index 7 of the identity spinner is asserted to be 死亡人员. AppRun.pass(10) lets the
		// selection listener run before the check.
		identity.setSelection(7);
		AppRun.pass(10);
		assertEquals("死亡人员", ((AA10Data) identity.getSelectedItem()).getAAA103());
		reg.findViewById(R.id.printProof_btn).performClick();
		// The photo button starts a picker activity; open brings it up, and pickPhoto drives it
		// and returns the result to the form.
		pickPhoto(reg, open(reg, null), R.id.printProof_btn);
		reg.findViewById(R.id.un_sava).performClick();
		AppRun.waitFor(reg::isFinishing, 20000);
		assertEquals("全民参保和就业登记成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> sent = last("ZR0M005");
		// The task id goes out as BZR065, and the stored task record's bzr069 becomes "1" after
		// the save.
		assertEquals("59", sent.get("PARAM.BZR065"));
		assertEquals("7", sent.get("PARAM.BZR108"));
		assertEquals("1", AppRun.ws.record("task", "bzr065", "59").get("bzr069"));

		// Resuming the list reloads it through onResume. The task has left 待录入, so the row count
		// falls by one and the name is gone.
		backTo(task, "ZR0M023");
		assertEquals(waiting - 1, count(task));
		assertEquals(-1, indexOf(task, "何建军"));
		answered("ZR0M023", () -> task.findViewById(R.id.shzBtn).performClick());
		tapRow(rows(task), indexOf(task, "何建军"));
		Activity pass = open(task, "ZR0M018");
		assertEquals(PassRegistration.class, pass.getClass());
		assertTrue(AppRun.texts(pass).contains("何建军"));
	}

	/** A passed registration, read-only, from ZR0M018. */
	@Test
	public void passedRegistrationShownReadOnly() throws Exception {
		Activity task = communityList("城北社区");
		// tgBtn switches the list to the 通过 state before the row is looked up.
		answered("ZR0M023", () -> task.findViewById(R.id.tgBtn).performClick());
		tapRow(rows(task), indexOf(task, "崔志刚"));
		Activity pass = open(task, "ZR0M018");
		assertEquals("420822199810183437", last("ZR0M018").get("PARAM.AAC002"));
		List<String> t = AppRun.texts(pass);
		assertEquals("高中", t.get(t.indexOf("文化程度：") + 1));
		assertEquals("务农", t.get(t.indexOf("就业形式：") + 1));
	}

	/** Reviewer, time and reason of a rejected task; 重新办理 reopens the registration prefilled. */
	@Test
	public void rejectedTaskShowsReasonAndReopensRegistration() throws Exception {
		Activity task = communityList("城北社区");
		answered("ZR0M023", () -> task.findViewById(R.id.wtgBtn).performClick());
		assertEquals("未通过数：2", ShadowToast.getTextOfLatestToast());
		tapRow(rows(task), indexOf(task, "周霞"));
		Activity np = open(task, null);
		assertEquals("审核员李华", text(np, R.id.sh_personal));
		assertEquals("2026-12-06", text(np, R.id.sh_time));
		assertEquals("户籍信息有误，请核实", text(np, R.id.sh_wgtyy));
		np.findViewById(R.id.reSave).performClick();
		Activity reg = open(np, "ZR0M018");
		assertEquals(TaskSocialInsuranceRegistration.class, reg.getClass());
		assertEquals("周霞", text(reg, R.id.name));
		assertEquals("420822199205202505", text(reg, R.id.idNumber));
	}

	/** The title menu (重置, 反馈); feedback with a BZZ003 reason → the task shows under 疑点. */
	@Test
	public void flaggedTaskShowsUnderDoubtfulWithReason() throws Exception {
		Activity task = communityList("城北社区");
		tapRow(rows(task), indexOf(task, "唐丽华"));
		Activity reg = open(task, "ZR0M018");
		((EditText) reg.findViewById(R.id.czxxdz)).setText("沙洋县沙洋镇城北路8号");
		// Menu titles are matched exactly, including the spaces inside them.
		menu(reg, "重    置");
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("您确定重置所有数据吗？ ", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
		// The exit button of this dialog carries out the reset, as the cleared address shows.
		confirm.findViewById(R.id.exit).performClick();
		assertEquals("", text(reg, R.id.czxxdz));

		menu(reg, "反    馈");
		Activity fb = open(reg, null);
		assertEquals(TaskFeedbackActivity.class, fb.getClass());
		assertEquals("唐丽华", text(fb, R.id.myname));
		RadioGroup reasons = (RadioGroup) fb.findViewById(R.id.radioGroup);
		// Five reasons; submitting with none chosen is refused with a toast.
		assertEquals(5, reasons.getChildCount());
		fb.findViewById(R.id.reFeedBack).performClick();
		assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
		// The reason is picked by its label, not its position.
		for (int i = 0; i < reasons.getChildCount(); i++) {
			RadioButton r = (RadioButton) reasons.getChildAt(i);
			if (r.getText().toString().equals("已在外地参保")) {
				r.performClick();
			}
		}
		((EditText) fb.findViewById(R.id.jbbz)).setText("本人在武汉参保");
		answered("ZR0M025", () -> fb.findViewById(R.id.reFeedBack).performClick());
		assertEquals("您反馈的信息已提交后台，等待管理员处理", ShadowToast.getTextOfLatestToast());
		assertTrue(fb.isFinishing() && reg.isFinishing());
		Map<String, String> sent = last("ZR0M025");
		assertEquals("60", sent.get("PARAM.BZR065"));
		// The chosen reason is sent as BZZ003 "03", and task 60's bzr069 becomes "4".
		assertEquals("03", sent.get("PARAM.BZZ003"));
		assertEquals("4", AppRun.ws.record("task", "bzr065", "60").get("bzr069"));

		backTo(task, "ZR0M023");
		assertEquals(-1, indexOf(task, "唐丽华"));
		// The flagged task has left 待录入 and is listed under the dqrBtn state instead.
		answered("ZR0M023", () -> task.findViewById(R.id.dqrBtn).performClick());
		tapRow(rows(task), indexOf(task, "唐丽华"));
		Activity dqr = open(task, null);
		assertEquals(TaskDqrActivity.class, dqr.getClass());
		assertEquals("已在外地参保", text(dqr, R.id.sh_wgtyy));
		assertEquals("本人在武汉参保", text(dqr, R.id.jbbz));
	}

	/** Report cards and chart data for a county, drill-down by agency and community. */
	@Test
	public void countyReportCardsChartAndDrillDown() throws Exception {
		SysSetActivity set = personalCentre("13700000002", "123456");
		set.findViewById(R.id.form).performClick();
		Activity form = open(set, "ZR0M024");
		assertEquals(TaskFormActivity.class, form.getClass());
		assertEquals("沙洋县任务报表", text(form, R.id.taskFormTitle));
		List<String> t = AppRun.texts(form);
		assertEquals("总任务: 33", t.get(t.indexOf("全民参保和就业登记报表") + 1));
		WebView chart = (WebView) form.findViewById(R.id.webviewTask);
		// The chart page is loaded from the app's assets.
		assertEquals("file:///android_asset/chart.htm", shadowOf(chart).getLastLoadedUrl());
		// the page asks the bridge for its data; the activity answers by calling the page's show(...)
		Object contact = shadowOf(chart).getJavascriptInterface("contact");
		Method getData = contact.getClass().getDeclaredMethod("getData");
		getData.setAccessible(true);
		// setAccessible lets the bridge method be called whatever its access. The activity answers
		// by loading a javascript: URL, so the last loaded URL becomes the show call.
		getData.invoke(contact);
		String show = shadowOf(chart).getLastLoadedUrl();
		// The first argument of show is the comma-joined list of type names in card order.
		assertTrue(show, show.startsWith("javascript:show('全民参保和就业登记,指纹采集,失业签到,退休资格认证,社保缴费','"));

		((ViewGroup) form.findViewById(R.id.lv_task_type)).getChildAt(0).performClick();
		Activity detail = open(form, "ZR0M024");
		assertEquals(TaskFormDetailActivity.class, detail.getClass());
		List<String> d = AppRun.texts(detail);
		// 待分配 comes before the agencies. 合计 is the sum of the rows: 1 + 30 + 2 = 33.
		assertTrue(d.indexOf("待分配:") < d.indexOf("沙洋镇社保服务站:"));
		assertEquals("总任务: 1", d.get(d.indexOf("待分配:") + 1));
		assertEquals("总任务: 30", d.get(d.indexOf("沙洋镇社保服务站:") + 1));
		assertEquals("总任务: 2", d.get(d.indexOf("五里铺镇社保服务站:") + 1));
		assertEquals("总任务: 33", d.get(d.indexOf("合计:") + 1));
		ListView rowsList = (ListView) detail.findViewById(R.id.lv_task_form);
		// Tapping row 1 drills into agency 42082201 in the same screen with a new ZR0M024. The
		// totals become 2 + 22 + 6 = 30.
		answered("ZR0M024", () -> tapItem(rowsList, 1));
		assertEquals("42082201", last("ZR0M024").get("PARAM.BAB002"));
		d = AppRun.texts(detail);
		assertEquals("总任务: 2", d.get(d.indexOf("待分配:") + 1));
		assertEquals("总任务: 22", d.get(d.indexOf("汉津社区:") + 1));
		assertEquals("总任务: 6", d.get(d.indexOf("城北社区:") + 1));
		assertEquals("总任务: 30", d.get(d.indexOf("合计:") + 1));
	}

	// ---------------------------------------------------------------- steps

	/** Logs in and opens the 个人中心 tab (SysSetActivity as MainActivity's child). */
	private static SysSetActivity personalCentre(String user, String pwd) throws Exception {
		// Tab 2 of the logged-in MainActivity is the personal centre.
		AppRun.standIns();
		return (SysSetActivity) AppRun.tab(AppRun.logIn(user, pwd), 2);
	}

	/** 任务管理 → 全民参保和就业登记 → the community's row of the agency list: its TaskActivity. */
	private static Activity communityList(String community) throws Exception {
		SysSetActivity set = personalCentre("13800000000", "123456");
		set.findViewById(R.id.task).performClick();
		Activity types = open(set, "ZR0M021");
		tapItem((ListView) types.findViewById(R.id.operate_statistics), 0);
		Activity top = open(types, "ZR0M024");
		// Row 0 is 待分配, row 1 is 汉津社区; any other name takes row 2.
		tapItem((ListView) top.findViewById(R.id.lv_task_form), community.equals("汉津社区") ? 1 : 2);
		return open(top, "ZR0M023");
	}

	/**
	 * Starts the activity the screen started, as Android would; with a code, waits until the request the new
	 * screen sends on start has been answered on screen.
	 */
	private static Activity open(Activity from, String code) throws Exception {
		// A one-element array lets the lambda store the intent it polls for.
		Intent[] started = new Intent[1];
		AppRun.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 20000);
		// The count is taken before setup, because setup runs the lifecycle whose request settle
		// waits for.
		int n = code == null ? 0 : AppRun.ws.requests(code).size();
		ActivityController<? extends Activity> c = Robolectric.buildActivity(
				Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]);
		// The controller is kept so backTo can pause and resume this activity later.
		controllers.put(c.get(), c);
		c.setup();
		if (code != null) {
			settle(code, n);
		}
		return c.get();
	}

	/** Brings a screen back to the front (its onResume reloads) and waits for its request. */
	private static void backTo(Activity a, String code) {
		int n = AppRun.ws.requests(code).size();
		// Pausing and then resuming drives onResume, which sends the reload request.
		controllers.get(a).pause().resume();
		settle(code, n);
	}

	/** Does what the user does and waits until the request it sends (code) has been answered on screen. */
	private static void answered(String code, Runnable action) {
		int n = AppRun.ws.requests(code).size();
		action.run();
		settle(code, n);
	}

	private static void settle(String code, int before) {
		// First a new request must reach the server. Then the latest dialog must be absent or
		// closed, which passes at once on screens that show none. Finally a further
		// AppRun.pass(10) runs before returning.
		AppRun.waitFor(() -> AppRun.ws.requests(code).size() > before, 20000);
		AppRun.waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d == null || !d.isShowing();
		}, 20000);
		AppRun.pass(10);
	}

	/** The request last received for the code (envelope fields, PARAM fields as "PARAM.X"). */
	private static Map<String, String> last(String code) {
		return AppRun.last(AppRun.ws.requests(code));
	}

	/** Opens TaskActivity as the previous screen would, on a tab, taps the first row: what it starts (or null). */
	private static Intent assertRoute(String type, String unit, int tab, Class<? extends Activity> expected)
			throws Exception {
		int n = AppRun.ws.requests("ZR0M023").size();
		// An empty BZR071 means no batch.
		TaskActivity task = AppRun.launch(TaskActivity.class, new Intent().putExtra(BaseVolume.BZR068, type)
				.putExtra(BaseVolume.BZR071, "").putExtra(BaseVolume.BAB002, unit));
		settle("ZR0M023", n);
		// dlrBtn is the starting tab, so only other tabs need a tap and a reload.
		if (tab != R.id.dlrBtn) {
			answered("ZR0M023", () -> task.findViewById(tab).performClick());
		}
		tapRow(rows(task), 0);
		Intent started = shadowOf(task).getNextStartedActivity();
		if (expected == null) {
			assertNull(started);
		} else {
			// The message joins type and tab id so a failure names its case.
			assertEquals(type + " " + tab, expected.getName(), started.getComponent().getClassName());
		}
		return started;
	}

	/** Searches by name on the find screen and taps the row: what it starts. */
	private static Intent found(Activity find, String name) {
		((EditText) find.findViewById(R.id.findTaskData)).setText(name);
		answered("ZR0M023", () -> find.findViewById(R.id.find).performClick());
		tapRow(rows(find), indexOf(find, name));
		return shadowOf(find).getNextStartedActivity();
	}

	/** Opens the title menu (更多) and taps the item. */
	private static void menu(Activity reg, String item) {
		reg.findViewById(R.id.title_btn).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView items = (ListView) popup.getContentView().findViewById(R.id.title_list);
		int at = -1;
		// The scan keeps the last match; if nothing matches, `at` stays -1.
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			if (item.equals(((ActionItem) items.getAdapter().getItem(i)).mTitle)) {
				at = i;
			}
		}
		tapItem(items, at);
		// Tapping an item must close the popup.
		assertFalse(popup.isShowing());
		AppRun.pass(10);
	}

	/** The picker (从相册选择): the gallery answers with a small JPEG; the photo is uploaded by FTP. */
	private static void pickPhoto(Activity reg, Activity picker, int slot) {
		String id = text(reg, R.id.idNumber);
		// Counted before the pick, so the wait below notices the new file.
		int uploaded = uploads(id);
		// A URI per slot, registered with the picker's content resolver to return the JPEG bytes.
		Uri u = Uri.parse("content://media/external/images/media/" + slot);
		shadowOf(picker.getContentResolver()).registerInputStream(u, new ByteArrayInputStream(FieldJobsTest.jpeg()));
		picker.findViewById(R.id.btn_pick_photo).performClick();
		Intent pick;
		// Other results may have been requested first; only the ACTION_PICK request gets the
		// gallery answer.
		do {
			pick = shadowOf(picker).getNextStartedActivityForResult().intent;
		} while (!Intent.ACTION_PICK.equals(pick.getAction()));
		shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(u));
		AppRun.waitFor(picker::isFinishing, 10000);
		// The picker finishes with its own result, which is handed to the form as the answer to
		// the picker's starting intent.
		shadowOf(reg).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		AppRun.waitFor(() -> uploads(id) > uploaded, 20000);
		// Waits for the upload's progress dialog to close; a dialog must have been shown by now.
		AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 20000);
		AppRun.pass(1100); // remote names carry a one-second timestamp
	}

	/** Files under the FTP root whose names carry the ID number. */
	private static int uploads(String id) {
		// Breadth-first walk of the FTP root; a null listing, for a non-directory or an unreadable
		// one, counts as empty.
		int n = 0;
		Deque<File> dirs = new ArrayDeque<File>();
		dirs.add(AppRun.ftpRoot);
		while (!dirs.isEmpty()) {
			File[] files = dirs.poll().listFiles();
			for (File f : files == null ? new File[0] : files) {
				if (f.isDirectory()) {
					dirs.add(f);
				} else if (f.getName().contains(id)) {
					n++;
				}
			}
		}
		return n;
	}

	/** The user pulls the list up past its end and lets go: the list's refresh listener runs. */
	@SuppressWarnings("unchecked")
	private static void pullUp(Activity a) {
		try {
			PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.ywmx_list);
			// The listener is private in PullToRefreshBase, so reflection reads it and calls
			// onRefresh as a release past the end would. Reflection errors become test failures.
			Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
			f.setAccessible(true);
			((PullToRefreshBase.OnRefreshListener<ListView>) f.get(list)).onRefresh(list);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static ListView rows(Activity a) {
		// The inner ListView that holds the header and task rows.
		return ((PullToRefreshListView) a.findViewById(R.id.ywmx_list)).getRefreshableView();
	}

	/** The task rows loaded in the screen's list. */
	private static Adapter data(Activity a) {
		// The header makes the list's adapter a HeaderViewListAdapter; its wrapped adapter holds
		// only the task rows.
		return ((HeaderViewListAdapter) rows(a).getAdapter()).getWrappedAdapter();
	}

	private static int count(Activity a) {
		return data(a).getCount();
	}

	/** Index of the task row with the name, or -1. */
	private static int indexOf(Activity a, String name) {
		// The first row whose AAC003 equals the name wins.
		for (int i = 0; i < count(a); i++) {
			if (name.equals(((Zr0m023OutListDTO) data(a).getItem(i)).getAac003())) {
				return i;
			}
		}
		return -1;
	}

	/** Taps task row i of a pull-to-refresh list (its header view comes first). */
	private static void tapRow(ListView l, int i) {
		assertTrue("no such row", i >= 0);
		// With one header, task row 0 is child 1. Only children already laid out can be fetched by
		// getChildAt.
		int at = i + l.getHeaderViewsCount();
		l.performItemClick(l.getChildAt(at), at, at);
	}


	private static void tapItem(ListView l, int i) {
		// For lists without headers, the position is the child index.
		l.performItemClick(l.getChildAt(i), i, i);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
