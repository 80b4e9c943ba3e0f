/*
 * Shows a paged list of how the medical insurance account has been used. The request ZR0Q009
 * carries only the page number and page size. onCreate sets the fixed title and binds the views,
 * then initData attaches the adapter and loads page 1. The handler takes each web-service reply,
 * passes the rows to the adapter, advances the page, and toggles between the list and the
 * empty-state panel. A pull from the end of the list asks for the next page only while the adapter
 * holds fewer rows than the reported total. Every branch finishes the pull gesture through
 * FinishRefresh after a short delay.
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
import com.galderia.socialinsurance.adapter.MedicareAccountOperateAdapter;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0q009OutDTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendeza.syx.socialinsurance.R;

/**
 *
 * 医保账户使用情况
 *
 */
public class MedicareAccountOperateActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private LinearLayout backBtn;

    /**
     * Read from the intent in onCreate but not used by the request in featchDetails.
     */
    private String socialType;

    private Zr0q009OutDTO details = new Zr0q009OutDTO();           //接口返回对象
    /**
     * Starts at 1 and increases only after a successful page that holds rows. If a page comes back
     * empty, the next pull repeats that same page number.
     */
    int CURRENT_PAGE = 1;                                           //当前页码
    final int PAGE_COUNT = 3;                                       //分页大小
    /**
     * Stays 0 until the first successful reply, and onRefresh refuses to load more while it is 0.
     */
    protected int totalPage;

    /**
     * The server's total row count, compared with the adapter's row count to decide whether
     * another page exists. With PAGE_COUNT 3 and a total of 5, page 2 is fetched once 3 rows are
     * shown.
     */
    private int totalCount = 0;                                     //总条数

    private PullToRefreshListView mPullRefreshListView;
    private ListView listView;
    private MedicareAccountOperateAdapter mAdapter;

    private ImageView noContentImage;
    private TextView contentAlert;
    private RelativeLayout mNoDatas;                                //无数据提示
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_detail);
        socialType = this.getIntent().getStringExtra("socialType");

        // initView must run first because initData uses mPullRefreshListView, which initListView
        // assigns.
        initView();
        initData();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText("医保账户使用情况");
        mProgressBar = (ProgressBar) findViewById(R.id.largeProgressBar);
        noContentImage = (ImageView) findViewById(R.id.noContentImage);
        contentAlert = (TextView) findViewById(R.id.contentAlert);
        mNoDatas = (RelativeLayout) findViewById(R.id.no_content_msg);

        backBtn = (LinearLayout) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        this.initListView();
    }

    private void initListView() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (NetworkUtil.isNetworkAvailable(MedicareAccountOperateActivity.this.mContext)) {
                    // When the network is down, or no further rows remain, only the pull indicator
                    // is reset and no request is sent.
                    if (totalPage != 0 && mAdapter.getCount() < totalCount) {
                        featchDetails();
                    } else {
                        new FinishRefresh().execute();
                    }
                } else {
                    ToastUtil.showShortToast(MedicareAccountOperateActivity.this.mContext, "网络未连接,请检查网络");
                    new FinishRefresh().execute();
                }
            }
        });
    }

    private void initData() {
        listView = mPullRefreshListView.getRefreshableView();
        // Restricting the mode to PULL_FROM_END means only pulling up past the last row triggers
        // onRefresh, which is used here to load more.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // Built around the initially empty details object; later pages are handed to the adapter
        // through setData.
        mAdapter = new MedicareAccountOperateAdapter(details, mContext);
        listView.setAdapter(mAdapter);

        this.featchDetails();
    }

    private void featchDetails() {
        // A fresh AsyncWebserviceTask is needed per request because an AsyncTask runs once. Its
        // outcome is delivered to handler as a Message.
        AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);

        RequestXmlMessage rq = InterfaceData.ZR0Q009(CURRENT_PAGE, PAGE_COUNT);

        contentAlert.setText("获取中");
        webservice.execute(rq);
    }


    /**
     * The Handler is created during construction, so it is bound to the thread that builds the
     * activity, and the view updates in handleMessage run there. Unlike the payment detail screen,
     * no loading dialog is dismissed here.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
                    // Only the code "0000" counts as success; otherwise the server's return
                    // message is shown as a toast and the page counter stays put.
                    if (result.getReturn_code().equals("0000")) {
                        new FinishRefresh().execute();

                        Zr0q009OutDTO temp = (Zr0q009OutDTO) ((result).getResultset());
                        totalCount = temp.getTotal_count();
                        totalPage = temp.getTotal_pages();

                        if (temp.getList() != null && temp.getList().size() > 0) {
                            //添加数据
                            mAdapter.setData(temp);
                            //增加页码
                            CURRENT_PAGE++;
                        }
                        mProgressBar.setVisibility(View.GONE);
                        // This check runs even when the reply had no rows, so a first page with no
                        // rows leaves the no-data panel visible.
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
                // The codes -1, -2 and -3 differ only in their toast text; each one hides the
                // spinner and closes the pull indicator.
                case -1:
                    mProgressBar.setVisibility(View.GONE);
                    new FinishRefresh().execute();
                    ToastUtil.showShortToast(mContext, "服务器响应异常");
                    break;
                case -2:
                    mProgressBar.setVisibility(View.GONE);
                    new FinishRefresh().execute();
                    ToastUtil.showShortToast(mContext, "服务器数据异常");
                    break;
                case -3:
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
     * The back key finishes with the right-slide transition and then lets the superclass process
     * the key as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        }
        return super.onKeyDown(keyCode, event);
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

    /**
     * Closing the pull indicator immediately is avoided: the task sleeps for 500 ms in
     * doInBackground, and onPostExecute then ends the refresh on the UI thread. An interrupt only
     * cuts the wait short.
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
