/*
 * Shows a paged list of tasks for one business type, filtered by one of five status tabs. The
 * business codes BZR068, BZR071 and BAB002 come from the launching intent. Each tab click and each
 * onResume resets paging, clears the shared list and calls getData, which sends a ZR0M023 request
 * through AsyncWebserviceTask. The handler receives the result, appends the page's rows to the
 * list behind TaskItemAdapter, and updates the page counter or the empty placeholder. Pulling up
 * from the end loads the next page until currentPage reaches totalPage, and tapping a row opens a
 * screen chosen by the business type and the current status tab.
 */
package com.galderia.socialinsurance.activity.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.APSocialInsuranceRegistration.PassRegistration;
import com.galderia.socialinsurance.activity.APSocialInsuranceRegistration.TaskSocialInsuranceRegistration;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.activity.SocialQueryActivity;
import com.galderia.socialinsurance.activity.baseApp.InsourceCheckActivity;
import com.galderia.socialinsurance.adapter.TaskItemAdapter;
import com.galderia.socialinsurance.data.constant.TASK_TYPE;
import com.galderia.socialinsurance.data.constant.YWTJ_TYPE;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m023InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m023OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m023OutListDTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseActivity implements View.OnClickListener {
	// 待录入0
	private static final String QUERY_TYPE_DLR = "0";
	// 审核中1
	private static final String QUERY_TYPE_SHZ = "1";
	// 通过2
	private static final String QUERY_TYPE_TG = "2";
	// 未通过3
	private static final String QUERY_TYPE_WTG = "3";
	// 疑点
	private static final String QUERY_TYPE_DQR = "4";

	// 按钮
	private Button btnDlr, btnShz, btnTg, btnWtg, btnDqr;

	/**
	 * Image and text shown by showNoContent in place of the list when there is nothing to display
	 * or the first page cannot be fetched.
	 */
	private ImageView noContentImage;
	private TextView contentAlert;
	// 当前操作是 待录入
	private String operFilter = QUERY_TYPE_DLR;

	private TextView operateName;
	private TextView numsPage;

	// 业务类型
	private String BZR068 = "", BZR071 = "";
	/**
	 * A non-empty value of at most six characters is sent as aab301 and any other value as bab002,
	 * e.g. "123456" goes to aab301 and "1234567" to bab002.
	 */
	private String BAB002 = "";

	private ListView listView;
	private RelativeLayout mNoDatas;

	private TaskItemAdapter adapter;

	private PullToRefreshListView mPullRefreshListView;

	private LoadingDialog loading; // 请稍后...

	/**
	 * This points at the most recently created TaskActivity. It is cleared when that activity is
	 * destroyed.
	 */
	public static TaskActivity instance = null;

	/**
	 * Status code sent as bzr069 in each request; only the query methods change it.
	 */
	private String currentAction = QUERY_TYPE_DLR;// 当前业务类型 默认为查询待录入的信息
	/**
	 * Rows of every page loaded so far, in load order; the adapter is given this same list, so
	 * clearing or appending here and calling setDataChanged updates the screen.
	 */
	private List<Zr0m023OutListDTO> list = new ArrayList<Zr0m023OutListDTO>();

	// 记录当前 显示的是第几页
	private int currentPage = 1;
	// 总页数
	private int totalPage = 0;

	// 每页请求的条数
	private int REQUEST_COUNT = 15;

	/**
	 * Last successful response body; its total page and total count feed the page label and the
	 * count toast.
	 */
	private Zr0m023OutDTO zr0m023OutDTO = new Zr0m023OutDTO();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.acticity_task);
		// Published before initView so other code can reach this screen while it is alive;
		// onDestroy clears it only if it still points here.
		instance = this;
		initView();
		BZR068 = getIntent().getStringExtra(BaseVolume.BZR068);
		BZR071 = getIntent().getStringExtra(BaseVolume.BZR071);
		BAB002 = getIntent().getStringExtra(BaseVolume.BAB002);
		// Title is the business type's display name followed by the word for task.
		operateName.setText(YWTJ_TYPE.getNameByCode(BZR068) + "任务");
	}

	private void initView() {
		// The LoadingDialog is created here and shown or dismissed only through the handler and
		// the failure paths.
		numsPage = (TextView) findViewById(R.id.numsPage);
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.find).setOnClickListener(this);
		operateName = (TextView) findViewById(R.id.operateName);

		btnDlr = (Button) findViewById(R.id.dlrBtn);
		btnShz = (Button) findViewById(R.id.shzBtn);
		btnTg = (Button) findViewById(R.id.tgBtn);
		btnWtg = (Button) findViewById(R.id.wtgBtn);
		btnDqr = (Button) findViewById(R.id.dqrBtn);

		btnDlr.setOnClickListener(this);
		btnShz.setOnClickListener(this);
		btnTg.setOnClickListener(this);
		btnWtg.setOnClickListener(this);
		btnDqr.setOnClickListener(this);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.ywmx_list);
		noContentImage = (ImageView) findViewById(R.id.bus_noContentImage);
		contentAlert = (TextView) findViewById(R.id.bus_contentAlert);
		mNoDatas = (RelativeLayout) findViewById(R.id.no_content_yw);

		// initListView must run before operData because operData uses the inner ListView it
		// obtains, and the adapter made there must exist before onResume clears it.
		initListView();
		operData();

	}

	@Override
	protected void onResume() {
		// Reload from page 1 every time the screen comes back to the front, including the first
		// start, so changes made in the detail screens show up.
		list.clear();
		adapter.setDataChanged(list);
		currentPage = 1;
		totalPage = 0;

		getData();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * Failure handling depends on the page that failed. For a later page the shown rows stay and
	 * the page number is rolled back, so the next pull-up asks for the same page again: page 3
	 * fails, currentPage returns to 2, and the next pull requests 3. For the first page the list
	 * is replaced by the placeholder.
	 */
	private void handleRequestFailure() {
		if (currentPage > 1) {
			currentPage -= 1;
			if (loading.isShowing()) {
				loading.dismiss();
			}
			// The pull-up spinner keeps running until FinishRefresh completes it.
			new FinishRefresh().execute();
		} else {
			showNoContent("暂时无法获取数据");
		}
	}

	private void initListView() {
		listView = mPullRefreshListView.getRefreshableView();

		// Only pulling up from the bottom triggers a refresh; it is used purely to load the next
		// page.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Every branch that sends no request starts FinishRefresh so the spinner ends.
				if (!NetworkUtil.isNetworkAvailable(mContext)) {
					ToastUtil.showShortToast(mContext, "网络未连接");
					new FinishRefresh().execute();
				} else {
					// With totalPage 3 and currentPage 3 the user is told all data is loaded; with
					// totalPage still 0 no request is sent either.
					if (currentPage >= totalPage) {
						ToastUtil.showShortToast(mContext, "数据已加载完");
						new FinishRefresh().execute();
					} else {
						currentPage += 1 ;
						getData();
					}

				}

			}
		});

	}

	private void operData() {
		adapter = new TaskItemAdapter(list, this);
		listView.setAdapter(adapter);

		// 列表点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The adapter's row for a click is taken at position minus one, so the list's
				// first clickable position sits ahead of the adapter's items.
				Zr0m023OutListDTO zr0m023OutListDTO = list.get(position - 1);
				// 补录信息业务处理
				if (BZR068.equals(TASK_TYPE.ZR0M005.getCode())) {
					Bundle bundle = new Bundle();
					if (operFilter.equals(QUERY_TYPE_DLR)) {
						bundle.putSerializable("MSG_DETAILE_INF", zr0m023OutListDTO);// obj为自己的数据
						startActivity(new Intent(TaskActivity.this, TaskSocialInsuranceRegistration.class)
								.putExtras(bundle));
					} else if (operFilter.equals(QUERY_TYPE_SHZ)) {
						bundle.putSerializable("MSG_DETAILE_INF", zr0m023OutListDTO);// obj为自己的数据
						startActivity(new Intent(TaskActivity.this, PassRegistration.class).putExtras(bundle));
					} else if (operFilter.equals(QUERY_TYPE_TG)) {
						bundle.putSerializable("MSG_DETAILE_INF", zr0m023OutListDTO);// obj为自己的数据
						startActivity(new Intent(TaskActivity.this, PassRegistration.class).putExtras(bundle));
					} else if (operFilter.equals(QUERY_TYPE_WTG)) {
						bundle.putSerializable("MSG_DETAILE_INF", zr0m023OutListDTO);// obj为自己的数据
						bundle.putString("BZR068", BZR068);
						startActivity(new Intent(TaskActivity.this, TaskNotPassActivity.class).putExtras(bundle));
					} else if (operFilter.equals(QUERY_TYPE_DQR)) {
						bundle.putSerializable("MSG_DETAILE_INF", zr0m023OutListDTO);
						startActivity(new Intent(TaskActivity.this, TaskDqrActivity.class).putExtras(bundle));
					}
				}
				// 补录信息业务处理完成 ----------------------------------------------------------
				// 在线调查业务处理
				else if (BZR068.equals(TASK_TYPE.ZR0M006.getCode())) {

					// For this and the next two business types only the to-be-entered and
					// not-passed tabs open a screen; under-review and passed do nothing.
					if (operFilter.equals(QUERY_TYPE_DLR)) {

						Intent it = new Intent(TaskActivity.this, InsourceCheckActivity.class);
						it.putExtra("UserName", zr0m023OutListDTO.getAac002());
						// The task id bzr065 is passed as text under BaseVolume.TASKID, and
						// OPERATE_TYPE_FLG tells InsourceCheckActivity which survey kind to run.
						it.putExtra(BaseVolume.TASKID, zr0m023OutListDTO.getBzr065().toString());
						it.putExtra("OPERATE_TYPE_FLG", YWTJ_TYPE.ZR0M006.getOperateYype());
						startActivity(it);

					} else if (operFilter.equals(QUERY_TYPE_SHZ)) {
					} else if (operFilter.equals(QUERY_TYPE_TG)) {
					} else if (operFilter.equals(QUERY_TYPE_WTG)) {
						Intent intent = new Intent(TaskActivity.this, TaskNotPassActivity.class);
						intent.putExtra("MSG_DETAILE_INF", zr0m023OutListDTO);
						intent.putExtra("BZR068", BZR068);
						startActivity(intent);
					}

				}
				// 在线调查业务处理结束-----------------------------------------------------------------
				// 现场调查业务处理
				else if (BZR068.equals(TASK_TYPE.ZR0M007.getCode())) {
					if (operFilter.equals(QUERY_TYPE_DLR)) {
						Intent it = new Intent(TaskActivity.this, InsourceCheckActivity.class);
						it.putExtra("UserName", zr0m023OutListDTO.getAac002());
						it.putExtra(BaseVolume.TASKID, zr0m023OutListDTO.getBzr065().toString());
						it.putExtra("OPERATE_TYPE_FLG", YWTJ_TYPE.ZR0M007.getOperateYype());
						startActivity(it);
					} else if (operFilter.equals(QUERY_TYPE_SHZ)) {
					} else if (operFilter.equals(QUERY_TYPE_TG)) {
					} else if (operFilter.equals(QUERY_TYPE_WTG)) {
						Intent intent = new Intent(TaskActivity.this, TaskNotPassActivity.class);
						intent.putExtra("MSG_DETAILE_INF", zr0m023OutListDTO);
						intent.putExtra("BZR068", BZR068);
						startActivity(intent);
					}
				}
				// 现场调查业务处理结束-----------------------------------------------------------------------------
				// 入户调查业务处理开始
				else if (BZR068.equals(TASK_TYPE.ZR0M012.getCode())) {
					if (operFilter.equals(QUERY_TYPE_DLR)) {
						Intent it = new Intent(TaskActivity.this, InsourceCheckActivity.class);
						it.putExtra("UserName", zr0m023OutListDTO.getAac002());
						it.putExtra(BaseVolume.TASKID, zr0m023OutListDTO.getBzr065().toString());
						it.putExtra("OPERATE_TYPE_FLG", YWTJ_TYPE.ZR0M012.getOperateYype());
						startActivity(it);
					} else if (operFilter.equals(QUERY_TYPE_SHZ)) {
					} else if (operFilter.equals(QUERY_TYPE_TG)) {
					} else if (operFilter.equals(QUERY_TYPE_WTG)) {
						Intent intent = new Intent(TaskActivity.this, TaskNotPassActivity.class);
						intent.putExtra("MSG_DETAILE_INF", zr0m023OutListDTO);
						intent.putExtra("BZR068", BZR068);
						startActivity(intent);
					}

				}
				// 入户调查业务处理完成 ----------------------------------------------------------
				// 社保查询业务处理开始
				else if (BZR068.equals(TASK_TYPE.ZR0B010.getCode())) {
					// Social insurance query tasks open SocialQueryActivity with the task id and
					// the aac002 value as UserName, and no operate-type flag.
					if (operFilter.equals(QUERY_TYPE_DLR)) {
						Intent it = new Intent(TaskActivity.this, SocialQueryActivity.class);

						it.putExtra(BaseVolume.TASKID, zr0m023OutListDTO.getBzr065().toString());
						it.putExtra("UserName", zr0m023OutListDTO.getAac002());

						startActivity(it);
					} else if (operFilter.equals(QUERY_TYPE_SHZ)) {
					} else if (operFilter.equals(QUERY_TYPE_TG)) {
					} else if (operFilter.equals(QUERY_TYPE_WTG)) {
						Intent intent = new Intent(TaskActivity.this, TaskNotPassActivity.class);
						intent.putExtra("MSG_DETAILE_INF", zr0m023OutListDTO);
						intent.putExtra("BZR068", BZR068);
						startActivity(intent);
					}

				}
				// 社保查询业务处理完成 ----------------------------------------------------------

				TaskActivity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

			}
		});

		// 设置 listView 点击时候的背景色
		listView.setSelector(R.color.transparente_color);
	}

	/** 向服务器请求数据 */
	private void getData() {
		// Placeholders are hidden before the request, but the list itself becomes visible again
		// only when a successful response brings rows.
		noContentImage.setVisibility(View.GONE);
		mNoDatas.setVisibility(View.GONE);
		// 网络连接状态判断
		if (NetworkUtil.isNetworkAvailable(mContext)) {

			// 调用异步请求访问服务器
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
			Zr0m023InDTO zr0m023InDTO = new Zr0m023InDTO();
			zr0m023InDTO.setBzr068(BZR068);
			zr0m023InDTO.setBzr071(BZR071);
			// Same BAB002 rule as noted on the field: short codes go out as aab301, longer or
			// empty ones as bab002.
			if (!StringUtil.isEmpty(BAB002) && BAB002.length() <= 6) {
				zr0m023InDTO.setAab301(BAB002);
			} else {
				zr0m023InDTO.setBab002(BAB002);
			}

			// 0：待录入；1:审核中；2:通过；3:未通过；4:疑点
			zr0m023InDTO.setBzr069(currentAction);
			// 这里是查询的是当前是第几页
			zr0m023InDTO.setCurrent_page(currentPage);
			// 当前每页固定 设置为 15条
			zr0m023InDTO.setPage_count(REQUEST_COUNT);
			// InterfaceData builds the ZR0M023 request message from the input DTO; the handler
			// receives the outcome as messages.
			RequestXmlMessage rq = InterfaceData.ZR0M023(zr0m023InDTO);
			webservice.execute(rq);
		} else {
			ToastUtil.showShortToast(mContext, "网络未连接");
			// Without a network no request is sent and the placeholder replaces the list at once.
			this.showNoContent("暂时无法获取数据");
		}
	}

	private void showNoContent(String text) {
		// Dismissing the loading dialog here lets any path that ends in the empty state close it
		// as well.
		if (loading.isShowing()) {
			loading.dismiss();
		}
		contentAlert.setText(text);
		noContentImage.setVisibility(View.VISIBLE);
		// Hides the whole pull-to-refresh list, so further pull-ups are impossible until a later
		// successful response makes it visible.
		mPullRefreshListView.setVisibility(View.GONE);
		mNoDatas.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 返回
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			break;
		// 查找指定用户
		case R.id.find:
			// The search screen gets BZR068 and BAB002 but not BZR071.
			Intent intent = new Intent(this, TaskFindDataActivity.class);
			intent.putExtra(BaseVolume.BZR068, BZR068);
			intent.putExtra(BaseVolume.BAB002, BAB002);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		case R.id.dlrBtn:
			// Each status button first records the tab for row routing, then its query method sets
			// the request status, restyles the buttons and reloads from page 1.
			operFilter = QUERY_TYPE_DLR;
			queryDlr();
			break;
		case R.id.shzBtn:
			operFilter = QUERY_TYPE_SHZ;
			queryShz();
			break;
		case R.id.tgBtn:
			operFilter = QUERY_TYPE_TG;
			queryTg();
			break;
		case R.id.wtgBtn:
			operFilter = QUERY_TYPE_WTG;
			queryWtg();
			break;
		case R.id.dqrBtn:
			operFilter = QUERY_TYPE_DQR;
			queryDqr();
			break;

		default:
			break;
		}
	}

	/**
	 * Each query method follows one pattern: set currentAction, give the chosen button the pressed
	 * background and white text and the others normal ones, reset paging to page 1 with totalPage
	 * 0, empty the shared list, then request.
	 */
	private void queryDqr() {
		currentAction = QUERY_TYPE_DQR;
		btnDlr.setBackgroundResource(R.drawable.sample_down_normal);
		btnShz.setBackgroundResource(R.drawable.juzhuzafang_noraml);
		btnTg.setBackgroundResource(R.drawable.juzhuzafang_noraml);
		btnWtg.setBackgroundResource(R.drawable.juzhuzafang_noraml);
		btnDqr.setBackgroundResource(R.drawable.survey_down_press);

		btnDlr.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnShz.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnTg.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnWtg.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnDqr.setTextColor(getResources().getColor(R.color.white_color));
		currentPage = 1;
		totalPage = 0;
		// The list is cleared and the adapter told before the request, so stale rows of the
		// previous tab never show while the new page loads.
		list.clear();
		adapter.setDataChanged(list);
		getData();
	}

	private void queryWtg() {
		currentAction = QUERY_TYPE_WTG;
		btnDlr.setBackgroundResource(R.drawable.sample_down_normal);
		btnShz.setBackgroundResource(R.drawable.juzhuzafang_noraml);
		btnTg.setBackgroundResource(R.drawable.juzhuzafang_noraml);
		btnWtg.setBackgroundResource(R.drawable.juzhuzafang_noramlpress);
		btnDqr.setBackgroundResource(R.drawable.survey_down_normal);

		btnDlr.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnShz.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnTg.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnWtg.setTextColor(getResources().getColor(R.color.white_color));
		btnDqr.setTextColor(getResources().getColor(R.color.main_bg_color));
		currentPage = 1;
		totalPage = 0;
		list.clear();
		adapter.setDataChanged(list);
		getData();
	}

	private void queryTg() {
		currentAction = QUERY_TYPE_TG;
		btnDlr.setBackgroundResource(R.drawable.sample_down_normal);
		btnShz.setBackgroundResource(R.drawable.juzhuzafang_noraml);
		btnTg.setBackgroundResource(R.drawable.juzhuzafang_noramlpress);
		btnWtg.setBackgroundResource(R.drawable.juzhuzafang_noraml);
		btnDqr.setBackgroundResource(R.drawable.survey_down_normal);

		btnDlr.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnShz.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnTg.setTextColor(getResources().getColor(R.color.white_color));
		btnWtg.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnDqr.setTextColor(getResources().getColor(R.color.main_bg_color));
		currentPage = 1;
		totalPage = 0;
		list.clear();
		adapter.setDataChanged(list);
		getData();
	}

	private void queryShz() {
		currentAction = QUERY_TYPE_SHZ;
		btnDlr.setBackgroundResource(R.drawable.sample_down_normal);
		btnShz.setBackgroundResource(R.drawable.juzhuzafang_noramlpress);
		btnTg.setBackgroundResource(R.drawable.juzhuzafang_noraml);
		btnWtg.setBackgroundResource(R.drawable.juzhuzafang_noraml);
		btnDqr.setBackgroundResource(R.drawable.survey_down_normal);

		btnDlr.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnShz.setTextColor(getResources().getColor(R.color.white_color));
		btnTg.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnWtg.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnDqr.setTextColor(getResources().getColor(R.color.main_bg_color));
		currentPage = 1;
		totalPage = 0;
		list.clear();
		adapter.setDataChanged(list);
		getData();
	}

	// 查询待录入的数据
	private void queryDlr() {
		currentAction = QUERY_TYPE_DLR;
		btnDlr.setBackgroundResource(R.drawable.sample_down_press);
		btnShz.setBackgroundResource(R.drawable.juzhuzafang_noraml);
		btnTg.setBackgroundResource(R.drawable.juzhuzafang_noraml);
		btnWtg.setBackgroundResource(R.drawable.survey_down_normal);
		
		btnWtg.setBackgroundResource(R.drawable.juzhuzafang_noraml);
		btnDqr.setBackgroundResource(R.drawable.survey_down_normal);
		btnDlr.setTextColor(getResources().getColor(R.color.white_color));
		btnShz.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnTg.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnWtg.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnDqr.setTextColor(getResources().getColor(R.color.main_bg_color));
		currentPage = 1;
		totalPage = 0;
		list.clear();
		adapter.setDataChanged(list);
		getData();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key closes the screen with the same right-slide exit used by the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// 设置退场动画
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		}

		return super.onKeyDown(keyCode, event);
	}

	// 负责更新UI的操作
	private Handler handler = new Handler() {
		// Runs on the main thread for messages from AsyncWebserviceTask: 1 starts a request, 0
		// carries a ResponseXmlMessage, and negative codes report failures.
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:
				// The status text is set after show on every request, including each pull-up page.
				loading.show();
				loading.updateStatusText("请稍后...");
				break;

			case 0:
				if (loading.isShowing()) {
					loading.dismiss();

				}
				// The spinner is ended for every answered request, whatever the return code.
				new FinishRefresh().execute();
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				/**
				 * 检查业务是否处理成功
				 */
				if (result.getReturn_code().equals("0000")) {
					zr0m023OutDTO = (Zr0m023OutDTO) result.getResultset();
					if (zr0m023OutDTO != null) {
						totalPage = zr0m023OutDTO.getTotal_page();
						List<Zr0m023OutListDTO> temp = zr0m023OutDTO.getList();
						// A total of 0 pages means the query has no rows at all, so nothing is
						// appended.
						if (totalPage == 0) {
							// 如果后台返回的总页数为0 , 表示数据为空 , 这里要将试图重置
							mNoDatas.setVisibility(View.VISIBLE);
						} else {
							// A page with a null or empty list is skipped, leaving earlier rows in
							// place.
							if (temp != null && temp.size() > 0) {
								list.addAll(temp);
								adapter.setDataChanged(list);
							}
						}
						// The empty check uses the adapter's total, not this page, so an empty
						// later page still keeps the rows already shown.
						if (adapter.getCount() == 0) {
							showNoContent("暂无数据");
							numsPage.setText("");
							numsPage.setVisibility(View.GONE);
						} else {

							String title = "";

							if (operFilter.equals(QUERY_TYPE_DLR)) {
								title = "待录入";
							} else if (operFilter.equals(QUERY_TYPE_SHZ)) {
								title = "审核中";
							} else if (operFilter.equals(QUERY_TYPE_TG)) {
								title = "通过";

							} else if (operFilter.equals(QUERY_TYPE_WTG)) {
								title = "未通过";
							} else if (operFilter.equals(QUERY_TYPE_DQR)) {
								title = "疑点任务";
							}

							// The total count toast appears only for the first page, not on each
							// pull-up.
							if(currentPage == 1){
								ToastUtil.showShortToast(mContext, title + "数：" + zr0m023OutDTO.getTotal_count());
							}
							
							// Shows the last loaded page over the total, e.g. "2/5" after one
							// pull-up when the server reports five pages.
							numsPage.setText(currentPage + "" + "/" + zr0m023OutDTO.getTotal_page());

							mPullRefreshListView.setVisibility(View.VISIBLE);
							mNoDatas.setVisibility(View.GONE);
							numsPage.setVisibility(View.VISIBLE);
						}

					}
				} else {
					/**
					 * 提示服务器返回错误
					 */
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
					// A non-success code replaces the list with the placeholder even if earlier
					// pages were shown.
					showNoContent(result.getReturn_msg());
				}
				break;
			// The three failure codes are all handled the same way. Only their toasts differ.
			case -1:// 服务器响应异常
				ToastUtil.showShortToast(mContext, "服务器响应异常");
				handleRequestFailure();
				break;
			case -2:// 服务器数据异常
				ToastUtil.showShortToast(mContext, "服务器数据异常");
				handleRequestFailure();
				break;
			case -3:// 无法连接到服务器
				ToastUtil.showShortToast(mContext, "无法连接到服务器");
				handleRequestFailure();
				break;
			}

		}

	};

	/**
	 * Ends the pull-to-refresh spinner: the background step waits 500 milliseconds and
	 * onPostExecute then completes the refresh on the main thread, so the spinner always stays at
	 * least that long.
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// An interrupted sleep is ignored, and the refresh is still completed afterwards.
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			/**
			 * 隐藏 刷新样式
			 */
			mPullRefreshListView.onRefreshComplete();
		}

	}

}
