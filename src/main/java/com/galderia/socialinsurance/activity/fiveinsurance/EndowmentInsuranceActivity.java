/*
 * Shows endowment insurance records in a pull-to-refresh list whose heading comes from the
 * "textTitle" intent extra. onCreate binds the views and the pull listener. initData then sets
 * bottom-only pulling and calls featchDetails, which sends the argument-free ZR0Q010 request
 * through AsyncWebserviceTask. The handler receives the result. On success it builds a fresh
 * EndownmentReceiveAdapter over the returned DTO and fixes totalPage at 1, so later pulls only
 * show a completion toast. The adapter exists only after a successful response with a non-empty
 * list.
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
import com.galderia.socialinsurance.adapter.EndownmentReceiveAdapter;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.TimerUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0q010OutDTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendeza.syx.socialinsurance.R;

/**
 * 养老保险查询
 * 
 * 
 */
public class EndowmentInsuranceActivity extends BaseActivity implements
		View.OnClickListener {

// ===========================================================
// Fields
// ===========================================================
	private TextView title;

	private LinearLayout backBtn;

	private RelativeLayout mNoDatas;

	private Zr0q010OutDTO details = new Zr0q010OutDTO();

	private ProgressBar mProgressBar;

	/** 缓存当前页面 */
	int CURRENT_PAGE = 1;

	/** 数据内容提示文字 */
	private TextView contentAlert;

	/** 内容无数据提示图片 */
	private ImageView noContentImage;

	private PullToRefreshListView mPullRefreshListView;
	private EndownmentReceiveAdapter mAdapter;

	private ListView listView;
	/**
	 * Left at 0 until a success, so a pull before then sends the request again; each success sets
	 * it to 1.
	 */
	protected int totalPage;
	private String socialType;

	final int PAGE_COUNT = 3;

	private int totalCount = 0;
	private String textTitle;
	/**
	 * Dismissed, if showing, as each handler message arrives.
	 */
	private LoadingDialog loading;

// ===========================================================
// Methods for/from SuperClass/Interfaces
// ===========================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_detail);
		socialType = getIntent().getStringExtra("socialType");
		textTitle = getIntent().getStringExtra("textTitle");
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
		// The caller supplies the heading through the intent rather than it being fixed here.
		title.setText(textTitle);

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
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (NetworkUtil
								.isNetworkAvailable(EndowmentInsuranceActivity.this.mContext)) {
							// 分页作用
							if (EndowmentInsuranceActivity.this.totalPage != 1) {
								featchDetails();
							} else {
								ToastUtil.showShortToast(
										EndowmentInsuranceActivity.this.mContext,
										"数据加载完成");
								new FinishRefresh().execute();
							}
						} else {
							ToastUtil.showShortToast(
									EndowmentInsuranceActivity.this.mContext,
									"网络未连接,请检查网络");
							new FinishRefresh().execute();
						}
					}
				});
	}

	/** 初始化数据 */
	private void initData() {
		listView = mPullRefreshListView.getRefreshableView();
		// Pulling is allowed only from the bottom. No adapter is set here, so the list stays empty
		// until a successful, non-empty response.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		featchDetails();
	}

	/** 获取数据 */
	private void featchDetails() {
		AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
		// The request takes no page or type arguments, so every call sends the same request.
		RequestXmlMessage rq = InterfaceData.ZR0Q010();
		contentAlert.setText("获取中");
		webservice.execute(rq);
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				// Every message first dismisses the loading dialog if it is up. The three failure
				// codes then hide the spinner, end the pull and toast server response error, bad
				// server data or no connection.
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
			case 0:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				// A return code of 0000 marks success; anything else goes to the branch that
				// toasts return_msg.
				if (result.getReturn_code().equals("0000")) {
					new FinishRefresh().execute();
					Zr0q010OutDTO temp = (Zr0q010OutDTO) result.getResultset();
					// The response's own totals are not read; fixing both at 1 makes this a
					// single-page screen for the pull listener.
					EndowmentInsuranceActivity.this.totalCount = 1;
					EndowmentInsuranceActivity.this.totalPage = 1;
					if (temp.getList() != null && temp.getList().size() > 0) {

						// A new adapter replaces the list contents on each success, so repeated
						// pulls show only the latest response rather than appending to it.
						mAdapter = new EndownmentReceiveAdapter(temp, mContext);
						listView.setAdapter(mAdapter);

					}

					mProgressBar.setVisibility(View.GONE);
					// A null or empty list shows the no-data view.
					if (temp.getList() == null || temp.getList().size() == 0) {
						contentAlert.setText("暂无数据");
						noContentImage.setVisibility(View.VISIBLE);
						mPullRefreshListView.setVisibility(View.GONE);
						mNoDatas.setVisibility(View.VISIBLE);
					} else {
						mPullRefreshListView.setVisibility(View.VISIBLE);
						mNoDatas.setVisibility(View.GONE);
					}
				} else {
					// On a non-0000 code the server's message is shown and this activity is handed
					// to TimerUtil.delayBack.
					ToastUtil.showShortToast(
							EndowmentInsuranceActivity.this.mContext,
							result.getReturn_msg());
					TimerUtil.delayBack(EndowmentInsuranceActivity.this);
				}
				break;
			}
		}
	};

	/**
	 * Waits 500 ms off the UI thread, then ends the pull indicator on the UI thread; an interrupt
	 * just cuts the wait short.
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
		// The back key and the back button both finish with the same slide animation; here the key
		// event is still forwarded to the superclass.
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
