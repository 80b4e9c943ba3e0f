/*
 * Shows task counts for one task type, row by row, within a region code. The rows come from the
 * ZR0M024 web-service request, whose replies arrive through handlerForm. onCreate reads the intent
 * extras and then sends the request. The handler rebuilds the list with a total row added at the
 * end and moves one matching row to the top, labelled 待分配, before it refreshes the adapter and
 * title. Tapping a qualifying row replaces the current region code and sends the request again, so
 * the screen drills down in place.
 */
package com.galderia.socialinsurance.activity.task;

import android.annotation.SuppressLint;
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
import com.galderia.socialinsurance.adapter.TaskFormDetailAdapter;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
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
 * 任务表单详细信息
 */
public class TaskFormDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shown when message 1 arrives, and dismissed on a successful reply or on any of the error
     * messages.
     */
    private LoadingDialog loading;
    
    /**
     * Sent as bab002 in each request. It starts from the XZQH extra and is overwritten by row
     * taps, so the 待分配 matching in later replies uses the tapped code.
     */
    private String ssxzqhdm = null;
    private String taskType = null;
    private String ssxzqhName = null;
    
    /**
     * Seeded from the intent extras, but reset to zero and recomputed from the rows on every
     * successful reply, so the extras only last until the first reply.
     */
    private int taskCount;
    private int num0;
    private int num1;   
    private int num2;
    private int num3;
    private int num4 = 0;

    
    /**
     * Stays null when taskType matches none of the five codes checked in initIntentData.
     */
    private String taskName = null;

    // 控件定义
    private LinearLayout mBackBtn = null;
    private ListView mListView = null;
    /**
     * Rows backing the adapter. A successful reply replaces this with the returned list, which is
     * then handed to the adapter through setData.
     */
    private List<Zr0m024OutListDTO> mList = new ArrayList<Zr0m024OutListDTO>();
    private TaskFormDetailAdapter mAdapter = null;
    private TextView mTitleTv = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initIntentData writes to mTitleTv. getTaskForm comes
        // last because its request reads the region code and type taken from the intent.
        setContentView(R.layout.activity_task_form_detail);
        initView();
        initIntentData();
        getTaskForm();
    }
    
    /**
     * 获取表单数据
     */
    private void getTaskForm(){
        // Builds the request from the current region code and task type. The result is not
        // returned here; it arrives later as messages to handlerForm.
        Zr0m024InDTO in = new Zr0m024InDTO();
        in.setBab002(ssxzqhdm);
        in.setBzr068(taskType);
        AsyncWebserviceTask webservice = new AsyncWebserviceTask(handlerForm);
        RequestXmlMessage rq = InterfaceData.ZR0M024(in);
        webservice.execute(rq);
    }
    
    /**
     * 初始化界面
     */
    private void initView() {
        mTitleTv = (TextView)findViewById(R.id.form_title);
        
        loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
        
        mBackBtn = (LinearLayout) findViewById(R.id.back_btn);
        mBackBtn.setOnClickListener(this);
        
        mListView = (ListView) findViewById(R.id.lv_task_form);
        // The adapter starts on the empty list; rows only appear once the handler calls setData.
        mAdapter = new TaskFormDetailAdapter(mList, this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a network connection only a toast is shown and no request is sent.
                if(NetworkUtil.isNetworkAvailable(mContext)){
                    ssxzqhdm = mList.get(position).getBab002();
                    ssxzqhName = mList.get(position).getAab301_cn();
                    // Drills down only for a non-empty code of at most 8 characters whose row
                    // isn't labelled 待分配. The total row has an empty code, so tapping it sends
                    // nothing.
                    if(ssxzqhdm.length()<=8 && !StringUtil.isEmpty(ssxzqhdm)&& !ssxzqhName.equals("待分配"))
                      getTaskForm();
                }else{
                  ToastUtil.showShortToast(mContext, "网络未连接，请检查网络");
                }
            }
        });
    }
    
    /**
     * 初始化页面传递参数
     */
    private void initIntentData(){
        // Missing count extras default to 0. TYPE has to be present because taskType is
        // dereferenced right below.
        taskType = getIntent().getStringExtra("TYPE");
        ssxzqhdm = getIntent().getStringExtra("XZQH");
        ssxzqhName = getIntent().getStringExtra("XZQHNAME");
        taskCount = getIntent().getIntExtra("COUNT", 0);
        num0 = getIntent().getIntExtra("NUM_0", 0);
        num1 = getIntent().getIntExtra("NUM_1", 0);
        num2 = getIntent().getIntExtra("NUM_2", 0);
        num3 = getIntent().getIntExtra("NUM_3", 0);
        num4 = getIntent().getIntExtra("NUM_4", 0);
        
        
        // Maps the type code to the title suffix, for example ZR0M006 gives 退休资格认证.
        if(taskType.equals("ZR0M012"))
            taskName= "指纹采集";
        else if(taskType.equals("ZR0M007"))
            taskName= "失业签到";
        else if(taskType.equals("ZR0M006"))
            taskName= "退休资格认证";
        else if(taskType.equals("ZR0M005"))
            taskName= "全民参保和就业登记";
        else if(taskType.equals("ZR0B010"))
            taskName= "社保缴费";
        // A null name becomes empty so that the title is just the task name.
        ssxzqhName = (ssxzqhName==null)?"":ssxzqhName;
        mTitleTv.setText(ssxzqhName+taskName);
    }
    
    @SuppressLint("HandlerLeak")
    private Handler handlerForm = new Handler() {       //表单数据请求
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                // Zeroing first keeps a repeated request from adding onto the previous totals or
                // the intent values.
                taskCount=0;num0=0;num1=0;num2=0;num3=0;num4=0;
                ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
                // Only return code "0000" counts as success; any other code shows the server's
                // return message instead.
                if (result.getReturn_code().equals("0000")) {
                    Zr0m024OutDTO mOutData = (Zr0m024OutDTO) result.getResultset();
                    // A missing or empty list leaves mList and the adapter untouched, so the
                    // previous rows stay on screen.
                    boolean hasList = mOutData != null && mOutData.getList() != null && mOutData.getList().size() > 0;
                    if (hasList) {
                        mList = mOutData.getList();
                    }
                    if(hasList){ 
                        // Sums each column over the returned rows; for example, rows with counts 3
                        // and 5 give a total row with count 8.
                        for(Zr0m024OutListDTO temp:mList){     //任务统计
                            taskCount += temp.getCounts();
                            num0 += temp.getNums_0();
                            num1 += temp.getNums_1();
                            num2 += temp.getNums_2();
                            num3 += temp.getNums_3();
                            num4 += temp.getNums_4();
                        }

                        // The total row is labelled 合计 and has an empty code, which keeps it out
                        // of both 待分配 matches below and out of drill-down taps.
                        Zr0m024OutListDTO hj = new Zr0m024OutListDTO();
                        hj.setAab301_cn("合计");
                        hj.setCounts(taskCount);
                        hj.setNums_0(num0);
                        hj.setNums_1(num1);
                        hj.setNums_2(num2);
                        hj.setNums_3(num3);
                        hj.setNums_4(num4);
                        hj.setBab002("");
                        mList.add(hj);
                        
                        Zr0m024OutListDTO dfp = null;
                        // Picks the first row to relabel 待分配. If the current code has 6 characters
                        // and doesn't end in 00, it takes the first row with a 6-character code;
                        // if the current code has 8 characters, the first row with an 8-character
                        // code. For example, with current code 123456 and rows 12345601 and
                        // 123456, the second row is chosen.
                        for(int i=0; i<mList.size();i++){
                            Zr0m024OutListDTO data= mList.get(i);
                            if(ssxzqhdm!=null && ssxzqhdm.length() == 6 && !ssxzqhdm.substring(4, 6).equals("00") 
                                    && data.getBab002() != "" && data.getBab002().length() == 6){
                                data.setAab301_cn("待分配");
                                dfp = data;
                                // Breaking right after the removal avoids walking the indices that
                                // the removal shifted.
                                mList.remove(i);
                                break;
                            }else if(ssxzqhdm!=null && ssxzqhdm.length() == 8 
                                    && data.getBab002() != "" && data.getBab002().length() == 8){
                                data.setAab301_cn("待分配");
                                dfp = data;
                                mList.remove(i);
                                break;
                            }
                        }
                        
                        // Reinserting at index 0 puts 待分配 first, while the total row stays last.
                        if(dfp != null){             //调整待分配位置
                            mList.add(0,dfp);
                        }
                        
                        mAdapter.setData(mList);
                        ssxzqhName = (ssxzqhName==null)?"":ssxzqhName;
                        mTitleTv.setText(ssxzqhName+ taskName);
                    }
                } else {
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    ToastUtil.showShortToast(mContext, result.getReturn_msg());
                }
                
                if (loading.isShowing()) {
                    loading.dismiss();
                }
                break;
            // Message 1 arrives before the reply and opens the loading dialog with a wait text.
            case 1:
                loading.show();
                loading.updateStatusText("请稍后...");
                break;

            // -1:服务器响应异常;-2:服务器数据异常;-3:无法连接到服务器;
            case -1:
                // Each failure case closes the dialog before its toast so that the screen isn't
                // left covered.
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

            default:
                break;
            }
        };
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the screen with the right-slide animation pair.
            case R.id.back_btn:
                finish();
                overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
                break;
        }
    }
}
