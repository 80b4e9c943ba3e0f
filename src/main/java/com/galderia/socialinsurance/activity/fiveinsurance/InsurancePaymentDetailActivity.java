/*
 * Shows a paged list of five-insurance payment details for the type passed in the starting intent,
 * with the title also taken from the intent. onCreate binds the views, then initData attaches the
 * adapter and requests page 1. Each reply arrives at the handler, which feeds rows to the adapter,
 * moves the page counter and switches between the list and the no-data panel. Pulling up from the
 * end requests the next page while rows remain. Every outcome ends the pull animation through
 * FinishRefresh.
 */
package com.galderia.socialinsurance.activity.fiveinsurance;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.adapter.PaymentDetailsAdapter;
import com.galderia.socialinsurance.data.constant.AAE140;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0q456OutDTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendeza.syx.socialinsurance.R;

/**
 *
 * 五险一金缴费明细
 *
 */
public class InsurancePaymentDetailActivity extends BaseActivity implements
		View.OnClickListener {
	// 标题
	private TextView title;
	// 返回按钮
	private LinearLayout backBtn;
	// 五险一金类型
	private String socialType;

	/**
	 * Never shown in this class; the handler only dismisses it if something else has shown it.
	 */
	private LoadingDialog loading;
	// 接口返回对象
	private Zr0q456OutDTO details = new Zr0q456OutDTO();
	// 当前页码
	int CURRENT_PAGE = 1;
	// 分页大小
	final int PAGE_COUNT = 3;
	// 总页码
	protected int totalPage;
	// 总条数
	private int totalCount = 0;
	private PullToRefreshListView mPullRefreshListView;
	private ListView listView;
	private PaymentDetailsAdapter mAdapter;
	private ImageView noContentImage;
	private TextView contentAlert;
	private RelativeLayout mNoDatas;
	private ProgressBar mProgressBar;
	// 标题文本
	private String textTitle = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_detail);
		// Both extras are read before initView and initData, because the title text and the first
		// request depend on them.
		socialType = this.getIntent().getStringExtra("socialType");
		textTitle = this.getIntent().getStringExtra("textTitle");
		initView();
		initData();
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setText(textTitle);
		mProgressBar = (ProgressBar) findViewById(R.id.largeProgressBar);
		noContentImage = (ImageView) findViewById(R.id.noContentImage);
		contentAlert = (TextView) findViewById(R.id.contentAlert);
		mNoDatas = (RelativeLayout) findViewById(R.id.no_content_msg);

		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);

		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		this.initListView();
	}

	private void initListView() {
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A pull-up loads more only when the network is up, a page count has
						// arrived, and the adapter holds fewer rows than the server's total. For
						// example, with totalCount 7 and 3 rows shown after page 1, it requests
						// page 2.
						if (NetworkUtil
								.isNetworkAvailable(InsurancePaymentDetailActivity.this.mContext)) {
							if (totalPage != 0
									&& mAdapter.getCount() < totalCount) {
								featchDetails();
							} else {
								// Nothing left to load, or nothing known yet (totalPage is still
								// 0), so only the refresh indicator is closed.
								new FinishRefresh().execute();
							}
						} else {
							ToastUtil
									.showShortToast(
											InsurancePaymentDetailActivity.this.mContext,
											"网络未连接,请检查网络");
							new FinishRefresh().execute();
						}
					}
				});
	}

	private void initData() {
		listView = mPullRefreshListView.getRefreshableView();
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The adapter starts from the empty field object; rows reach it later through setData in
		// the handler.
		mAdapter = new PaymentDetailsAdapter(details, mContext);
		listView.setAdapter(mAdapter);
		this.featchDetails();
	}

	private void featchDetails() {
		// A new task each time, since an AsyncTask instance can be executed only once. It reports
		// back through handler.
		AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
		RequestXmlMessage rq = null;
		// The XLN type is sent as ZR0Q006, the XNB type as ZR0Q005; every other type as ZR0Q004.
		if (socialType.equals(AAE140.CXJMYLBX_XLN.V())) {
			rq = InterfaceData.ZR0Q006(socialType, CURRENT_PAGE, PAGE_COUNT);
		} else if (socialType.equals(AAE140.CXJMYLBX_XNB.V())) {
			rq = InterfaceData.ZR0Q005(socialType, CURRENT_PAGE, PAGE_COUNT);
		} else {
			rq = InterfaceData.ZR0Q004(socialType, CURRENT_PAGE, PAGE_COUNT);
		}
		// The alert text is updated before each request, even for follow-up pages.
		contentAlert.setText("获取中");
		webservice.execute(rq);
	}

	/**
	 * 接口返回处理
	 */
	private Handler handler = new Handler() {
		// Result codes handled here: 0 carries a ResponseXmlMessage, and -1, -2 and -3 each show
		// their own toast. All four hide the progress bar and end the pull animation, so the list
		// never stays stuck in its refreshing state.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (loading.isShowing()) {
					loading.dismiss();
				}

				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;

				// "0000" is the only code treated as success; any other code shows the server's
				// message as a toast.
				if (result.getReturn_code().equals("0000")) {
					new FinishRefresh().execute();
					Zr0q456OutDTO temp = (Zr0q456OutDTO) ((result)
							.getResultset());
					// The totals are refreshed on every successful reply, and the pull-up check in
					// onRefresh relies on them.
					totalCount = temp.getTotal_count();
					totalPage = temp.getTotal_pages();

					if (temp.getList() != null && temp.getList().size() > 0) {
						// 添加数据
						mAdapter.setData(temp);
						// 增加页码
						CURRENT_PAGE++;
					}
					mProgressBar.setVisibility(View.GONE);
					// The adapter's row count decides the screen: with no rows the list is hidden
					// and the no-data panel is shown instead.
					if (mAdapter.getCount() == 0) {
						contentAlert.setText("暂无数据");
						noContentImage.setVisibility(View.VISIBLE);
						mPullRefreshListView.setVisibility(View.GONE);
						mNoDatas.setVisibility(View.VISIBLE);
					} else {
						mPullRefreshListView.setVisibility(View.VISIBLE);
						mNoDatas.setVisibility(View.GONE);
					}
				} else {
					mProgressBar.setVisibility(View.GONE);
					new FinishRefresh().execute();
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
				}

				break;
			case -1:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				mProgressBar.setVisibility(View.GONE);
				new FinishRefresh().execute();
				ToastUtil.showShortToast(mContext, "服务器响应异常");
				break;
			case -2:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				mProgressBar.setVisibility(View.GONE);
				new FinishRefresh().execute();
				ToastUtil.showShortToast(mContext, "服务器数据异常");
				break;
			case -3:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				mProgressBar.setVisibility(View.GONE);
				new FinishRefresh().execute();
				ToastUtil.showShortToast(mContext, "无法连接到服务器");
				break;
			default:
				break;
			}
		}

	};

	/**
	 * The back key closes the screen with the same slide animation as the back button, then still
	 * passes the event to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out,
					R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_out,
					R.anim.push_right_in);
			break;
		default:
			break;
		}
	}

	/**
	 * Waits about half a second on a background thread, then calls onRefreshComplete on the UI
	 * thread in onPostExecute. If the wait is interrupted, the exception is swallowed and the
	 * refresh still completes.
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mPullRefreshListView.onRefreshComplete();
		}
	}
}
