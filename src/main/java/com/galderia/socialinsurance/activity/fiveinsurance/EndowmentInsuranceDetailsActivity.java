/*
 * Shows a paged list of detail records fetched by the ZR0Q011 web-service request, and loads
 * further pages when the user pulls from the end of the list. onCreate reads the title extra,
 * builds the views, binds an adapter over an initially empty DTO and sends the first request. Each
 * AsyncWebserviceTask reports back through the Handler. On success the Handler gives the result to
 * the adapter, advances the page counter and switches between the list and the empty-state panel.
 * Every case the Handler handles ends the pull animation through FinishRefresh.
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
import com.galderia.socialinsurance.adapter.EndownmentReceiveDetailAdapter;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0q011OutDTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendeza.syx.socialinsurance.R;

public class EndowmentInsuranceDetailsActivity extends BaseActivity implements
		View.OnClickListener {
	private ProgressBar mProgressBar;
	private LinearLayout backBtn;
	private TextView title;
	private PullToRefreshListView mPullRefreshListView;
	private ListView listView;
	private EndownmentReceiveDetailAdapter mAdapter;
	private Zr0q011OutDTO details = new Zr0q011OutDTO();
	/**
	 * Next page to request, starting at 1. It advances only when a response brings a non-empty
	 * list, so an empty page is requested again on the next pull.
	 */
	int CURRENT_PAGE = 1;
	/**
	 * Rows per page sent with every request.
	 */
	final int PAGE_COUNT = 3;
	private RelativeLayout mNoDatas;
	private TextView contentAlert;
	private ImageView noContentImage;
	private LoadingDialog loading;
	/**
	 * Set from the last successful response; while it is still 0, a pull never fetches.
	 */
	protected int totalPage;
	private String socialType;
	private String textTitle;
	private int totalCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_detail);
		socialType = getIntent().getStringExtra("socialType");
		textTitle = getIntent().getStringExtra("textTitle");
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
		initListView();
	}

	private void initListView() {
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (NetworkUtil.isNetworkAvailable(mContext)) {
					// Example: with totalCount 7 and getCount 6, another fetch runs; with getCount
					// 7, the pull only ends its animation.
					if (totalPage != 0
							&& mAdapter.getCount() < totalCount) {
						featchDetails();
					}else{
						new FinishRefresh().execute();
					}
				}else{
					ToastUtil.showShortToast(mContext, "网络未连接,请检查网络");
					new FinishRefresh().execute();
				}
			}

		});
	}

	private void initData() {
		listView = mPullRefreshListView.getRefreshableView();
		// Only a pull at the bottom triggers onRefresh, which is what loads the next page.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mAdapter = new EndownmentReceiveDetailAdapter(details, mContext);
		listView.setAdapter(mAdapter);
		featchDetails();
	}

	private void featchDetails() {
		AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
		// The page number is read here and is increased only later, in the handler, after a
		// non-empty response.
		RequestXmlMessage rq = InterfaceData.ZR0Q011(CURRENT_PAGE, PAGE_COUNT);
		contentAlert.setText("获取中");
		webservice.execute(rq);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out,
					R.anim.push_right_in);
		}
		// After finishing with the slide animation, the back key is still passed to the
		// superclass.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Created while the activity is constructed, so it delivers on the main thread and may touch
	 * views. Codes -1, -2 and -3 are failures that hide the progress bar, end the refresh and show
	 * a toast. Code 0 carries a ResponseXmlMessage in msg.obj.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case -1:
				if (loading.isShowing())
					loading.dismiss();
				mProgressBar.setVisibility(View.GONE);
				new FinishRefresh().execute();
				ToastUtil.showShortToast(mContext, "服务器响应异常");
				break;
			case -2:
				if (loading.isShowing())
					loading.dismiss();
				mProgressBar.setVisibility(View.GONE);
				new FinishRefresh().execute();
				ToastUtil.showShortToast(mContext, "服务器数据异常");
				break;
			case -3:
				if (loading.isShowing())
					loading.dismiss();
				mProgressBar.setVisibility(View.GONE);
				new FinishRefresh().execute();
				ToastUtil.showShortToast(mContext, "无法连接到服务器");
				break;
			case 0:
				if (loading.isShowing())
					loading.dismiss();
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				// Only return code "0000" counts as success; any other code ends the refresh and
				// shows the server's message.
				if (result.getReturn_code().equals("0000")) {
					new FinishRefresh().execute();
					Zr0q011OutDTO temp = (Zr0q011OutDTO) result.getResultset();
					totalCount = temp.getTotal_count();
					totalPage =  temp.getTotal_pages();
					// A null or empty list leaves the adapter and CURRENT_PAGE unchanged, though
					// totalCount and totalPage are still updated.
					if (temp.getList() != null && temp.getList().size() > 0) {
						mAdapter.setData(temp);
						CURRENT_PAGE++;
					}
					mProgressBar.setVisibility(View.GONE);
					// When the adapter is empty, the pull list is hidden behind the no-content
					// panel, so no further pull can be made from this screen.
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
			}
		};
	};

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

	// Waits briefly, then ends the pull-to-refresh animation on the UI thread.
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// An interruption is ignored; the wait just ends early and onPostExecute still
				// completes the refresh.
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
