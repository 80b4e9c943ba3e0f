/*
 * Lists the social insurance offices under one region for a single task type, with a count for
 * each office from the ZR0M024 service. A tap opens the task list for that office. The type,
 * region code and region name arrive as the TYPE, XZQH and XZQHNAME extras. onCreate runs initView
 * before initIntentData because the title view must exist before it is set. Each onResume sends a
 * fresh request with the region code and type. The Handler then puts offices with 8-character
 * codes first and hands the list to the single adapter.
 */
package com.galderia.socialinsurance.activity.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.adapter.TaskZrom005TopAdapter;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m024InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m024OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m024OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 社保经办机构列表
 */
public class TaskZrom005TopActivity extends BaseActivity  implements View.OnClickListener {
    /** ssxzqhdm  社保经办机构行政区划代码*/
    private String ssxzqhdm = null;
    /** tasktpe 审核类型 */
    private String taskType = null;
    /** ssxzqhName 社保经办机构行政区划名称 */
    private String ssxzqhName = null;
    /** taskName 审核名称*/
    private  String taskName = null;
    private LinearLayout mBackBtn = null;
    private ListView mListView = null;
    /**
     * The Handler and the tap listener share this list. After a load it is the response DTO's own
     * list, reordered in place.
     */
    private List<Zr0m024OutListDTO> mList = new ArrayList<Zr0m024OutListDTO>();
    private TaskZrom005TopAdapter mAdapter = null;
    private TextView mTitleTv = null;
    private LoadingDialog loading;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_form_detail);
        initView();
        initIntentData();
    }
    @Override
    protected void onResume() {
        getTaskForm();
        super.onResume();
    }
    
    private void initView(){
        mTitleTv = (TextView) findViewById(R.id.form_title);
        loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
        mBackBtn = (LinearLayout) findViewById(R.id.back_btn);
        mBackBtn.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.lv_task_form);
        // The adapter is created once over the empty list, and later loads push data through
        // setData instead of building a new adapter.
        mAdapter = new TaskZrom005TopAdapter(mList, this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // An office whose count is exactly 0 ignores the tap. A null count is treated as
                // tappable.
                if (mList.get(position).getCounts() != null&& mList.get(position).getCounts().intValue()==0) {
                } else {
                    // The network check happens at tap time. If offline, only a toast is shown and
                    // nothing is launched.
                    if (NetworkUtil.isNetworkAvailable(mContext)) {
                        Intent intent = new Intent(TaskZrom005TopActivity.this,TaskActivity.class);
                        intent.putExtra(BaseVolume.BZR068, taskType);
                        intent.putExtra(BaseVolume.BZR071, "");
                        // This passes the tapped office's own code, not the region code this
                        // screen was opened with, together with the same task type.
                        intent.putExtra(BaseVolume.BAB002, mList.get(position).getBab002());
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } else {
                        ToastUtil.showShortToast(mContext,"网络未连接，请检查网络");
                    }
                }
            }
        });
    }
    
    private void initIntentData(){
        taskType = getIntent().getStringExtra("TYPE");
        ssxzqhdm = getIntent().getStringExtra("XZQH");
        ssxzqhName = getIntent().getStringExtra("XZQHNAME");
        // Five type codes have display names for the title. Any other code leaves taskName unset.
        if(taskType.equals("ZR0M012")){
            taskName = "指纹采集";
        }else if(taskType.equals("ZR0M007")){
            taskName = "失业签到";
        }else if(taskType.equals("ZR0M006")){
            taskName = "退休资格认证";
        }else if(taskType.equals("ZR0M005")){
            taskName = "全民参保和就业登记";
        }else if(taskType.equals("ZR0B010")){
            taskName = "社保缴费";
        }
        // A missing name becomes "", so the title is just the task name. TaskTypeActivity sends ""
        // for ZR0M005, for example, which gives the title 全民参保和就业登记.
        ssxzqhName = ssxzqhName==null? "":ssxzqhName;
        mTitleTv.setText(ssxzqhName+taskName);
    }
    
    /**
     * This is called from every onResume with no network check of its own, so failures arrive only
     * as Handler codes.
     */
    private void getTaskForm(){
        Zr0m024InDTO in = new Zr0m024InDTO();
    	in.setBab002(ssxzqhdm);
        in.setBzr068(taskType);
        AsyncWebserviceTask webservice = new AsyncWebserviceTask(handlerForm);
        RequestXmlMessage rq = InterfaceData.ZR0M024(in);
        webservice.execute(rq);
    }
    
    @SuppressLint("HandlerLeak")
    private Handler handlerForm = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // Code 0 carries the parsed ResponseXmlMessage in obj.
            case 0:
                ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
                if (result.getReturn_code().equals("0000")) {
                    Zr0m024OutDTO mOutData = (Zr0m024OutDTO) result.getResultset();
                    // If the resultset or its list is null, mList keeps its previous contents and
                    // that list is shown again.
                    if(mOutData != null && mOutData.getList() != null){
                        mList = mOutData.getList();
                    }
                    // An empty list is passed to the adapter as is.
                    if(mList.size()>0){
                        List<Zr0m024OutListDTO> topList = new ArrayList<Zr0m024OutListDTO>();
                        // Entries whose bab002 is exactly 8 characters long are moved to the top
                        // of the list before display.
                        for (int i = 0; i < mList.size(); i++) {
                            // Removing at i shifts the next entry into slot i, so i-- makes the
                            // loop check it too; without it, the second of two adjacent
                            // 8-character codes would stay in place. For example, [A(6), B(8),
                            // C(8), D(12)] gives topList [B, C] and leaves [A, D], which becomes
                            // [B, C, A, D]. Both groups keep their original relative order.
                            Zr0m024OutListDTO temp =  mList.get(i);
                            if(temp.getBab002()!= null && temp.getBab002()!= "" && temp.getBab002().length()== 8){
                                topList.add(temp);
                                mList.remove(i);
                                i--;
                            }
                        }
                        if(!topList.isEmpty()){
                            mList.addAll(0,topList);
                        }
                        
                        // setData gets the same list object the tap listener indexes, so positions
                        // match what is shown.
                        mAdapter.setData(mList);
                    } else {
                        mAdapter.setData(mList);
                    }
                } else {
                    // The dialog is dismissed here and again below. The isShowing guard makes the
                    // second call do nothing.
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    ToastUtil.showShortToast(mContext,result.getReturn_msg());
                }
                // This closes the loading dialog after both success and failure responses.
                if (loading.isShowing()) {
                    loading.dismiss();
                }
                break;

            case 1:
                // Code 1 shows the waiting dialog.
                loading.show();
                loading.updateStatusText("请稍后...");
                break;
            case -1:
                // The error codes only dismiss the dialog and show a toast. The list on screen is
                // left unchanged, and this screen has no empty-state view.
                if (loading.isShowing()) {
                    loading.dismiss();
                }
                ToastUtil.showShortToast(mContext, "服务器响应异常");
                break;
            case -2:
                if (loading.isShowing()) {
                    loading.dismiss();
                }
                ToastUtil.showShortToast(mContext, "服务器数据异常");
                break;
            case -3:
                if (loading.isShowing()) {
                    loading.dismiss();
                }
                ToastUtil.showShortToast(mContext, "无法连接到服务器");
                break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            // Finishes with the same slide-right transition used by the task type screen.
            finish();
            overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
            break;

        default:
            break;
        }
    }
}
