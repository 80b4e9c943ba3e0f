/*
 * Shows locally stored messages in a pull-to-refresh list, ten per page, read from MessageDao.
 * onCreate calls updateState when queryMessageDataCount(1) is positive, works out totalPage from
 * queryMessageDataCount(2), and loads the first page. Pulling from the end loads the next page
 * until currentPage reaches totalPage. Tapping a row passes its MessageData to MessageDetail as a
 * serializable extra, and FinishRefresh ends the refresh indicator after a short delay.
 */
package com.galderia.socialinsurance.activity.baseApp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.BaseApplication;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.activity.MainActivity;
import com.galderia.socialinsurance.adapter.MessageAdapter;
import com.galderia.socialinsurance.db.bean.MessageData;
import com.galderia.socialinsurance.db.dao.MessageDao;
import com.galderia.socialinsurance.util.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout backBtn;
	private List<MessageData> list = new ArrayList<MessageData>();
	private MessageAdapter adapter;
	private ProgressBar mProgressBar;
	private TextView contentAlert;
	private ImageView noContentImage;
	private ListView listView;
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * Page size for each query and the step of the query offset.
	 */
	private int REQUEST_COUNT = 10;
	/**
	 * One-based page index; getData turns it into an offset.
	 */
	private int currentPage = 1 ;
	private int totalPage= 1;
	private RelativeLayout mNoDatas;
	MessageDao messageDao = new MessageDao(BaseApplication.getInstance());
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_center);
		initView();
		MessageDao messageDao = new MessageDao(BaseApplication.getInstance());
		int nuReadUnm = messageDao.queryMessageDataCount(1);
		if(nuReadUnm>0){
			messageDao.updateState();
		}
		int alldata = messageDao.queryMessageDataCount(2);
		if(alldata>0){
			// Ceiling division: 25 messages gives 25/10 = 2 with remainder 5, so 3 pages, while
			// exactly 20 gives 2.
			totalPage = alldata/REQUEST_COUNT;
			if(alldata%REQUEST_COUNT!=0){
				totalPage = totalPage+1;
			}
			getData();
		}else{
			// With no data totalPage is 0, so any pull only shows the all-loaded toast, and the
			// list is hidden behind the empty view.
			totalPage=0;
			mProgressBar.setVisibility(View.GONE);
			contentAlert.setText("暂无数据");
			noContentImage.setVisibility(View.VISIBLE);
			mPullRefreshListView.setVisibility(View.GONE);
			mNoDatas.setVisibility(View.VISIBLE);
		}
			
	}

	private void initView() {
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.message_list);
		mProgressBar = (ProgressBar) findViewById(R.id.message_largeProgressBar);
		noContentImage = (ImageView) findViewById(R.id.message_noContentImage);
		contentAlert = (TextView) findViewById(R.id.message_contentAlert);
		mNoDatas = (RelativeLayout) findViewById(R.id.no_content_message);
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		initListView();
		// The adapter is given the same list object that getData appends to.
		adapter = new MessageAdapter(list, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// Row positions are offset by one by the list's header row, so the first
					// message sits at position 1.
					MessageData notice = list.get(position-1);
					Bundle bundle = new Bundle();
					bundle.putSerializable("MSG_DETAILE_INF", notice);
					startActivity(new Intent(MessageActivity.this,MessageDetail.class).putExtras(bundle));
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		listView.setSelector(R.color.transparente_color);
	}

	private void getData() {
		// Reads one page, for example page 3 with limit 10 and offset 20.
		List<MessageData> mlist = messageDao.queryMessageData(REQUEST_COUNT,(currentPage-1)*REQUEST_COUNT);
		// Pages are appended, so earlier pages stay in the list as more load.
		list.addAll(mlist);
		adapter.setDataChanged(list);
		new FinishRefresh().execute();
		mProgressBar.setVisibility(View.GONE);
		if (adapter.getCount() == 0) {
			contentAlert.setText("暂无数据");
			noContentImage.setVisibility(View.VISIBLE);
			mPullRefreshListView.setVisibility(View.GONE);
			mNoDatas.setVisibility(View.VISIBLE);
		} else {
			mPullRefreshListView.setVisibility(View.VISIBLE);
			mNoDatas.setVisibility(View.GONE);
		}
	}

		private void initListView() {
			listView = mPullRefreshListView.getRefreshableView();
			// Only a pull at the bottom of the list triggers onRefresh, which suits loading
			// further pages.
			mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					new FinishRefresh().execute();
					// Past the last page no query runs and only the all-loaded toast appears.
					if(currentPage>=totalPage){
						ToastUtil.showShortToast(mContext, "数据已加载完");
						new FinishRefresh().execute();
					}else{
						currentPage++;
						getData();
					}
				}
			});
		}
		
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			// When no MainActivity instance exists, one is started so that closing this screen
			// does not leave the app with nothing open.
			if(MainActivity.instance==null){
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			}
			finish();
			overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 延时后结束下拉列表的刷新状态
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
