/*
 * Shows system notices as a paged list that grows when the user pulls up from the bottom. getData
 * sends a ZR0M014 request for currentPage through AsyncWebserviceTask, which reports back through
 * handler. handler appends each successful page to list, records totalPage and switches between
 * the list and the empty or error panel. The pull listener set in initListView advances
 * currentPage and calls getData again until totalPage is reached. FinishRefresh closes the pull
 * indicator, and tapping a row opens SysInfoDetail with that notice.
 */
package com.galderia.socialinsurance.activity.baseApp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.adapter.SysInfoAdapter;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m01415OutListDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m014InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m014OutDTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @说明：系统消息通知
 */
public class SysInfoListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Constructed over list in initView; after each page is appended, handler passes the same list
     * to setDataChanged.
     */
    private SysInfoAdapter adapter;
    /**
     * Accumulates every page received; it is only appended to and never cleared, so page 1 rows
     * stay on screen while later pages are added below them.
     */
    private List<Zr0m01415OutListDTO> list = new ArrayList<Zr0m01415OutListDTO>();
    /**
     * Holds the body of the last successful response and is only read inside handler.
     */
    private Zr0m014OutDTO zr0m014OutDTO ;

    // ListView实例
    private ListView listView;
    // 当前加载第几页
    private int currentPage = 1;
    // 总页数
    private int totalPage = 0;

    // 每页请求的记录数
    private int REQUEST_COUNT = 10;

    private LinearLayout backBtn;

    private ProgressBar mProgressBar;
    private ImageView noContentImage;
    private RelativeLayout mNoDatas;
    private TextView contentAlert;
    private PullToRefreshListView mPullRefreshListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysinfo_list);

        initView();
        // Runs after initView because both the offline branch of getData and the handler use the
        // views that initView looks up.
        getData();
    }

    private void initView() {
        // 数据的下拉刷新
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.sysinfo_list);
        mProgressBar = (ProgressBar) findViewById(R.id.sys_largeProgressBar);
        noContentImage = (ImageView) findViewById(R.id.sys_noContentImage);
        contentAlert = (TextView) findViewById(R.id.sys_contentAlert);

        mNoDatas = (RelativeLayout) findViewById(R.id.no_content_sysmsg);

        // 返回按钮
        backBtn = (LinearLayout) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        // 初始化listview
        initListView();
        adapter = new SysInfoAdapter(list,SysInfoListActivity.this);
        // 添加点击事件
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Subtracts one from position before indexing list, so the first data row is expected
            // at position 1 of the pull-to-refresh list; the notice goes to SysInfoDetail as a
            // Serializable extra under MSG_DETAILE_INF.
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
            {
                // 消息详情
                Zr0m01415OutListDTO notice = list.get(position-1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("MSG_DETAILE_INF", notice);

                startActivity(new Intent(SysInfoListActivity.this, SysInfoDetail.class)
                        .putExtras(bundle));
                overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
            }
        });
        listView.setSelector(R.color.transparente_color);
    }

    /**
     * Created as a field while the activity is built on the main thread, so every result from the
     * task started in getData is handled on the UI thread. Codes -1, -2 and -3 each show their own
     * toast and swap the list for the "cannot get data" panel, however many rows were already
     * loaded; code 0 carries a ResponseXmlMessage in obj.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message message) {
            switch (message.what) {
                case -1:
                    ToastUtil.showShortToast(mContext , "服务器响应异常");
                    mProgressBar.setVisibility(View.GONE);
                    contentAlert.setText("暂时无法获取数据");
                    noContentImage.setVisibility(View.VISIBLE);
                    mPullRefreshListView.setVisibility(View.GONE);
                    mNoDatas.setVisibility(View.VISIBLE);
                    break;
                case -2:
                    ToastUtil.showShortToast(mContext , "服务器数据异常");
                    mProgressBar.setVisibility(View.GONE);
                    contentAlert.setText("暂时无法获取数据");
                    noContentImage.setVisibility(View.VISIBLE);
                    mPullRefreshListView.setVisibility(View.GONE);
                    mNoDatas.setVisibility(View.VISIBLE);
                    break;
                // 连接不到服务器
                case -3:
                    ToastUtil.showShortToast(mContext , "无法连接到服务器");
                    mProgressBar.setVisibility(View.GONE);
                    contentAlert.setText("暂时无法获取数据");
                    noContentImage.setVisibility(View.VISIBLE);
                    mPullRefreshListView.setVisibility(View.GONE);
                    mNoDatas.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    List<Zr0m01415OutListDTO> temp;
                    ResponseXmlMessage result = (ResponseXmlMessage) message.obj;
                    // Only "0000" counts as success. Any other code shows return_msg as a toast,
                    // hides the progress bar, completes the pull, and shows the empty view if
                    // nothing has been loaded yet.
                    if(result.getReturn_code().equals("0000")){
                        zr0m014OutDTO = (Zr0m014OutDTO) result.getResultset();
                        if (zr0m014OutDTO != null )
                        {


                            // total_pages from the server is the bound the pull listener checks,
                            // and it is refreshed on every successful page.
                            totalPage = zr0m014OutDTO.getTotal_pages();

                            temp = zr0m014OutDTO.getList();
                            // With zero pages the empty panel is shown and FinishRefresh is not
                            // started in this branch.
                            if (totalPage == 0) {
                                mNoDatas.setVisibility(View.VISIBLE);
                            } else {
                                if (temp != null && temp.size() > 0) {

                                    list.addAll(temp);
                                    adapter.setDataChanged(list);
                                }
                                // Closes the pull-up indicator after a short delay, whether or
                                // not new rows came in.
                                new FinishRefresh().execute();
                            }
                            // 显示无数据提示信息
                            mProgressBar.setVisibility(View.GONE);
                            // Visibility follows the adapter's total count, not this page.
                            // Example: page 1 brought 10 rows and page 2 brings none, so the count
                            // stays 10 and the list stays visible.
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

                    }else{
                        ToastUtil.showShortToast(mContext , result.getReturn_msg());
                        mProgressBar.setVisibility(View.GONE);
                        new FinishRefresh().execute();
                        if (adapter.getCount() == 0) {
                            contentAlert.setText("暂时无法获取数据");
                            noContentImage.setVisibility(View.VISIBLE);
                            mPullRefreshListView.setVisibility(View.GONE);
                            mNoDatas.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        };

    };



    /**
     * @说明：从服务器获取系统消息的列表
     */
    private void getData()
    {
        // The offline branch is mainly reached from onCreate, since the pull listener checks the
        // network itself before advancing the page and calling here.
        if (NetworkUtil.isNetworkAvailable(mContext))
        {
            AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
            Zr0m014InDTO zr0m014InDTO = new Zr0m014InDTO();
            // Fixed bzr029 value, sent unchanged with every page request.
            zr0m014InDTO.setBzr029("10");
            // Pages are 1-based: the first request asks for page 1 with REQUEST_COUNT (10) rows.
            zr0m014InDTO.setCurrent_page(currentPage);
            zr0m014InDTO.setPage_count(REQUEST_COUNT);
            RequestXmlMessage rq = InterfaceData.ZR0M014(zr0m014InDTO);
            webservice.execute(rq);
        }else{
            ToastUtil.showShortToast(mContext , "网络未连接" );
            mProgressBar.setVisibility(View.GONE);
            contentAlert.setText("暂时无法获取数据");
            noContentImage.setVisibility(View.VISIBLE);
            mPullRefreshListView.setVisibility(View.GONE);
            mNoDatas.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Description:初始化listview
     *
     */
    private void initListView()
    {
        listView = mPullRefreshListView.getRefreshableView();
        // Only pulling up from the end is enabled, so the gesture always loads the next page
        // rather than reloading the first.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // 判断网络是否连接
                if (!NetworkUtil.isNetworkAvailable(mContext))
                {
                    ToastUtil.showShortToast(mContext , "网络未连接" );
                    new FinishRefresh().execute();
                    return;
                }
                // Stops once the last page is loaded. With totalPage 3, pulls advance the page
                // 1→2→3, and the next pull only shows "all loaded". Before the first response
                // totalPage is 0, so every pull is refused.
                if (currentPage >= totalPage)
                {
                    ToastUtil.showShortToast(mContext , "数据已加载完" );
                    new FinishRefresh().execute();
                    return;
                }
                // Advanced before getData so that the request built there asks for the new page.
                currentPage += 1;
                getData();
            }
        });
    }

    /**
     * Creates a worker thread to do "work" and updates the activity's UI.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void>
    {
        /**
         * Only delays; an interrupt ends the wait early and is ignored.
         */
        @Override
        protected Void doInBackground(Void... params)
        {

            try
            {
                Thread.sleep(500);
            }
            catch (InterruptedException e)
            {
            }
            return null;
        }

        /**
         * onPostExecute runs on the UI thread, so the pull view is completed there 500 ms after
         * the task starts.
         */
        @Override
        protected void onPostExecute(Void result)
        {
            mPullRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Finishes with the right-slide animation; the back key in onKeyDown does the same.
            case R.id.back_btn:
                this.finish();
                overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The activity finishes here, and the key is still passed to super, so default back
        // handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {

            this.finish();
            overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        }
        return super.onKeyDown(keyCode, event);
    }


}
