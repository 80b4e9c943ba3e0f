/*
 * Shows a paged list of medical reimbursement records fetched through AsyncWebserviceTask. It
 * loads the first page on create and another page each time the user pulls up from the bottom of
 * the list. featchDetails sends a ZR0Q008 request for CURRENT_PAGE. The handler then reads the
 * reply on the main thread, stores the server's totals, passes the data to the adapter, advances
 * the page and switches between the list and the empty-state view. Every reply path ends with
 * FinishRefresh, which closes the pull indicator after a short delay.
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
import com.galderia.socialinsurance.adapter.MedicareReimbursementAdapter;
import com.galderia.socialinsurance.data.constant.AAE140;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0q008OutDTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendeza.syx.socialinsurance.R;

/**
 * 医保统筹报销查询、列表页面
 * 
 */
public class MedicareReimbursementActivity extends BaseActivity implements
		View.OnClickListener {

	// 报销信息列表
	private PullToRefreshListView mPullRefreshListView;
	private RelativeLayout mNoDatas;
	private ProgressBar mProgressBar;
	private ListView listView;
	private TextView contentAlert;
	private ImageView noContentImage;
	private MedicareReimbursementAdapter mAdapter;

	private String socialType;
	// 报销数据
	private Zr0q008OutDTO details = new Zr0q008OutDTO();
	/**
	 * Next page to request, starting at 1. It advances only when a reply carries at least one
	 * record, so an empty page is asked for again on the next pull.
	 */
	int CURRENT_PAGE = 1;
	/**
	 * Rows asked for in each request, passed with CURRENT_PAGE to InterfaceData.ZR0Q008.
	 */
	final int PAGE_COUNT = 3;
	/**
	 * Server-reported totals, overwritten by every successful reply. While totalPage is still 0, a
	 * pull only ends the refresh and sends nothing.
	 */
	private int totalCount = 0;
	protected int totalPage;

	private TextView title;
	private LinearLayout backBtn;
	private LoadingDialog loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_detail);
		// The launching intent must carry a "socialType" extra, because featchDetails calls equals
		// on it.
		socialType=getIntent().getStringExtra("socialType");
		initView();
		initData();
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setText("医保统筹报销查询");
		mProgressBar = (ProgressBar) findViewById(R.id.largeProgressBar);
		noContentImage = (ImageView) findViewById(R.id.noContentImage);
		contentAlert = (TextView) findViewById(R.id.contentAlert);
		mNoDatas = (RelativeLayout) findViewById(R.id.no_content_msg);

		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);

		initListView();
	}

	private void initListView() {
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						if (NetworkUtil
								.isNetworkAvailable(MedicareReimbursementActivity.this.mContext)) {
							// Fetch again only when the server has reported pages and the adapter
							// shows fewer rows than totalCount. For example, with totalCount 7 and
							// 3 rows shown another request goes out, but with 7 rows shown the
							// refresh is just closed.
							if (totalPage != 0
									&& mAdapter.getCount() < totalCount) {
								featchDetails();
							} else {
								// No request means no reply will arrive to close the pull
								// indicator, so it is closed here.
								new FinishRefresh().execute();
							}
						} else {
							ToastUtil.showShortToast(MedicareReimbursementActivity.this.mContext,
									"网络未连接,请检查网络");
							new FinishRefresh().execute();
						}
					}
				});
	}

	private void initData() {
		listView = mPullRefreshListView.getRefreshableView();
		// PULL_FROM_END means only pulling up past the last row triggers onRefresh, which
		// therefore acts as load-more.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The adapter starts on the empty DTO so the list is attached before the first reply
		// arrives.
		mAdapter = new MedicareReimbursementAdapter(details, mContext);
		listView.setAdapter(mAdapter);
		featchDetails();

	}
	/**
	 * 获取医保统筹报销信息
	 */
	private void featchDetails() {
		AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
		RequestXmlMessage rq;
		if(socialType.equals(AAE140.CXJMYLBX_XLN.V())){
			rq = InterfaceData.ZR0Q008(CURRENT_PAGE, PAGE_COUNT);
		}else{
			rq = InterfaceData.ZR0Q008(CURRENT_PAGE, PAGE_COUNT);
		}
		
		// Status text for the empty-state area while the request runs; the handler replaces it
		// when the result has no rows.
		contentAlert.setText("获取中");
		webservice.execute(rq);
	}

	private Handler handler = new Handler() {
		// Receives the task's messages on the main thread. Code 0 carries a ResponseXmlMessage,
		// while -1, -2 and -3 are failures that each show their own toast; other codes are
		// ignored. Every handled code hides the progress bar and ends the pull refresh.
		public void handleMessage(Message msg) {
			ResponseXmlMessage result;
			switch (msg.what) {
			case 0:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				result = (ResponseXmlMessage) msg.obj;
				// "0000" is the only return code treated as success; any other code shows the
				// server's return_msg as a toast.
				if (result.getReturn_code().equals("0000")) {
					new FinishRefresh().execute();
					Zr0q008OutDTO temp = (Zr0q008OutDTO) result.getResultset();
					totalCount = temp.getTotal_count();
					totalPage = temp.getTotal_pages();
					if (temp.getList() != null && temp.getList().size() > 0) {
						mAdapter.setData(temp);
						// Advance only when rows arrived, so the next pull asks for the following
						// page.
						CURRENT_PAGE++;
					}
					mProgressBar.setVisibility(View.GONE);
					// The empty-state layout replaces the list only when the adapter has no rows
					// at all, so the list stays visible as long as the adapter holds any rows.
					if (mAdapter.getCount() == 0) {
						contentAlert.setText("暂无数据");
						noContentImage.setVisibility(View.VISIBLE);
						mPullRefreshListView.setVisibility(View.GONE);
						mNoDatas.setVisibility(View.VISIBLE);
					}else{
						mPullRefreshListView.setVisibility(View.VISIBLE);
						mNoDatas.setVisibility(View.GONE);
					}
				} else {
					mProgressBar.setVisibility(View.GONE);
					new FinishRefresh().execute();
					ToastUtil.showShortToast(MedicareReimbursementActivity.this.mContext,
							result.getReturn_msg());
				}
				break;
			case -1:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				mProgressBar.setVisibility(View.GONE);
				new FinishRefresh().execute();
				ToastUtil.showShortToast(MedicareReimbursementActivity.this.mContext,
						"服务器响应异常");
				break;

			case -2:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				mProgressBar.setVisibility(View.GONE);
				new FinishRefresh().execute();
				ToastUtil.showShortToast(MedicareReimbursementActivity.this.mContext,
						"服务器数据异常");
				break;
			case -3:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				mProgressBar.setVisibility(View.GONE);
				new FinishRefresh().execute();
				ToastUtil.showShortToast(MedicareReimbursementActivity.this.mContext,
						"无法连接到服务器");
				break;
			default:
				break;
			}
		};
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key closes the screen with the same slide animation as the back button.
			this.finish();
			overridePendingTransition(R.anim.push_right_out,
					R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			overridePendingTransition(R.anim.push_right_out,
					R.anim.push_right_in);
			break;

		default:
			break;
		}
	}

	/**
	 * 刷新功能完成
	 *
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The 500 ms pause runs off the main thread; onPostExecute then calls
				// onRefreshComplete on the main thread, so the indicator is closed half a second
				// after the reply is handled.
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			MedicareReimbursementActivity.this.mPullRefreshListView.onRefreshComplete();
		}
	}
}
