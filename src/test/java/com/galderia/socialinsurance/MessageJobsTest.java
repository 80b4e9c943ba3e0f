package com.galderia.socialinsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.galderia.socialinsurance.activity.MainActivity;
import com.galderia.socialinsurance.activity.RemindSetting;
import com.galderia.socialinsurance.activity.baseApp.BusStaDetail;
import com.galderia.socialinsurance.activity.baseApp.MessageActivity;
import com.galderia.socialinsurance.activity.baseApp.MessageDetail;
import com.galderia.socialinsurance.activity.baseApp.SysInfoDetail;
import com.galderia.socialinsurance.db.bean.MessageData;
import com.galderia.socialinsurance.db.dao.MessageDao;
import com.galderia.socialinsurance.util.ImageUtil;
import com.galderia.socialinsurance.util.PreferencesUtil;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.business.BusinessManage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m005InDTO;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendeza.syx.socialinsurance.R;

/**
 * Pushed messages, policy documents, own business statistics, the reminder switch and
 * clearing the image cache, from the log-in screen on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MessageJobsTest {
	@Before
	public void standIns() throws Exception {
		AppRun.standIns();
	}
	@Test
	public void pushedMessageShowsUnreadMarkAndIsMarkedReadOnceOpened() throws Exception {
		MainActivity main = AppRun.logIn("13800000000", "123456");
		// Log-in alone has started the push service; its API key and first tag are checked here.
		assertTrue(PushManager.isStarted());
		assertEquals("socialinsurance-push", PushManager.getApiKey());
		assertEquals("420822", PushManager.getTags().get(0));
		AppRun.tab(main, 0);
		// The same payload is delivered twice, then a string that is not JSON; the badge at 600
		// reads 1, so neither the repeat nor the non-message adds to the unread count.
		PushManager.deliver(main, message("缴费提醒", "请于12月31日前缴纳2027年度医疗保险费"));
		PushManager.deliver(main, message("缴费提醒", "请于12月31日前缴纳2027年度医疗保险费"));
		PushManager.deliver(main, "不是消息");
		AppRun.pass(100);
		// While tab 0 is shown, unread messages light the mark on the settings tab.
		assertEquals(View.VISIBLE, main.findViewById(R.id.table_setting_notice).getVisibility());

		// Opening tab 2 hides that mark and moves the count onto the msg_notice badge, which then
		// follows each further delivery.
		Activity set = AppRun.tab(main, 2);
		assertEquals(View.GONE, main.findViewById(R.id.table_setting_notice).getVisibility());
		assertEquals("1", ((TextView) set.findViewById(R.id.msg_notice)).getText().toString());
		PushManager.deliver(main, message("系统通知", "新版本已发布"));
		AppRun.pass(100);
		assertEquals("2", ((TextView) set.findViewById(R.id.msg_notice)).getText().toString());

		set.findViewById(R.id.msg_centre).performClick();
		Activity list = AppRun.next(set);
		assertEquals(MessageActivity.class, list.getClass());
		List<String> texts = AppRun.texts(list);
		// The newest message is listed first.
		assertTrue(texts.indexOf("系统通知") < texts.indexOf("缴费提醒"));
		// Opening the centre marks everything read; 738 shows that state 1 counts unread messages.
		assertEquals(0, new MessageDao(main).queryMessageDataCount(1));
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.message_list)).getRefreshableView();
		// Position 0 is the list's header, so position 2 is the second message, the older 缴费提醒.
		rows.performItemClick(rows.getChildAt(2), 2, 2);
		Activity detail = AppRun.next(list);
		assertEquals(MessageDetail.class, detail.getClass());
		assertTrue(AppRun.texts(detail).containsAll(java.util.Arrays.asList("缴费提醒", "沙洋县社保局", "2026-12-01",
				"请于12月31日前缴纳2027年度医疗保险费")));
		// Pausing and resuming the embedded activities makes the settings tab refresh its badge.
		main.getLocalActivityManager().dispatchPause(false); // MainActivity under the list, then back on top
		main.getLocalActivityManager().dispatchResume();
		assertEquals(View.GONE, set.findViewById(R.id.msg_notice).getVisibility());
	}

	@Test
	public void messageCentreLoadsTheNextTenOnPullFromEnd() throws Exception {
		MainActivity main = AppRun.logIn("13800000000", "123456");
		// Twelve messages, one more than a first page of ten holds.
		for (int i = 1; i <= 12; i++) {
			PushManager.deliver(main, message("通知" + i, "第" + i + "条"));
		}
		AppRun.pass(100);
		Activity set = AppRun.tab(main, 2);
		assertEquals("12", ((TextView) set.findViewById(R.id.msg_notice)).getText().toString());
		set.findViewById(R.id.msg_centre).performClick();
		Activity list = AppRun.next(set);
		PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.message_list);
		// The adapter counts a header and a footer besides the rows, hence the minus 2.
		assertEquals(10, pull.getRefreshableView().getAdapter().getCount() - 2);
		pullUp(pull);
		assertEquals(12, pull.getRefreshableView().getAdapter().getCount() - 2);
		// With the header at 0, index 12 is the twelfth row, the oldest message, 通知1.
		assertEquals("通知1", ((MessageData) pull.getRefreshableView().getAdapter().getItem(12)).getTitle());
		pullUp(pull);
		// A pull with nothing left to load only says so in a toast.
		assertEquals("数据已加载完", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void policyDocumentsArePagedAndOneOpens() throws Exception {
		MainActivity main = AppRun.logIn("13800000000", "123456");
		Activity operate = AppRun.tab(main, 1);
		GridView grid = (GridView) operate.findViewById(R.id.operateGridView);
		AppRun.pass(100);
		assertEquals("社保政策文件", ((TextView) grid.getChildAt(0).findViewById(R.id.operateName)).getText().toString());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Activity docs = AppRun.next(operate);
		PullToRefreshListView pull = (PullToRefreshListView) docs.findViewById(R.id.sysinfo_list);
		// Policy documents come from the web service, so the test waits until rows beyond header
		// and footer arrive.
		AppRun.waitFor(() -> pull.getRefreshableView().getAdapter().getCount() > 2, 10000);
		assertEquals(10, pull.getRefreshableView().getAdapter().getCount() - 2);
		pullUp(pull);
		// The second page brings 3 more, 13 in all, and none of them is 系统维护通知.
		AppRun.waitFor(() -> pull.getRefreshableView().getAdapter().getCount() - 2 == 13, 10000);
		assertFalse(AppRun.texts(docs).contains("系统维护通知"));

		ListView rows = pull.getRefreshableView();
		// Scrolling to the top makes child 2 the second document row.
		rows.setSelection(0);
		AppRun.pass(100);
		rows.performItemClick(rows.getChildAt(2), 2, 2);
		Activity doc = AppRun.next(docs);
		assertEquals(SysInfoDetail.class, doc.getClass());
		assertTrue(AppRun.texts(doc).containsAll(java.util.Arrays.asList("关于调整2026年退休人员基本养老金的通知",
				"2026-11-28    发布人：荆门市人力资源和社会保障局")));
	}

	@Test
	public void statisticsFollowTheStoredSubmissions() throws Exception {
		// This operator has stored submissions; the count on first load serves as the base.
		MainActivity main = AppRun.logIn("13900000001", "654321");
		Activity set = AppRun.tab(main, 2);
		set.findViewById(R.id.gesturesSetting).performClick();
		Activity stats = AppRun.next(set);
		int week = count(stats, 0, null);
		// The month count is one above the first-load count.
		assertEquals(week + 1, count(stats, R.id.monthBtn, adapter(stats))); // the one of 8 days ago
		assertTrue(AppRun.texts(stats).contains("办理业务: 0笔")); // none of the other businesses

		Zr0m005InDTO reg = new Zr0m005InDTO();
		reg.setAac002("420822198807070017");
		reg.setAac003("孙立新");
		// A registration sent straight through BusinessManage with return code 0000 raises the
		// week count by one.
		assertEquals("0000", new BusinessManage().getBNC_APP(InterfaceData.ZR0M005(reg)).getReturn_code());
		assertEquals(week + 1, count(stats, R.id.weekBtn, adapter(stats)));

		ListView rows = (ListView) stats.findViewById(R.id.operate_statistics);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Activity detail = AppRun.next(stats);
		assertEquals(BusStaDetail.class, detail.getClass());
		PullToRefreshListView pull = (PullToRefreshListView) detail.findViewById(R.id.ywmx_list);
		AppRun.waitFor(() -> pull.getRefreshableView().getAdapter().getCount() > 2, 10000);
		List<String> texts = AppRun.texts(detail);
		// The detail's first texts are its title and then the newest person, the one just
		// registered.
		assertEquals("全民参保和就业登记统计", texts.get(1));
		assertEquals("孙立新", texts.get(2));
		// The detail lists one row per counted submission.
		assertEquals(week + 1, pull.getRefreshableView().getAdapter().getCount() - 2);
	}

	@Test
	public void statisticsDetailLoadsTheNextPageOnPullFromEnd() throws Exception {
		MainActivity main = AppRun.logIn("13800000000", "123456");
		Activity set = AppRun.tab(main, 2);
		set.findViewById(R.id.gesturesSetting).performClick();
		Activity stats = AppRun.next(set);
		count(stats, 0, null);
		int quarter = count(stats, R.id.quarterBtn, adapter(stats));
		// More than 15 guarantees a second page, as the detail's first page holds 15.
		assertTrue(quarter > 15);
		ListView rows = (ListView) stats.findViewById(R.id.operate_statistics);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Activity detail = AppRun.next(stats);
		PullToRefreshListView pull = (PullToRefreshListView) detail.findViewById(R.id.ywmx_list);
		AppRun.waitFor(() -> pull.getRefreshableView().getAdapter().getCount() > 2, 10000);
		assertEquals(15, pull.getRefreshableView().getAdapter().getCount() - 2);
		pullUp(pull);
		// The second pull loads up to 15 more; with quarter 20 the list ends at 20 rows, with 40
		// at 30.
		AppRun.waitFor(() -> pull.getRefreshableView().getAdapter().getCount() - 2 == Math.min(30, quarter), 10000);
	}

	@Test
	public void reminderSwitchIsKept() throws Exception {
		MainActivity main = AppRun.logIn("13800000000", "123456");
		Activity set = AppRun.tab(main, 2);
		set.findViewById(R.id.msg_set).performClick();
		Activity remind = AppRun.next(set);
		CompoundButton sw = (CompoundButton) remind.findViewById(R.id.remind_sys_sb);
		// The switch is on by default.
		assertTrue(sw.isChecked());
		sw.performClick();
		assertEquals("已关闭系统信息提醒", ShadowToast.getTextOfLatestToast());
		// The choice is stored under MESSAGE_REMIND; the read passes true as the default, so false
		// here means it was written.
		assertFalse(PreferencesUtil.getPreferenceBooleanData(main, "MESSAGE_REMIND", true));
		remind.findViewById(R.id.back_btn).performClick();
		assertTrue(remind.isFinishing());

		set.findViewById(R.id.msg_set).performClick();
		Activity again = AppRun.next(set);
		assertEquals(RemindSetting.class, again.getClass());
		// A newly opened settings screen reads the switch back from the stored preference.
		assertFalse(((CompoundButton) again.findViewById(R.id.remind_sys_sb)).isChecked());

		// switched off, a pushed message is stored unread but not announced on the tab
		AppRun.tab(main, 0);
		PushManager.deliver(main, message("系统通知", "新版本已发布"));
		AppRun.pass(100);
		assertEquals(1, new MessageDao(main).queryMessageDataCount(1));
		assertNotEquals(View.VISIBLE, main.findViewById(R.id.table_setting_notice).getVisibility());
	}

	@Test
	public void clearingTheCacheEmptiesTheImageFolder() throws Exception {
		MainActivity main = AppRun.logIn("13800000000", "123456");
		// generateImageName yields a path inside the image cache folder, which the size label
		// measures.
		File image = new File(ImageUtil.generateImageName());
		Files.write(image.toPath(), new byte[3 * 1024 * 1024]);
		Activity set = AppRun.tab(main, 2);
		TextView size = (TextView) set.findViewById(R.id.cachesize);
		// 3 × 1024 × 1024 bytes are shown as 3.00 megabytes.
		assertEquals("3.00M", size.getText().toString());

		set.findViewById(R.id.cache_set).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("您确定清除所有缓存数据吗？ ", ((TextView) ask.findViewById(R.id.message)).getText().toString());
		// Cancel leaves the file in place; only exit at 758 deletes it.
		ask.findViewById(R.id.cancel).performClick();
		assertTrue(image.exists());

		set.findViewById(R.id.cache_set).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
		assertFalse(image.exists());
		assertEquals("0.00M", size.getText().toString());
	}

	private static String message(String title, String description) {
		// The JSON is built by concatenation, so title and description must hold no quote or
		// backslash; aae011 and aae036 are the sender and date the detail screen shows.
		return "{\"title\":\"" + title + "\",\"description\":\"" + description
				+ "\",\"aae011\":\"沙洋县社保局\",\"aae036\":\"2026-12-01\"}";
	}

	/**
	 * Presses the period button (0: none, the screen's first load) and gives the count the first row (全民参保和就业登记)
	 * shows once the reply has come ("办理业务: n笔"); each reply gets a new adapter.
	 */
	private static int count(Activity stats, int button, Object before) {
		ListView rows = (ListView) stats.findViewById(R.id.operate_statistics);
		if (button != 0) {
			stats.findViewById(button).performClick();
		}
		// Each reply installs a new adapter, so waiting for one other than before skips the old
		// reply.
		AppRun.waitFor(() -> rows.getAdapter() != null && rows.getAdapter() != before, 10000);
		// Lets the list lay out its rows before the first child is read.
		AppRun.pass(100);
		String text = ((TextView) rows.getChildAt(0).findViewById(R.id.operteStatistics_tv)).getText().toString();
		// All digits are kept and joined: "办理业务: 7笔" gives 7.
		return Integer.parseInt(text.replaceAll("[^0-9]", ""));
	}

	private static Object adapter(Activity stats) {
		// Taken before the period button is pressed and handed to count as its before.
		return ((ListView) stats.findViewById(R.id.operate_statistics)).getAdapter();
	}

	/** Scrolls the list to its end and drags it up past the footer, as a user loads the next page. */
	private static void pullUp(PullToRefreshListView pull) {
		// A drag during a running load would not start another.
		AppRun.waitFor(() -> !pull.isRefreshing(), 10000);
		ListView rows = pull.getRefreshableView();
		// The pull only triggers once the list is scrolled to its end.
		rows.setSelection(rows.getAdapter().getCount() - 1);
		AppRun.pass(100);
		// The drag starts 20 pixels above the bottom; at a height of 640 it runs from 620 up to
		// 220, ten moves of 40.
		float x = pull.getWidth() / 2f, y = pull.getHeight() - 20;
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
		// Returns only after the page load has finished, so callers can read the new count.
		AppRun.waitFor(() -> !pull.isRefreshing(), 10000);
	}
}
