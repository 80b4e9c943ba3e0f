/*
 * Shows one business type's batches as a paged list, fetched from the ZR0M022 web service fifteen
 * at a time and appended as the user pulls up from the bottom. The business type code comes from
 * the launching intent and goes into the title, every request, the adapter and the detail screen
 * opened by tapping a row. onCreate builds the views and the adapter, and each onResume then
 * discards the list and reloads from page one, so the adapter must exist before the first resume.
 * Requests report back through one Handler that grows the list or shows the empty view, and
 * currentPage, totalPage and the list are the state they share.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.adapter.TaskAppProveAdapter;
import com.galderia.socialinsurance.data.constant.YWTJ_TYPE;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m022InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m022OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m022OutListDTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 批次审核列表
 */
public class TaskApproveActivity extends BaseActivity implements View.OnClickListener{
    private ListView listView;
    /** 加载进度 **/
    private LoadingDialog loading;
    private PullToRefreshListView mPullRefreshListView;
    private TaskAppProveAdapter adapter;
    private List<Zr0m022OutListDTO> list=new ArrayList<Zr0m022OutListDTO>();
    private Zr0m022OutDTO zr0m022OutDTO=new Zr0m022OutDTO();
    private TextView operateName;  //业务名称
    //列表界面无数据时显示的控件
    private ImageView noContentImage;
    private TextView contentAlert;
    private RelativeLayout mNoDatas;

    /**
     * Page size, sent as page_count with every request.
     */
    private int REQUEST_COUNT = 15;
    private int currentPage = 1;
    /**
     * Total page count from the last successful reply; while it is still 0, any pull-up reports
     * that all data is loaded, because currentPage 1 is already at least 0.
     */
    private int totalPage = 0;
    private String BZR068="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve);
        // Read before initView, because operData hands this code to the adapter.
        BZR068=getIntent().getStringExtra(BaseVolume.BZR068);
        initView();
        operateName.setText(YWTJ_TYPE.getNameByCode(BZR068)+"批次");
    }
    private void initView() {
        loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
        findViewById(R.id.back_btn).setOnClickListener(this);
        operateName=(TextView) findViewById(R.id.operateName);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.ywmx_list);
        noContentImage = (ImageView) findViewById(R.id.bus_noContentImage);
        contentAlert = (TextView) findViewById(R.id.bus_contentAlert);
        mNoDatas = (RelativeLayout)findViewById(R.id.no_content_yw);
        initListView();
        operData();
    }

    @Override
    protected void onResume() {
        // Returning from a detail screen therefore refetches from page one instead of keeping the
        // old pages; the first load of the screen also happens here, not in onCreate.
        list.clear();
        currentPage = 1;
        adapter.setDataChanged(list);
        getData();
        super.onResume();
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        listView = mPullRefreshListView.getRefreshableView();
        // Only pulling up past the last row triggers a refresh, which this screen uses to load the
        // next page.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //listview滑动监听
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Each early exit still runs FinishRefresh so the pull indicator is
                        // released.
                        if (!NetworkUtil.isNetworkAvailable(mContext)){
                            ToastUtil.showShortToast(mContext, "网络未连接");
                            new FinishRefresh().execute();
                            return;
                        }
                        //判断是否已加载到最后一页
                        if (currentPage >= totalPage) {
                            ToastUtil.showShortToast(mContext, "数据已加载完");
                            new FinishRefresh().execute();
                            return;
                        }
                        // The page is advanced before the request; the reply handler and
                        // showNoContent step it back when that page brings nothing.
                        currentPage ++;
                        getData();
                    }
                });

    }

    /**
     * 批次列表
     */
    private void operData() {
        adapter=new TaskAppProveAdapter(list, this,BZR068);
        listView.setAdapter(adapter);
        //列表点击进入查看明细
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one more than the list index, so position 1 opens
                // list.get(0); the chosen batch's BZR071 and this screen's type code go to
                // TaskActivity.
                Zr0m022OutListDTO  zr0m022OutListDTO= list.get(position-1);
                Intent it = new Intent(TaskApproveActivity.this, TaskActivity.class);
                it.putExtra(BaseVolume.BZR068,BZR068);
                it.putExtra(BaseVolume.BZR071,zr0m022OutListDTO.getBzr071());
                startActivity(it);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        listView.setSelector(R.color.transparente_color);
    }


    /**
     * 获取数据
     */
    private void getData() {
        // Hides the empty-state views before each request; the reply decides whether they come
        // back.
        noContentImage.setVisibility(View.GONE);
        mNoDatas.setVisibility(View.GONE);
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            final AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
            Zr0m022InDTO zr0m022InDTO=new Zr0m022InDTO();
            zr0m022InDTO.setBzr068(BZR068);
            zr0m022InDTO.setCurrent_page(currentPage);
            zr0m022InDTO.setPage_count(REQUEST_COUNT);
            // The request carries the type code, the page number and the page size of 15; the
            // reply arrives in handler.
            RequestXmlMessage rq = InterfaceData.ZR0M022(zr0m022InDTO);
            webservice.execute(rq);
        } else {
            ToastUtil.showShortToast(mContext, "网络未连接");
            // Offline on a later page this only rolls the page back inside showNoContent; on page
            // one the empty view shows this text.
            showNoContent("暂时无法获取数据");
        }
    }

    /**
     * what 1 opens the loading dialog, 0 carries a ResponseXmlMessage in obj, and -1, -2 and -3
     * are failures that each show a toast and go through showNoContent.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // 结果(解析)
                case 0:
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
                    // 成功
                    if (result.getReturn_code().equals("0000")) {
                        zr0m022OutDTO= (Zr0m022OutDTO) result.getResultset();
                        // On the first page a null result set changes nothing, and the dialog has
                        // already been dismissed.
                        if(zr0m022OutDTO!=null){
                            totalPage = zr0m022OutDTO.getTotal_page();
                            List<Zr0m022OutListDTO> temp=zr0m022OutDTO.getList();
                            // 如果总页数为零
                            if(totalPage == 0){
                                mNoDatas.setVisibility(View.VISIBLE);
                            }else if(temp!=null&&temp.size()>0){
                                list.addAll(temp);
                                adapter.setDataChanged(list);
                                new FinishRefresh().execute();

                            }
                            // An empty page after the first means the pull found nothing: for
                            // example currentPage 3 falls back to 2, so the next pull asks for
                            // page 3 again.
                            if ((temp == null || temp.isEmpty()) && currentPage > 1) {
                                currentPage--;
                                new FinishRefresh().execute();
                            }
                            // Whether the list or the empty view shows is decided by the adapter's
                            // count, not by this reply alone.
                            if (adapter.getCount() == 0) {
                                showNoContent("暂无数据");
                            } else {
                                mPullRefreshListView.setVisibility(View.VISIBLE);
                                mNoDatas.setVisibility(View.GONE);
                            }
                        } else if (currentPage > 1) {
                            currentPage--;
                            new FinishRefresh().execute();
                        }

                    } else {
                        ToastUtil.showShortToast(mContext, result.getReturn_msg());
                        showNoContent(result.getReturn_msg());
                    }
                    break;

                case -1:
                    ToastUtil.showShortToast(mContext, "服务器响应异常");
                    showNoContent("暂时无法获取数据");
                    break;

                case -2:
                    ToastUtil.showShortToast(mContext, "服务器数据异常");
                    showNoContent("暂时无法获取数据");
                    break;

                case -3:
                    ToastUtil.showShortToast(mContext, "无法连接到服务器");
                    showNoContent("暂时无法获取数据");
                    break;
                case 1:
                    loading.show();
                    loading.updateStatusText("请稍后...");
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 无网络或者服务器异常显示视图
     */
    private void showNoContent(String str) {
        if (loading.isShowing()) {
            loading.dismiss();
        }
        new FinishRefresh().execute();
        // On a later page the rows already loaded stay visible and only the page number is stepped
        // back, so a failed next-page load leaves the screen as it was.
        if (currentPage > 1) {
            currentPage--;
            return;
        }
        contentAlert.setText(str);
        noContentImage.setVisibility(View.VISIBLE);
        mPullRefreshListView.setVisibility(View.GONE);
        mNoDatas.setVisibility(View.VISIBLE);
    }

    /**
     * 停止刷新
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Waits half a second off the main thread; onPostExecute then runs on the main
                // thread and tells the list its refresh is done, and an interruption only ends the
                // wait early.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen with the same slide-out as the back button, then still
        // passes the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        }
        return super.onKeyDown(keyCode, event);
    }

}
