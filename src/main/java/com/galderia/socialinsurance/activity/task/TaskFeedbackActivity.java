/*
 * Lets the user report a problem with one record passed in the intent under MSG_DETAILE_INF: it
 * shows the record's name and ID number, offers the reasons stored under dictionary code BZZ003 as
 * radio buttons, and sends the chosen reason and a remark through the ZR0M025 web service.
 * Checking a radio button stores the matching reason code in feedbackType, and the submit button
 * refuses to send until one is set. A success reply closes this screen and any still-open
 * TaskSocialInsuranceRegistration, TaskNotPassActivity and TaskFindDataActivity; a failure keeps
 * the screen open for another try.
 */
package com.galderia.socialinsurance.activity.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.APSocialInsuranceRegistration.TaskSocialInsuranceRegistration;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.db.bean.AA10Data;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m023OutListDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m025InDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

/**
 * 异常反馈
 */
public class TaskFeedbackActivity extends BaseActivity implements View.OnClickListener {
    private TextView myname,sfz;
    private EditText jbbz;
    private RadioGroup group;

    private List<AA10Data> list;
    private Zr0m023OutListDTO zr0m023OutListDTO=new Zr0m023OutListDTO();
    private ZdkDao mZdkDao = null;
    private LoadingDialog loading;
    /**
     * Code (AAA102) of the selected reason; null until a radio button is checked.
     */
    private String feedbackType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_task_feedback);
        // The record must be present, since initView reads its fields right away.
        zr0m023OutListDTO= (Zr0m023OutListDTO) this.getIntent().getSerializableExtra("MSG_DETAILE_INF");
        mZdkDao = new ZdkDao(mContext);
        initView();
    }
    private void initView() {
        loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.reFeedBack).setOnClickListener(this);
        jbbz=(EditText) findViewById(R.id.jbbz);
        myname=(TextView) findViewById(R.id.myname);
        sfz=(TextView) findViewById(R.id.sfz);
        myname.setText(zr0m023OutListDTO.getAac003());
        sfz.setText(zr0m023OutListDTO.getAac002());
        initRadio();
    }

    /**
     * 反馈原因
     */
    private void initRadio(){
        group = (RadioGroup) findViewById(R.id.radioGroup);
        // The same entries build the buttons here and translate a checked button back into its
        // code in the listener.
        list = mZdkDao.getAA10DataListByAAA100("BZZ003");
        for (AA10Data aa10Data:list){
            RadioButton radio = new RadioButton(this);
            radio.setText(aa10Data.getAAA103());
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            radio.setLayoutParams(layoutParams);
            radio.setPadding(20, 20, 20, 20);
            radio.setButtonDrawable(R.drawable.radiobutton_style);
            radio.setTextColor(this.getResources().getColor(R.color.result_text_color));
            radio.setTextSize(12);
            group.addView(radio);
        }
        //添加监听器
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
                if (rb.isChecked()) {
                    // Matches by the button's text; the loop does not stop at the first hit, so if
                    // two entries share a text the later one's code wins.
                    for (AA10Data aa10Data:list){
                        if(rb.getText().equals(aa10Data.getAAA103())){
                            feedbackType=aa10Data.getAAA102();
                        }
                    }
                }
            }
        });
    }
    private void yhfk() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // The network is checked first, so offline the network toast shows even with no reason
            // chosen.
            if(StringUtil.isEmpty(feedbackType)){
                ToastUtil.showShortToast(this, "请选择反馈类型");
                return;
            }

            final AsyncWebserviceTask webservice = new AsyncWebserviceTask(fkHandler);
            Zr0m025InDTO zr0m025InDTO=new Zr0m025InDTO();
            // The request ties the feedback to the record's BZR065, with BZR069 fixed at "4", the
            // reason code as BZZ003 and the remark text, which may be empty, as AAE013.
            zr0m025InDTO.setBzr065(zr0m023OutListDTO.getBzr065());
            zr0m025InDTO.setBzr069("4");
            zr0m025InDTO.setBzz003(feedbackType);
            zr0m025InDTO.setAae013(jbbz.getText().toString());
            RequestXmlMessage rq = InterfaceData.ZR0M025(zr0m025InDTO);
            webservice.execute(rq);
        } else {
            ToastUtil.showShortToast(this, "网络未连接,请检查网络");
        }
    }
    private Handler fkHandler = new Handler() {
        public void handleMessage(Message msg) {
            // what 1 opens the loading dialog, 0 carries the ResponseXmlMessage in obj, and -1 to
            // -3 are failures that close the dialog and show a toast while the screen stays open.
            switch (msg.what) {
                // 结果(解析)
                case 0:
                    if ( loading.isShowing()) {
                        loading.dismiss();
                    }
                    ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;

                    // 成功
                    if (result.getReturn_code().equals("0000")) {
                        ToastUtil.showShortToast(mContext, "您反馈的信息已提交后台，等待管理员处理");
                        finish();
                        // Each of these screens is closed through its static instance, and only
                        // when that instance is non-null.
                        if (TaskSocialInsuranceRegistration.instance!=null){
                            TaskSocialInsuranceRegistration.instance.finish();
                        }
                        if (TaskNotPassActivity.instance!=null){
                            TaskNotPassActivity.instance.finish();
                        }
                        if (TaskFindDataActivity.instance!=null){
                            TaskFindDataActivity.instance.finish();
                        }
                        overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
                    }else {
                        ToastUtil.showShortToast(mContext, result.getReturn_msg());
                    }
                    break;
                // 前三个异常
                case -1:
                    if ( loading.isShowing()) {
                        loading.dismiss();
                    }
                    ToastUtil.showShortToast(mContext, "服务器响应异常");
                    break;

                case -2:
                    if ( loading.isShowing()) {
                        loading.dismiss();
                    }
                    ToastUtil.showShortToast(mContext, "服务器数据异常");
                    break;

                case -3:
                    if ( loading.isShowing()) {
                        loading.dismiss();
                    }
                    ToastUtil.showShortToast(mContext, "无法连接到服务器");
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
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
                break;
            case R.id.reFeedBack:
                yhfk();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen with a slide-out, then still passes the event to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        }
        return super.onKeyDown(keyCode, event);
    }
}
