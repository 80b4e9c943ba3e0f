/*
 * Shows a paged, pull-to-load list of yearly account ledger records for the insurance type passed
 * in the "socialType" intent extra. onCreate binds the views and wires the pull listener. initData
 * then attaches an adapter over an empty DTO and requests the first page through featchDetails.
 * Each request runs on AsyncWebserviceTask and reports back to the handler, which stores the
 * server's totals, feeds non-empty pages to the adapter and advances CURRENT_PAGE, so the next
 * pull asks for the following page. The handler, the pull listener and FinishRefresh share
 * CURRENT_PAGE, totalPage, totalCount and the adapter.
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
import com.galderia.socialinsurance.adapter.AccountYearInquiryAdapter;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0q012OutDTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendeza.syx.socialinsurance.R;

/**
 * 账户年台账查询
 *
 */
public class AccountYearInquiryActivity extends BaseActivity implements View.OnClickListener {

// ===========================================================
// Fields
// ===========================================================

	private TextView title;

	private LinearLayout backBtn;

	private RelativeLayout mNoDatas;

	private Zr0q012OutDTO details = new Zr0q012OutDTO();

	private ProgressBar mProgressBar;
	
	/** 缓存当前页面 */
	int CURRENT_PAGE = 1;

	/**
	 * Rows asked for per request, sent together with CURRENT_PAGE to InterfaceData.ZR0Q012.
	 */
	final int PAGE_COUNT = 3;
	
	/** 数据内容提示文字 */
	private TextView contentAlert;

	/** 内容无数据提示图片 */
	private ImageView noContentImage;

	private PullToRefreshListView mPullRefreshListView;
	private AccountYearInquiryAdapter mAdapter;

	private ListView listView;
	/**
	 * Page count from the last successful response; it stays 0 until then, and while it is 0 a
	 * pull only ends the refresh.
	 */
	protected int totalPage;
	private String socialType;

	/**
	 * Record total reported by the server; a pull loads more only while the adapter holds fewer
	 * items than this.
	 */
	private int totalCount = 0;

// ===========================================================
// Methods for/from SuperClass/Interfaces
// ===========================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_detail);
		// Passed unchanged into every ZR0Q012 request.
		socialType = getIntent().getStringExtra("socialType");
		initView();
		initData();
	}

// ===========================================================
// Methods
// ===========================================================

	/**
	 * 初始化组件
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setText("账户年台账查询");
		mProgressBar = (ProgressBar) findViewById(R.id.largeProgressBar);

		noContentImage = (ImageView) findViewById(R.id.noContentImage);
		contentAlert = (TextView) findViewById(R.id.contentAlert);
		mNoDatas = (RelativeLayout) findViewById(R.id.no_content_msg);
		backBtn = (LinearLayout) findViewById(R.id.back_btn);

		backBtn.setOnClickListener(this);
		initListView();
	}

	private void initListView() {
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (NetworkUtil
								.isNetworkAvailable(AccountYearInquiryActivity.this.mContext)) {
							// Fetch only after a successful response has set totalPage and while
							// rows remain. With totalCount 7 and 3 rows in the adapter, 3 < 7, so
							// the next page is requested; otherwise the pull animation is just
							// ended.
							if (AccountYearInquiryActivity.this.totalPage != 0
									&& AccountYearInquiryActivity.this.mAdapter
											.getCount() < AccountYearInquiryActivity.this.totalCount) {
								featchDetails();
							} else {
								new FinishRefresh().execute();
							}
						} else {
							ToastUtil.showShortToast(
									AccountYearInquiryActivity.this.mContext,
									"网络未连接,请检查网络");
							new FinishRefresh().execute();
						}
					}
				});
	}

	/** 初始化数据 */
	private void initData() {
		listView = mPullRefreshListView.getRefreshableView();
		// Pulling is allowed only from the bottom, so the gesture acts as load-more.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// The adapter is bound before any data arrives so the handler can push pages into it with
		// setData.
		mAdapter = new AccountYearInquiryAdapter(details,mContext);
		listView.setAdapter(mAdapter);
		
		featchDetails();
	}

	/** 获取数据 */
	private void featchDetails() {
		// A new task is built per call, since an AsyncTask instance can be executed only once; its
		// result comes back as a Message on handler.
		AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
		RequestXmlMessage rq = InterfaceData.ZR0Q012(socialType,
				CURRENT_PAGE, PAGE_COUNT);
		contentAlert.setText("获取中");
		webservice.execute(rq);
	}

	/**
	 * Created during field initialisation, so its messages run on the thread that builds the
	 * activity, where touching views is allowed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Each failure code hides the spinner, ends any pull in progress and toasts server
			// response error, bad server data or no connection; CURRENT_PAGE is not advanced, so
			// the next pull retries the same page.
			case -1:
				mProgressBar.setVisibility(View.GONE);
				new FinishRefresh().execute();
				ToastUtil.showShortToast(mContext,
						"服务器响应异常");
				break;
			case -2:
				mProgressBar.setVisibility(View.GONE);
				new FinishRefresh().execute();
				ToastUtil.showShortToast(mContext,
						"服务器数据异常");
				break;
			case -3:
				mProgressBar.setVisibility(View.GONE);
				new FinishRefresh().execute();
				ToastUtil.showShortToast(mContext,
						"无法连接到服务器");
				break;
			case 0:
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				// A return code of 0000 marks success; any other code toasts the server's
				// return_msg instead.
				if (result.getReturn_code().equals("0000")) {
					new FinishRefresh().execute();
					Zr0q012OutDTO temp = (Zr0q012OutDTO) result
							.getResultset();
					AccountYearInquiryActivity.this.totalCount = temp
							.getTotal_count();
					AccountYearInquiryActivity.this.totalPage = temp
							.getTotal_pages();
					// The page counter moves only when rows came back, so an empty page is asked
					// for again on the next pull.
					if (temp.getList() != null && temp.getList().size() > 0) {
						mAdapter.setData(temp);
						CURRENT_PAGE++;
					}

					mProgressBar.setVisibility(View.GONE);
					// Emptiness is judged from the adapter, not from this page, so rows already
					// shown keep the list visible.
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
					ToastUtil.showShortToast(
							AccountYearInquiryActivity.this.mContext,
							result.getReturn_msg());
				}
				break;
			}
		}
	};

	/**
	 * Waits 500 ms on a background thread, then ends the pull indicator on the UI thread without
	 * blocking it; an interrupt just cuts the wait short.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes with the slide animation but still passes the event to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.push_right_out,
					R.anim.push_right_in);// 返回
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			// 返回时的动画
			overridePendingTransition(R.anim.push_right_out,
					R.anim.push_right_in);
			break;
		}
	}

}
