/*
 * Displays the payment quote passed in by the previous screen: name, ID number, insurance type
 * label, total, personal and unit amounts, and start and end values. When pay is tapped, it hands
 * the total to a payment plugin. onCreate reads the Zr0b008OutDTO extra and a preference that
 * decides whether the unit-share rows are shown, then initView fills every text view from that
 * DTO.
 */
package com.galderia.socialinsurance.activity.payment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.pos.plugintype.AbsPlugin;
import com.galderia.socialinsurance.pos.plugintype.PluginFactory;
import com.galderia.socialinsurance.util.PreferencesUtil;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.dto.Zr0b008OutDTO;
import com.zendeza.syx.socialinsurance.R;

public class PaymentDetailActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout backBtn;
    /**姓名*/
    private TextView personNameVt;
    private TextView IDCardNumberVt;// 身份证号

    private TextView paymentTypeVt;// 缴费类型

    private TextView paymentAmountVt;// 缴费金额
    // 缴费金额 个人
    private TextView paymentAmount_GR ;
    // 缴费金额 单位
    private TextView paymentAmount_DW ;
    // 是否显示单位应缴
    private boolean ishowDwyj;
    private TextView paymentStartDataVt;// 缴费起始时间
    private TextView paymentEnDate ;


    /**
     * Read in onCreate before initView, which dereferences it for every field shown, so the extra
     * must be present.
     */
    private Zr0b008OutDTO paymentInf;
    /**插件实例*/
    private AbsPlugin plugin = PluginFactory.getJLSBPlugin(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        paymentInf = (Zr0b008OutDTO) getIntent().getSerializableExtra(BaseVolume.PAYMENT_DETAIL);
        // The default is true, so the unit-share rows are hidden only when the preference has been
        // stored as false.
        ishowDwyj = PreferencesUtil.getPreferenceBooleanData(mContext, BaseVolume.PAYMENT_HASDW, true);
        if(!ishowDwyj){
            findViewById(R.id.dwyj_line).setVisibility(View.GONE);
            findViewById(R.id.dwyj_layout).setVisibility(View.GONE);
        }else{
            findViewById(R.id.dwyj_line).setVisibility(View.VISIBLE);
            findViewById(R.id.dwyj_layout).setVisibility(View.VISIBLE);
        }

        //初始化view
        initView();
    }

    private void initView(){
        backBtn = (LinearLayout) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);

        personNameVt = (TextView) findViewById(R.id.personName);
        personNameVt.setText(paymentInf.getAac003());

        IDCardNumberVt = (TextView) findViewById(R.id.IDCardNumberEt);
        IDCardNumberVt.setText(paymentInf.getAac002());

        //初始化缴费类型
        paymentTypeVt = (TextView) findViewById(R.id.paymentType);
        // The aae140 code is turned into display text through the "AAE140" dictionary category,
        // not shown raw.
        paymentTypeVt.setText(new ZdkDao(this).getAA10Data("AAE140", paymentInf.getAae140()));

        paymentAmountVt = (TextView) findViewById(R.id.paymentAmount);
        // The amount is converted with String.valueOf and suffixed with the yuan sign. For
        // example, a value of 120.5 shows as "120.5元". The personal and unit amounts below follow
        // the same pattern.
        paymentAmountVt.setText(String.valueOf(paymentInf.getAae019())+ "元");

        paymentAmount_GR = (TextView) findViewById(R.id.paymentAmount_GR);
        paymentAmount_GR.setText(String.valueOf(paymentInf.getAac084()) + "元");

        paymentAmount_DW = (TextView) findViewById(R.id.paymentAmount_DW);
        paymentAmount_DW.setText(String.valueOf(paymentInf.getAac085())+ "元");

        paymentStartDataVt = (TextView) findViewById(R.id.paymentStartData);
        // Start and end values are shown as String.valueOf gives them, with no date formatting.
        paymentStartDataVt.setText(String.valueOf(paymentInf.getAae041()));

        paymentEnDate = (TextView) findViewById(R.id.paymentEnDate);
        paymentEnDate.setText(String.valueOf(paymentInf.getAae042()));

        findViewById(R.id.payBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                this.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
                break;
            case R.id.payBtn:
                // A fixed mobile string is set on the plugin before launching it.
                plugin.setMobileStr("13800000000");
                // Only the total amount, as a string, is passed to the plugin launch.
                plugin.jump2LAUNCH(String.valueOf(paymentInf.getAae019()));

                break;
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes with the slide-out animation, then still passes the key to the superclass.
        if (keyCode == event.KEYCODE_BACK )
        {
            finish();
            this.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        }
        return super.onKeyDown(keyCode, event);
    }


}
