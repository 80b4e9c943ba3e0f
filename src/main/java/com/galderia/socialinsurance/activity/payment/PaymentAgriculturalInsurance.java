/*
 * Shows who is paying, lets the user pick a payment type and then a payment grade, and asks the
 * web service to quote that grade. Choosing a type reloads the grade spinner from the local
 * dictionary, keyed by the type's position. The pay button builds a Zr0b089InDTO from the chosen
 * grade, the person ID and the insurance type, wraps it with InterfaceData.ZR0B008 and runs it on
 * an AsyncWebserviceTask. The task reports back through the shared handler. On return code "0000"
 * the handler opens PaymentDetailActivity with the result.
 */
package com.galderia.socialinsurance.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.adapter.JflbAdapter;
import com.galderia.socialinsurance.data.InsourcePersionBasicInf;
import com.galderia.socialinsurance.db.bean.AA10Data;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0b008OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0b089InDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

public class PaymentAgriculturalInsurance extends BaseActivity implements View.OnClickListener {
    private LoadingDialog loading;
    private Spinner paymentType;
    private Spinner paymentGrade;
    private JflbAdapter mPaymentAgriculturalInsuranceAdapter;
    private LinearLayout backBtn;
    /**姓名*/
    private TextView personName;
    private TextView IDCardNumberEt;// 身份证号


    /**
     * Taken as-is from the "socialType" extra and sent unchanged as aae140 in every request.
     */
    private String insourceType;
    /**
     * Holds the AAA102 code of the grade sent in the most recent request.
     */
    private String aaa044;

    /**
     * Read from the "PERSON_INF" extra. initView and the pay button both dereference it, so the
     * caller must supply it.
     */
    private InsourcePersionBasicInf basicInf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_agricultural_insurance);

        // Extras must be read before initView, because initView fills the name and ID from
        // basicInf.
        insourceType = getIntent().getStringExtra("socialType");
        basicInf = (InsourcePersionBasicInf) getIntent().getSerializableExtra("PERSON_INF");
        //初始化view
        initView();
    }

    private void initView(){
        loading = new LoadingDialog(this,R.style.LoadingDialogStyle);

        backBtn = (LinearLayout) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        findViewById(R.id.payBtn).setOnClickListener(this);
        personName = (TextView) findViewById(R.id.personName);
        personName.setText(basicInf.getName());

        IDCardNumberEt = (TextView) findViewById(R.id.IDCardNumberEt);
        IDCardNumberEt.setText(basicInf.getIDCard());

        //初始化缴费类型
        initPaymentType();
    }
    private void initPaymentType(){


        paymentType = (Spinner) findViewById(R.id.paymentType);
        // The order of this string array defines the type positions that initpaymentGrade turns
        // into dictionary keys.
        String[] items = this.getResources().getStringArray(R.array.spinner_payment_type);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, R.layout.spinner_item_tv, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentType.setAdapter(adapter);

        paymentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 根据选择的item,确认缴费类型值
                initpaymentGrade(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }


    /**
     * 根据已选择的item,来设置项目内容
     */
    private void initpaymentGrade(int tag){
        // The spinner position becomes the dictionary key, for example position 1 gives "1", so
        // getCXJMJFDC is looked up by index and not by the item's text.
        String paymentT = String.valueOf(tag);
        ZdkDao dao = new ZdkDao(mContext);
        List<AA10Data> temp = dao.getCXJMJFDC(paymentT);
        // paymentGrade is only assigned here, so the pay button depends on at least one type
        // selection having been reported.
        paymentGrade = (Spinner) findViewById(R.id.socialGrade);
        // A new adapter is built on each type change, which replaces the old grade list and resets
        // its selection.
        mPaymentAgriculturalInsuranceAdapter = new JflbAdapter(this,
                temp);
        mPaymentAgriculturalInsuranceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentGrade.setAdapter(mPaymentAgriculturalInsuranceAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                this.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
                break;
            case R.id.payBtn:
                AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
                Zr0b089InDTO temp = new Zr0b089InDTO();
                // getSelectedItem returns null when the grade list for the chosen type is empty,
                // and the pay request is then skipped with a toast.
                AA10Data item = (AA10Data) paymentGrade.getSelectedItem();
                if (item == null) {
                    ToastUtil.showShortToast(mContext, "请选择缴费档次");
                    break;
                }
                // The grade's AAA102 code is what the service receives as aaa044.
                aaa044 = (item.getAAA102());
                temp.setAaa044(aaa044);
                // The numeric person ID is sent as a string.
                temp.setAac001(String.valueOf(basicInf.getPersionID()));
                temp.setAae140(insourceType);
                RequestXmlMessage rq = InterfaceData.ZR0B008(temp);
                // Returns at once. The result arrives later as a Message on the handler, so the UI
                // is updated there and not here.
                webservice.execute(rq);
                break;
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The activity is finished with a slide-out animation, and the key is still passed to the
        // superclass.
        if (keyCode == event.KEYCODE_BACK )
        {
            finish();
            this.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**消息处理handler*/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what selects the outcome: -1, -2 and -3 are failure kinds, 0 is a parsed
            // response, and 1 means loading has started. Each case except 1 first hides the dialog
            // if it is visible.
            switch (msg.what) {
                case -1:
                    //服务器响应异常
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    ToastUtil.showShortToast(mContext, "服务器响应异常");
                    break;
                case -2:
                    //服务器数据异常
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    ToastUtil.showShortToast(mContext,"服务器数据异常");
                    break;
                case -3:
                    //无法连接到服务器
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    ToastUtil.showShortToast(mContext,"无法连接到服务器");
                    break;
                case 0:
                    //返回正常值数据，处理数据
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    // For what 0, msg.obj is expected to hold a ResponseXmlMessage.
                    ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;

                    // "0000" is the only return code treated as success. Any other code shows the
                    // server's own return message.
                    if(result.getReturn_code().equals("0000")){
                        //当返回码为0000时,执行跳转

                        Intent intent = new Intent(mContext, PaymentDetailActivity.class);
                        // The result set is cast to Zr0b008OutDTO and stored under
                        // BaseVolume.PAYMENT_DETAIL, the key PaymentDetailActivity reads it back
                        // from.
                        Zr0b008OutDTO temp = (Zr0b008OutDTO) result.getResultset();
                        intent.putExtra(BaseVolume.PAYMENT_DETAIL, temp);
                        startActivity(intent);
                        PaymentAgriculturalInsurance.this.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                    }else{
                        //当返回码为非0000时,提示信息
                        ToastUtil.showShortToast(mContext,result.getReturn_msg() );
                    }
                    break;
                // Shows the loading dialog with a "please wait" text. It stays up until one of the
                // other cases dismisses it.
                case 1:
                    //正在加载
                    loading.show();
                    loading.updateStatusText("请稍后...");
                    break;
                default:
                    break;
            }
        }// end handleMessage
    };// end Handler

}
