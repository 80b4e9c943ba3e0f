/*
 * Works the social-insurance query tab through the real screens. Each test logs in with queryTab,
 * searches by region (aab301), insured class (bae140), number and an optional password, then
 * follows the screens that start and checks what they show and which requests AppRun.ws recorded.
 * Request counts are read before an action and compared after it, so the checks hold whatever
 * earlier tests sent. The list screens are PullToRefreshListView pages: open waits for a screen's
 * first reply, and pullUp simulates a released pull by reflection and waits for the new row count.
 */
package com.galderia.socialinsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.galderia.socialinsurance.activity.RuralResidentInSurance.EndowmentInsurance;
import com.galderia.socialinsurance.activity.RuralResidentInSurance.MedicalInsurance;
import com.galderia.socialinsurance.activity.SocialQueryActivity;
import com.galderia.socialinsurance.activity.fiveinsurance.AccountYearInquiryActivity;
import com.galderia.socialinsurance.activity.fiveinsurance.EndowmentInsuranceActivity;
import com.galderia.socialinsurance.activity.fiveinsurance.EndowmentInsuranceDetailsActivity;
import com.galderia.socialinsurance.activity.fiveinsurance.FiveEndowmentActivity;
import com.galderia.socialinsurance.activity.fiveinsurance.FiveinsuranceActivity;
import com.galderia.socialinsurance.activity.fiveinsurance.InsurancePaymentDetailActivity;
import com.galderia.socialinsurance.activity.fiveinsurance.MedicareAccountOperateActivity;
import com.galderia.socialinsurance.activity.fiveinsurance.MedicareReimbursementActivity;
import com.galderia.socialinsurance.webserivce.dto.ZR0M017OutListDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q456OutListDTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendeza.syx.socialinsurance.R;

/**
 * Issue 4, jobs 11-21: the 社保查询 tab. Each test logs in as 13800000000, opens the tab and works the screens
 * against the web-service stand-in (people 张建国 01, 李秀英 02, 王小红 03, 陈德明 01 in 420881 with a query
 * password). Reads only: no server state is changed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class QueryJobsTest {

	// ------------------------------------------------------------------ job 11 and its rules

	@Test
	public void lookUpRoutesByTheReplysClass() throws Exception {
		SocialQueryActivity sq = queryTab();
		// Baseline count; the request at index sent is the one this search makes.
		int sent = AppRun.ws.requests("ZR0Q001").size();
		search(sq, "420822", "01", "420822198001011235", null);
		assertEquals(FiveinsuranceActivity.class, AppRun.next(sq).getClass());
		List<Map<String, String>> rq = AppRun.ws.requests("ZR0Q001");
		assertEquals(sent + 1, rq.size());
		// Region and class go without the PARAM. prefix, the number with it.
		assertEquals("420822", rq.get(sent).get("AAB301"));
		assertEquals("01", rq.get(sent).get("BAE140"));
		assertEquals("420822198001011235", rq.get(sent).get("PARAM.AAZ500"));
		// After a successful lookup the number field is emptied.
		assertEquals("", ((EditText) sq.findViewById(R.id.search_name)).getText().toString());

		// The class decides the screen: 01 opens the five-insurance overview, 02
		// EndowmentInsurance and 03 MedicalInsurance.
		search(sq, "420822", "02", "S42000002", null);
		assertEquals(EndowmentInsurance.class, AppRun.next(sq).getClass());
		search(sq, "420822", "03", "420822199008081521", null);
		assertEquals(MedicalInsurance.class, AppRun.next(sq).getClass());
	}

	@Test
	public void lookUpRefusesAnEmptyNumberAndShowsTheServersMessageForAnUnknownOne() throws Exception {
		SocialQueryActivity sq = queryTab();
		int sent = AppRun.ws.requests("ZR0Q001").size();
		// An empty number is refused with a toast, and no request is sent.
		search(sq, "420822", "01", "", null);
		assertEquals("查询账号不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(sent, AppRun.ws.requests("ZR0Q001").size());

		search(sq, "420822", "01", "420822190001010000", null);
		// Waits both for the request and for the server's message as the newest toast, since the
		// reply arrives after the tap returns.
		AppRun.waitFor(() -> AppRun.ws.requests("ZR0Q001").size() == sent + 1
				&& "未查询到该人员的参保信息".equals(ShadowToast.getTextOfLatestToast()), 20000);
		// No screen starts for an unknown person.
		assertNull(shadowOf(sq).getNextStartedActivity());
	}

	@Test
	public void regionWithQueryPasswordAsksForItAndSendsIt() throws Exception {
		SocialQueryActivity sq = queryTab();
		View pswdLayout = sq.findViewById(R.id.pswdLayout);
		// This region has no query password, so the password row stays hidden.
		pick((Spinner) sq.findViewById(R.id.socialAdress), "aab301", "420822");
		assertEquals(View.GONE, pswdLayout.getVisibility());

		// The password is set to an empty string rather than left untouched, so the now-visible
		// field is refused as empty.
		search(sq, "420881", "01", "42088119580101211x", "");
		assertEquals(View.VISIBLE, pswdLayout.getVisibility());
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

		int sent = AppRun.ws.requests("ZR0Q001").size();
		// A wrong password reaches the server and only produces its error toast.
		search(sq, "420881", "01", "42088119580101211x", "123456");
		AppRun.waitFor(() -> "查询密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000);
		assertEquals("123456", AppRun.ws.requests("ZR0Q001").get(sent).get("PARAM.BKC016"));
		// The number is sent with its trailing x upper-cased.
		assertEquals("42088119580101211X", AppRun.ws.requests("ZR0Q001").get(sent).get("PARAM.AAZ500"));
		assertNull(shadowOf(sq).getNextStartedActivity());

		// The correct password opens the five-insurance overview.
		search(sq, "420881", "01", "42088119580101211x", "888888");
		Activity five = AppRun.next(sq);
		assertEquals(FiveinsuranceActivity.class, five.getClass());
		AppRun.waitFor(() -> AppRun.texts(five).contains("陈德明"), 20000);
	}

	// ------------------------------------------------------------------ jobs 12, 13

	@Test
	public void fiveInsuranceOverviewShowsThePersonAndTheirInsurances() throws Exception {
		Activity five = lookUp("420822", "01", "S42000001", null);
		LinearLayout list = (LinearLayout) five.findViewById(R.id.insuranceList);
		// Waits until all five insurance rows are in.
		AppRun.waitFor(() -> list.getChildCount() == 5, 20000);
		List<String> texts = AppRun.texts(five);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("张建国", "男", "420822198001011235",
				"1980年01月01日", "S42000001", "城镇职工基本养老保险", "失业保险", "城镇职工基本医疗保险", "工伤保险", "生育保险")));
		// The more-info tap reveals the address.
		five.findViewById(R.id.fmoreInf).performClick();
		assertTrue(AppRun.texts(five).contains("沙洋县沙洋镇汉津路66号"));
	}

	@Test
	public void insuranceDetailShowsStatusBalancesAndItsQueries() throws Exception {
		// Row 0 of the overview is the pension and row 2 the medical insurance; each detail shows
		// only its own query tags.
		Activity fe = insurance(lookUp("420822", "01", "S42000001", null), 0);
		List<String> texts = AppRun.texts(fe);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("城镇职工基本养老保险", "参保缴费",
				"2024年01月01日", "24597.0", "626.5", "22677.0")));
		assertEquals(View.VISIBLE, fe.findViewById(R.id.yanglao_jf_queryTag).getVisibility());
		assertEquals(View.VISIBLE, fe.findViewById(R.id.yanglao_dy_queryTag).getVisibility());
		// isShown is used because the tag may be hidden by itself or by a hidden parent.
		assertFalse(fe.findViewById(R.id.yiliao_ybtcbxcx_queryTag).isShown());

		Activity medical = insurance(lookUp("420822", "01", "S42000001", null), 2);
		assertTrue(AppRun.texts(medical).contains("3452.4"));
		assertEquals(View.VISIBLE, medical.findViewById(R.id.yiliao_ybtcbxcx_queryTag).getVisibility());
		assertFalse(medical.findViewById(R.id.yanglao_dy_queryTag).isShown());
	}

	// ------------------------------------------------------------------ job 14 and paging

	@Test
	public void contributionHistoryPagesByPullingUp() throws Exception {
		Activity fe = insurance(lookUp("420822", "01", "S42000001", null), 0);
		int sent = AppRun.ws.requests("ZR0Q004").size();
		// open returns only after the progress bar is gone and the first load has finished
		// refreshing.
		Activity pay = open(fe, R.id.yanglao_jf_queryTag, InsurancePaymentDetailActivity.class);
		assertEquals(3, rows(pay));
		assertTrue(AppRun.texts(pay).containsAll(Arrays.asList("2026年06月", "800.0", "320.0", "480.0", "已到账")));
		// Rows run from the newest month down; the first is 202606.
		assertEquals(202606L, ((Zr0q456OutListDTO) adapter(pay).getItem(0)).getAae003().longValue());

		// Each pull adds a page of three rows, so counts go 6, 9, 12.
		for (int page = 2; page <= 4; page++) {
			pullUp(pay, 3 * page);
		}
		// Row 11 is eleven months before row 0: from 202606 back to 202507.
		assertEquals(202507L, ((Zr0q456OutListDTO) adapter(pay).getItem(11)).getAae003().longValue());
		List<Map<String, String>> rq = AppRun.ws.requests("ZR0Q004");
		assertEquals(sent + 4, rq.size());
		for (int i = 0; i < 4; i++) {
			// CURRENT_PAGE runs 1 to 4: one from opening the screen and three from pulls.
			assertEquals(String.valueOf(i + 1), rq.get(sent + i).get("PARAM.CURRENT_PAGE"));
			assertEquals("110", rq.get(sent + i).get("PARAM.AAE140"));
		}
		pullUp(pay, 12); // all 12 shown: the pull only closes
		// A pull with every row already shown sends no request.
		assertEquals(sent + 4, AppRun.ws.requests("ZR0Q004").size());
	}

	// ------------------------------------------------------------------ jobs 15, 16

	@Test
	public void pensionBenefitListsTheRetireesBenefits() throws Exception {
		// This region needs the query password.
		Activity fe = insurance(lookUp("420881", "01", "S42000004", "888888"), 0);
		Activity benefit = open(fe, R.id.yanglao_dy_queryTag, EndowmentInsuranceActivity.class);
		assertEquals(2, rows(benefit));
		assertTrue(AppRun.texts(benefit).containsAll(Arrays.asList("养老待遇查询", "基本养老金", "定期待遇",
				"3260.5￥", "2018年02月01日")));
	}

	@Test
	public void pensionPayoutDetailsPage() throws Exception {
		Activity fe = insurance(lookUp("420881", "01", "S42000004", "888888"), 0);
		Activity payout = open(fe, R.id.yanglao_dyff_queryTag, EndowmentInsuranceDetailsActivity.class);
		assertEquals(3, rows(payout));
		assertTrue(AppRun.texts(payout).containsAll(Arrays.asList("陈德明", "42088119580101211X", "3260.5",
				"已发放")));
		// The second page brings the count from 3 to 6.
		pullUp(payout, 6);
	}

	// ------------------------------------------------------------------ jobs 17, 18, 19

	@Test
	public void medicalReimbursementsPage() throws Exception {
		Activity fe = insurance(lookUp("420822", "01", "S42000001", null), 2);
		Activity reimb = open(fe, R.id.yiliao_ybtcbxcx_queryTag, MedicareReimbursementActivity.class);
		assertEquals(3, rows(reimb));
		assertTrue(AppRun.texts(reimb).containsAll(Arrays.asList("2026年05月", "在职", "沙洋县人民医院",
				"JZ2026050001", "普通门诊", "356.8", "已支付", "256.8")));
		// The second page adds one row, bringing the count to 4.
		pullUp(reimb, 4);
	}

	@Test
	public void medicalAccountUsePages() throws Exception {
		Activity fe = insurance(lookUp("420822", "01", "S42000001", null), 2);
		Activity account = open(fe, R.id.yiliao_ybzhsyqkcx_queryTag, MedicareAccountOperateActivity.class);
		assertEquals(3, rows(account));
		List<String> texts = AppRun.texts(account);
		assertTrue(texts.containsAll(Arrays.asList("ZH2026050001", "256.8")));
		// The account-use screen does not show this reimbursement field.
		assertFalse(texts.contains("统筹支付"));
		pullUp(account, 4);
	}

	@Test
	public void yearlyLedgerOfTheInsuranceTapped() throws Exception {
		Activity five = lookUp("420822", "01", "S42000001", null);
		Activity medical = insurance(five, 2);
		Activity ledger = open(medical, R.id.ntzcx_queryTag, AccountYearInquiryActivity.class);
		assertEquals(3, rows(ledger));
		assertTrue(AppRun.texts(ledger).containsAll(Arrays.asList("2025年", "张建国", "3116.2", "1440.0",
				"1400.0", "3177.7")));
		pullUp(ledger, 4);
		// The ledger's request follows the insurance it came from: 310 for this medical row, 110
		// for the pension below.
		assertEquals("310", AppRun.last(AppRun.ws.requests("ZR0Q012")).get("PARAM.AAE140"));

		// Reuses the same overview and taps another row.
		Activity pension = insurance(five, 0);
		assertEquals(2, rows(open(pension, R.id.ntzcx_queryTag, AccountYearInquiryActivity.class)));
		assertEquals("110", AppRun.last(AppRun.ws.requests("ZR0Q012")).get("PARAM.AAE140"));
	}

	// ------------------------------------------------------------------ jobs 20, 21

	@Test
	public void ruralPensionMenuOpensItsQueries() throws Exception {
		Activity e = lookUp("420822", "02", "S42000002", null);
		// Waits for the basic-info block, the sign that the person has loaded.
		AppRun.waitFor(() -> e.findViewById(R.id.jbxxRlayout).isShown(), 20000);
		assertTrue(AppRun.texts(e).containsAll(Arrays.asList("李秀英", "女", "420822197203152349")));

		int q4 = AppRun.ws.requests("ZR0Q004").size();
		int q5 = AppRun.ws.requests("ZR0Q005").size();
		// This rural pension's payment list queries ZR0Q005, not ZR0Q004.
		Activity pay = open(e, R.id.paymentDetails, InsurancePaymentDetailActivity.class);
		assertEquals(q4, AppRun.ws.requests("ZR0Q004").size());
		assertEquals("150", AppRun.last(AppRun.ws.requests("ZR0Q005")).get("PARAM.AAE140"));
		assertEquals(3, rows(pay));
		assertTrue(AppRun.texts(pay).containsAll(Arrays.asList("居民养老缴费信息查询", "2023年", "300.0")));
		assertFalse(AppRun.texts(pay).contains("单位缴纳"));
		pullUp(pay, 5);
		// One ZR0Q005 request on open and one from the pull.
		assertEquals(q5 + 2, AppRun.ws.requests("ZR0Q005").size());

		Activity benefit = open(e, R.id.treatmentQuery, EndowmentInsuranceActivity.class);
		// An empty result shows the no-data text.
		assertTrue(AppRun.texts(benefit).contains("暂无数据"));
		Activity payout = open(e, R.id.remunerationDetails, EndowmentInsuranceDetailsActivity.class);
		assertTrue(AppRun.texts(payout).contains("暂无数据"));
	}

	@Test
	public void ruralMedicalMenuOpensItsQueries() throws Exception {
		Activity m = lookUp("420822", "03", "S42000003", null);
		AppRun.waitFor(() -> m.findViewById(R.id.jbxxRlayout).isShown(), 20000);
		assertTrue(AppRun.texts(m).containsAll(Arrays.asList("王小红", "420822199008081521")));

		int q4 = AppRun.ws.requests("ZR0Q004").size();
		Activity pay = open(m, R.id.paymentDetails, InsurancePaymentDetailActivity.class);
		// The rural medical payment list queries ZR0Q006 with insurance code 390.
		assertEquals("390", AppRun.last(AppRun.ws.requests("ZR0Q006")).get("PARAM.AAE140"));
		assertEquals(q4, AppRun.ws.requests("ZR0Q004").size());
		assertEquals(3, rows(pay));
		assertTrue(AppRun.texts(pay).containsAll(Arrays.asList("2025年", "390.0")));

		Activity reimb = open(m, R.id.reimbursementQuery, MedicareReimbursementActivity.class);
		assertEquals(3, rows(reimb));
		assertTrue(AppRun.texts(reimb).containsAll(Arrays.asList("城乡居民", "普通住院", "8650.0", "5620.0")));
		Activity account = open(m, R.id.accountQuery, MedicareAccountOperateActivity.class);
		assertTrue(AppRun.texts(account).contains("暂无数据"));
	}

	// ------------------------------------------------------------------ helpers

	/** Logs in as 13800000000 and returns the 社保查询 tab's activity. */
	private static SocialQueryActivity queryTab() throws Exception {
		AppRun.standIns();
		return (SocialQueryActivity) AppRun.tab(AppRun.logIn("13800000000", "123456"), 0);
	}

	/**
	 * A null pswd leaves the password field as it is; an empty string clears it.
	 */
	private static void search(SocialQueryActivity sq, String aab301, String bae140, String number, String pswd) {
		pick((Spinner) sq.findViewById(R.id.socialAdress), "aab301", aab301);
		pick((Spinner) sq.findViewById(R.id.insourceTypr), "bae140", bae140);
		((EditText) sq.findViewById(R.id.search_name)).setText(number);
		if (pswd != null) {
			((EditText) sq.findViewById(R.id.pswd)).setText(pswd);
		}
		sq.findViewById(R.id.search_btn).performClick();
	}

	/**
	 * Any field name other than aab301 is matched on bae140; the short pass lets the selection's
	 * listener act. With no match the test fails.
	 */
	private static void pick(Spinner s, String field, String value) {
		for (int i = 0; i < s.getAdapter().getCount(); i++) {
			ZR0M017OutListDTO r = (ZR0M017OutListDTO) s.getAdapter().getItem(i);
			if (value.equals(field.equals("aab301") ? r.getAab301() : r.getBae140())) {
				s.setSelection(i);
				AppRun.pass(100);
				return;
			}
		}
		throw new AssertionError("no " + field + " " + value);
	}

	private static Activity lookUp(String aab301, String bae140, String number, String pswd) throws Exception {
		SocialQueryActivity sq = queryTab();
		search(sq, aab301, bae140, number, pswd);
		return AppRun.next(sq);
	}

	/** Taps the n-th insurance of the five-insurance overview; its detail once ZR0Q007 has answered. */
	private static Activity insurance(Activity five, int n) throws Exception {
		// Waits until row n exists, that is, n + 1 rows.
		LinearLayout list = (LinearLayout) five.findViewById(R.id.insuranceList);
		AppRun.waitFor(() -> list.getChildCount() > n, 20000);
		list.getChildAt(n).performClick();
		Activity fe = AppRun.next(five);
		assertEquals(FiveEndowmentActivity.class, fe.getClass());
		// The ledger tag turning visible is the sign used that the detail has loaded.
		AppRun.waitFor(() -> fe.findViewById(R.id.ntzcx_queryTag).getVisibility() == View.VISIBLE, 20000);
		return fe;
	}

	/** Taps a query entry; the list screen once its first reply is shown. */
	private static Activity open(Activity from, int entry, Class<? extends Activity> expected) throws Exception {
		from.findViewById(entry).performClick();
		Activity a = AppRun.next(from);
		assertEquals(expected, a.getClass());
		// The first load counts as done when the progress bar is gone and the list has stopped
		// refreshing.
		AppRun.waitFor(() -> a.findViewById(R.id.largeProgressBar).getVisibility() == View.GONE, 20000);
		AppRun.waitFor(() -> !list(a).isRefreshing(), 5000);
		return a;
	}

	private static PullToRefreshListView list(Activity a) {
		return (PullToRefreshListView) a.findViewById(R.id.pull_refresh_list);
	}

	/** The screen's own adapter (the library wraps it with its loading header and footer). */
	private static ListAdapter adapter(Activity a) {
		// The library wraps the screen's adapter in a HeaderViewListAdapter; unwrapping it leaves
		// out the library's own rows.
		ListAdapter ad = list(a).getRefreshableView().getAdapter();
		return ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
	}

	private static int rows(Activity a) {
		ListAdapter ad = adapter(a);
		// A screen that has not set an adapter counts as zero rows.
		return ad == null ? 0 : ad.getCount();
	}

	/**
	 * A pull from the list's end, released: what PullToRefreshBase does on ACTION_UP in RELEASE_TO_REFRESH
	 * (state REFRESHING, then the screen's OnRefreshListener); then waits for the rows and the closed indicator.
	 */
	@SuppressWarnings("unchecked")
	private static void pullUp(Activity a, int rowsAfter) throws Exception {
		PullToRefreshListView list = list(a);
		// setState(State, boolean...) is not public, so it is reached by reflection, with the
		// varargs passed as an explicit array.
		Method setState = PullToRefreshBase.class.getDeclaredMethod("setState", PullToRefreshBase.State.class,
				boolean[].class);
		setState.setAccessible(true);
		setState.invoke(list, PullToRefreshBase.State.REFRESHING, new boolean[] { true });
		// The screen's OnRefreshListener is a private field of the library and is called directly,
		// as a release would.
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
		listener.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener<ListView>) listener.get(list)).onRefresh(list);
		// Done only when the expected count is reached and the indicator has closed.
		AppRun.waitFor(() -> rows(a) == rowsAfter && !list.isRefreshing(), 20000);
	}

}
