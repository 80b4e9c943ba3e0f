/*
 * Shows a paged detail list for one statistics row handed over by the previous screen, fetched
 * through the ZR0M010 request. onCreate reads that row and the time filter, then getData sends the
 * current page number and page size through AsyncWebserviceTask. The Handler takes the reply on
 * the main thread, appends rows to the shared list and switches between the list and an
 * empty-state panel. Pulling up from the end requests the next page until totalPage is reached,
 * and failures roll currentPage back through onLoadFailed. Each handler path ends the pull-up
 * spinner through FinishRefresh, which waits half a second first.
 */
package com.galderia.socialinsurance.activity.baseApp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.adapter.BusStaDetailAdapter;
import com.galderia.socialinsurance.data.constant.BZR030;
import com.galderia.socialinsurance.data.constant.YWTJ_TYPE;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m009OutListDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m010InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m010OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m010OutListDTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;

public class BusStaDetail extends BaseActivity implements View.OnClickListener {

	private LinearLayout backBtn;

	private BusStaDetailAdapter adapter;

	/**
	 * Rows from every page are appended here and the adapter is handed this same list; nothing in
	 * this class clears it.
	 */
	private List<Zr0m010OutListDTO> list = new ArrayList<Zr0m010OutListDTO>();

	/** ListView */
	private ListView listView;

	/** 上拉刷新控件 */
	private PullToRefreshListView mPullRefreshListView;

	private Zr0m009OutListDTO zr0m009OutListDTO = new Zr0m009OutListDTO();

	private Zr0m010OutDTO zr0m010OutDTO = new Zr0m010OutDTO();

	private TextView msgTitle;

	private RelativeLayout mNoDatas;

	private ProgressBar mProgressBar;

	/** 暂时没有内容显示的图片。 */
	private ImageView noContentImage;

	/** 未得到数据显示的文字提示。 */
	private TextView contentAlert;

	/**
	 * Sent as page_count on each request.
	 */
	private int REQUEST_COUNT = 15; // 每次请求多少条数据

	/**
	 * Counts from 1. It is raised before a pull-up request and lowered again by onLoadFailed, so
	 * after a failure it names the last page that did load.
	 */
	private int currentPage = 1; // 当前加载到第几页

	/**
	 * Stays 0 until the first successful reply; a pull-up before then sees 1 >= 0 and reports
	 * everything loaded.
	 */
	private int totalPage = 0; // 总共多少页

	private String timeFilter; // 查询类型，按周，按月，按季度

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_busstadetail_list);
		initView();
		// The extra is required; without it getBac060 on the next line would throw.
		zr0m009OutListDTO = (Zr0m009OutListDTO) getIntent()
				.getSerializableExtra(BaseVolume.GOTO_STATISTICS_DETAILE);
		msgTitle.setText(YWTJ_TYPE.getNameByCode(zr0m009OutListDTO.getBac060())
				+ "统计");
		// Must be set before getData, which calls equals on it.
		timeFilter = getIntent().getStringExtra(BaseVolume.STATISTICS_TIMEFILTER);
		getData();
	}

	private void initView() {
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.ywmx_list);
		mProgressBar = (ProgressBar) findViewById(R.id.bus_largeProgressBar);
		noContentImage = (ImageView) findViewById(R.id.bus_noContentImage);
		contentAlert = (TextView) findViewById(R.id.bus_contentAlert);
		mNoDatas = (RelativeLayout) findViewById(R.id.no_content_yw);
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		msgTitle = (TextView) findViewById(R.id.msgTitle);
		backBtn.setOnClickListener(this);
		// Must run before the adapter is attached, because it is what assigns listView from the
		// pull-to-refresh widget.
		initListView();
		adapter = new BusStaDetailAdapter(list, this);
		listView.setAdapter(adapter);
	}

	/**
	 * 从服务器上拉取数据
	 */
	private void getData() {
	    if (NetworkUtil.isNetworkAvailable(mContext)) {
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
			Zr0m010InDTO zr0m010InDTO = new Zr0m010InDTO();
			zr0m010InDTO.setBac060(zr0m009OutListDTO.getBac060());
			// A filter matching none of the three keys leaves bzr030 unset on the request.
			if(timeFilter.equals(BaseVolume.STATISTICS_WEEK)){
				zr0m010InDTO.setBzr030(BZR030.BZ.V());
			}else if(timeFilter.equals(BaseVolume.STATISTICS_MONTH)){
				zr0m010InDTO.setBzr030(BZR030.BY.V());
			}else if(timeFilter.equals(BaseVolume.STATISTICS_SEASON)){
				zr0m010InDTO.setBzr030(BZR030.BJD.V());
			}
			zr0m010InDTO.setCurrent_page(currentPage);
			zr0m010InDTO.setPage_count(REQUEST_COUNT);
			RequestXmlMessage rq = InterfaceData.ZR0M010(zr0m010InDTO);
			contentAlert.setText("获取中");
			webservice.execute(rq);
		} else {
			// Offline: the empty panel replaces the list, whatever was already loaded.
			ToastUtil.showShortToast(mContext,"网络未连接");
			mProgressBar.setVisibility(View.GONE);
			contentAlert.setText("暂时无法获取数据");
			noContentImage.setVisibility(View.VISIBLE);
			mPullRefreshListView.setVisibility(View.GONE);
			mNoDatas.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化ListView
	 */
	private void initListView() {
		this.listView = this.mPullRefreshListView.getRefreshableView();
		// Only pull-up from the end is enabled, so a refresh always means "load the next page".
		this.mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 设置成只可以上拉加载
		this.mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (NetworkUtil.isNetworkAvailable(mContext)) {
							// Example: with totalPage 3, currentPage 3 gives the toast and no
							// request, while currentPage 2 becomes 3 and fetches page 3.
							if (currentPage >= totalPage) {
								ToastUtil.showShortToast(mContext,"数据已加载完");
								// The widget stays in its refreshing state until
								// onRefreshComplete, so it must be closed even when nothing is
								// fetched.
								new FinishRefresh().execute();
							} else {
								currentPage++;
								getData();
							}
						} else {
							ToastUtil.showShortToast(mContext,"网络未连接");
							new FinishRefresh().execute();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			break;
		default:
			break;
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Codes -1, -2 and -3 differ only in the toast; each rolls the page back and hides the
			// list behind the empty panel.
			case -1:
				mProgressBar.setVisibility(View.GONE);
				ToastUtil.showShortToast(mContext,"服务器响应异常");
				onLoadFailed();
				mProgressBar.setVisibility(View.GONE);
				contentAlert.setText("暂时无法获取数据");
				noContentImage.setVisibility(View.VISIBLE);
				mPullRefreshListView.setVisibility(View.GONE);
				mNoDatas.setVisibility(View.VISIBLE);
				break;
			case -2:
				mProgressBar.setVisibility(View.GONE);
				ToastUtil.showShortToast(mContext,"服务器数据异常");
				onLoadFailed();
				mProgressBar.setVisibility(View.GONE);
				contentAlert.setText("暂时无法获取数据");
				noContentImage.setVisibility(View.VISIBLE);
				mPullRefreshListView.setVisibility(View.GONE);
				mNoDatas.setVisibility(View.VISIBLE);
				break;
			case -3:
				mProgressBar.setVisibility(View.GONE);
				ToastUtil.showShortToast(mContext,"无法连接到服务器");
				onLoadFailed();
				mProgressBar.setVisibility(View.GONE);
				contentAlert.setText("暂时无法获取数据");
				noContentImage.setVisibility(View.VISIBLE);
				mPullRefreshListView.setVisibility(View.GONE);
				mNoDatas.setVisibility(View.VISIBLE);
				break;
			case 0:
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				// "0000" is treated as success; any other code shows the server message and rolls
				// the page back.
				if (result.getReturn_code().equals("0000")) {
					zr0m010OutDTO = (Zr0m010OutDTO) result.getResultset();
					new FinishRefresh().execute();
					if (zr0m010OutDTO != null) {
						totalPage = zr0m010OutDTO.getTotal_pages(); // 获取总页数
						List<Zr0m010OutListDTO> temp = zr0m010OutDTO.getList(); // 存储获取到的数据
						// Zero pages means the query matched nothing, so no rows are appended.
						if (totalPage == 0) { // 总页数为0，没有查到任何数据
							mNoDatas.setVisibility(View.VISIBLE);
						} else {
							// Only non-empty pages are appended, then the adapter is given the
							// same accumulated list.
							if (temp != null && temp.size() > 0) {
								list.addAll(temp);
								adapter.setDataChanged(list);
							}
						}
						mProgressBar.setVisibility(View.GONE);
						// Visibility follows the adapter count, so an empty later page still
						// leaves earlier rows shown.
						if(adapter.getCount() == 0){ // 列表中没有数据显示
							contentAlert.setText("暂无数据");
							noContentImage.setVisibility(View.VISIBLE);
							mPullRefreshListView.setVisibility(View.GONE);
							mNoDatas.setVisibility(View.VISIBLE);
						}else{
							mPullRefreshListView.setVisibility(View.VISIBLE);
							mNoDatas.setVisibility(View.GONE);
						}
					}
				} else {
					ToastUtil.showShortToast(mContext,result.getReturn_msg());
					onLoadFailed();
				}
				break;
			}
		}
	};

	/**
	 * Example: a failed load of page 3 sets currentPage back to 2, so the next pull-up asks for
	 * page 3 again; page 1 is never lowered.
	 */
	private void onLoadFailed() {
		if (currentPage > 1) {
			currentPage--;
		}
		new FinishRefresh().execute();
	}

	/**
	 * 异步任务完成刷新
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The delay runs off the main thread; an interruption just ends it early.
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread, where the widget may be updated.
			mPullRefreshListView.onRefreshComplete();
		}
	}

	/**
	 * 按键事件的处理
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes with the slide-out animation and is still passed on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		}

		return super.onKeyDown(keyCode, event);
	}

}
