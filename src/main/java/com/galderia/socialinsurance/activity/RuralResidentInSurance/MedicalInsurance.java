/*
 * Activity screen that, when created, asks the web service for one person's basic insurance record
 * and fills a personal-information panel from the reply. onCreate finds the views first in
 * initView, then initData starts the asynchronous query and sets the initial layout. The reply
 * arrives on ryjbxxHandler. On a "0000" reply with a result set it stores the record in
 * zr0q002OutDTO and fills the text views; on any other return code it stores the server message in
 * ERROR. onClick reads both fields to decide whether to open the payment, reimbursement, account
 * and detail screens or to show that message instead.
 */
package com.galderia.socialinsurance.activity.RuralResidentInSurance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.activity.fiveinsurance.InsurancePaymentDetailActivity;
import com.galderia.socialinsurance.activity.fiveinsurance.MedicareAccountOperateActivity;
import com.galderia.socialinsurance.activity.fiveinsurance.MedicareReimbursementActivity;
import com.galderia.socialinsurance.activity.payment.RuralCooperativeMedical;
import com.galderia.socialinsurance.data.InsourcePersionBasicInf;
import com.galderia.socialinsurance.data.constant.AAE140;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.util.TimerUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0q002OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q003OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新农合界面
 *
 */
@SuppressLint("HandlerLeak")
public class MedicalInsurance extends BaseActivity implements View.OnClickListener {
	private LinearLayout backBtn;
	private LinearLayout mShowMoreLyout , mCloseInf; 			//更多信息
	private RelativeLayout jbxxRlayout;    //显示个人基本信息开关
	private RelativeLayout moreInfLayout;   //信息布局
	private ImageView fgapLine;
	private TextView fname,fsex,fIDCardNumber,fbirsthday,fSocialNumber,fnational;
	private TextView fpersonalSatate,fpersonalAddr,fwhereAddr,fworkStartDate;
	private List<Zr0q003OutListDTO> mData = new ArrayList<Zr0q003OutListDTO>();
	/**
	 * Stays null until a "0000" reply with a non-null result set arrives, so the payment entry
	 * does nothing when tapped before that.
	 */
	protected Zr0q002OutDTO zr0q002OutDTO;
	/**
	 * An empty string means no server-reported failure. The handler sets it to the server's return
	 * message when the code is not "0000". From then on, each navigation entry in onClick shows it
	 * as a toast instead of opening its screen.
	 */
	private String ERROR = "";     //服务器返回异常
	private LinearLayout insuranceList;
	private ResponseXmlMessage responseMessage;
    /**
     * Created in initView before any query starts, so the handler's show and dismiss calls always
     * have a dialog to act on.
     */
    private LoadingDialog loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rural_resident_medical_insurance);
		responseMessage = (ResponseXmlMessage)getIntent().getSerializableExtra("INSOURANCE_PERSON_RESPONCE");

		// Must run before initData, because initData changes the visibility of views found here
		// and the handler writes into them.
		initView();
		initData();
	}

	private void initData() {
        // The query result is not returned here but delivered later as messages to ryjbxxHandler.
        initPersonalData();

        // 隐藏弹出列表布局
        mShowMoreLyout.setVisibility(View.VISIBLE);
        fgapLine.setVisibility(View.VISIBLE);
        mCloseInf.setVisibility(View.GONE);
        moreInfLayout.setVisibility(View.GONE);
        //各个入口
		findViewById(R.id.reimbursementQuery).setOnClickListener(this);
		findViewById(R.id.accountQuery).setOnClickListener(this);
		findViewById(R.id.paymentDetails).setOnClickListener(this);
	}

	/**
	 * 查询个人基本信息
	 */
	private void initPersonalData() {
		// With no network no task starts, so zr0q002OutDTO stays null and ERROR stays empty. The
		// payment entry then ignores taps while the other three entries still navigate.
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			// The task reports its progress and outcome through msg.what codes on this handler: 1
			// for start, 0 for a reply, and negative values for failures.
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(ryjbxxHandler);
			webservice.execute(InterfaceData.ZR0Q002());
		} else {
			ToastUtil.showShortToast(mContext, "网络未连接");
		}
	}

	private void initView() {

        loading = new LoadingDialog(this,R.style.LoadingDialogStyle);
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);

		mShowMoreLyout = (LinearLayout) findViewById(R.id.fmoreInf);
		mShowMoreLyout.setOnClickListener(this);  //更多信息
		jbxxRlayout = (RelativeLayout) findViewById(R.id.jbxxRlayout);

		moreInfLayout = (RelativeLayout) findViewById(R.id.fmoreInfLayout);
		moreInfLayout.setOnClickListener(this);

		mCloseInf = (LinearLayout) findViewById(R.id.fcloseInf);
		mCloseInf.setOnClickListener(this);

		fgapLine = (ImageView) findViewById(R.id.fgapLine);
		fname = (TextView) findViewById(R.id.fname);
		fsex = (TextView) findViewById(R.id.fsex);
		fIDCardNumber = (TextView) findViewById(R.id.fIDCardNumber);
		fbirsthday = (TextView) findViewById(R.id.fbirsthday);
		fSocialNumber = (TextView) findViewById(R.id.fSocialNumber);
		fnational = (TextView) findViewById(R.id.fnational);
		fpersonalSatate = (TextView) findViewById(R.id.fpersonalSatate);
		fpersonalAddr = (TextView) findViewById(R.id.fpersonalAddr);
		fwhereAddr = (TextView) findViewById(R.id.fwhereAddr);
		fworkStartDate = (TextView) findViewById(R.id.fworkStartDate);
		// Only this entry and the toggle views are registered here; the other three entries get
		// their listener in initData.
		findViewById(R.id.fePaycost).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Placeholder only; each branch that navigates builds its own intent.
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				// The slide-out animation is applied after finish so the closing screen leaves to
				// the right.
				overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
				break;
			case R.id.fmoreInf: //显示更多信息
				mShowMoreLyout.setVisibility(View.GONE);
				moreInfLayout.setVisibility(View.VISIBLE);
				mCloseInf.setVisibility(View.VISIBLE);
				fgapLine.setVisibility(View.GONE);
                break;
			case R.id.fcloseInf:  //隐藏更多信息
				mShowMoreLyout.setVisibility(View.VISIBLE);
				moreInfLayout.setVisibility(View.GONE);
				mCloseInf.setVisibility(View.GONE);
				fgapLine.setVisibility(View.VISIBLE);
				break;
			case R.id.fePaycost:   //医疗缴费信息
				// ERROR is checked first, so a server-reported failure shows its message even when
				// no record has been loaded.
				if (ERROR.equals("")) {
					// 个人信息尚未加载成功时不跳转
					if (zr0q002OutDTO != null) {
						// The person object passed on is built from four fields of the loaded
						// record: name (getAac003), ID number (getAac002), getAac001 and social
						// card number (getAaz500).
						InsourcePersionBasicInf personInf = new InsourcePersionBasicInf(zr0q002OutDTO.getAac003(),
								zr0q002OutDTO.getAac002(), zr0q002OutDTO.getAac001(), zr0q002OutDTO.getAaz500());

						intent = new Intent(this, RuralCooperativeMedical.class);
						// The payment and payment-detail screens receive CXJMYLBX_XLN, while the
						// reimbursement and account screens receive CXJMYLBX_XNB.
						intent.putExtra("socialType",AAE140.CXJMYLBX_XLN.V());
						intent.putExtra("PERSON_INF",personInf);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
					}
				}else {
					ToastUtil.showShortToast(mContext,ERROR);
				}
				break;
			case R.id.paymentDetails:
				if (ERROR.equals("")){
					intent = new Intent(this, InsurancePaymentDetailActivity.class);
					intent.putExtra("socialType",AAE140.CXJMYLBX_XLN.V());
					intent.putExtra("textTitle","医疗缴费信息查询");
					// With SINGLE_TOP, an instance already on top of the task is reused instead of
					// a second one being stacked.
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}else {
					ToastUtil.showShortToast(mContext,ERROR);
				}

                break;
			case R.id.reimbursementQuery:  //报销查询
				if (ERROR.equals("")){
					// Only ERROR gates this entry; unlike the payment entry, it does not need
					// zr0q002OutDTO to be loaded.
					startActivity(new Intent(mContext, MedicareReimbursementActivity.class).putExtra("socialType",AAE140.CXJMYLBX_XNB.V()));
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}else {
					ToastUtil.showShortToast(mContext,ERROR);
				}

				break;
			case R.id.accountQuery: //个人账户
				if (ERROR.equals("")){
					intent = new Intent(this,MedicareAccountOperateActivity.class);
					intent.putExtra("socialType",AAE140.CXJMYLBX_XNB.V());
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}else {
					ToastUtil.showShortToast(mContext,ERROR);
				}
				break;

		}
	}



    /**
     * 农合个人基本信息
     */
    private Handler ryjbxxHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Each failure branch (-3, -1, -2) closes the dialog and shows a toast but leaves
            // ERROR empty, so navigation entries stay enabled after a connection or data failure.
            switch (msg.what) {
                case -3://无法连接到服务器
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    ToastUtil.showShortToast(mContext, "无法连接到服务器");
                    break;
                case -1://服务器响应异常
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    ToastUtil.showShortToast(mContext, "服务器响应异常");
                    break;
                case -2://服务器数据异常
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    ToastUtil.showShortToast(mContext, "服务器数据异常");
                    break;
                case 1://开始加载
                    // The dialog is shown before its status text is set, and it stays visible
                    // until one of the other codes dismisses it.
                    loading.show();
                    loading.updateStatusText("请稍后...");
                    break;
                case 0://结束加载
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    // For code 0, msg.obj is taken to be the parsed ResponseXmlMessage.
                    ResponseXmlMessage message = (ResponseXmlMessage) msg.obj;
                    // Only "0000" counts as success. A success reply with a null result set leaves
                    // the panel hidden and ERROR empty.
                    if (message.getReturn_code().equals("0000")) {
                        if (message.getResultset()!=null){
                            zr0q002OutDTO = (Zr0q002OutDTO) message.getResultset();
                            ZdkDao zdkDao = new ZdkDao(mContext);
                            fname.setText(zr0q002OutDTO.getAac003());
                            // Coded fields such as sex, nationality, personal state and region are
                            // turned into display text through ZdkDao lookups keyed by column
                            // name. Plain text fields are set directly.
                            fsex.setText(zdkDao.getAA10Data("AAC004",zr0q002OutDTO.getAac004()));
                            fIDCardNumber.setText(zr0q002OutDTO.getAac002()); //身份证号码
                            // The birth date comes as a long and is formatted by StringUtil, while
                            // the work start date goes through replaceDateTozh.
                            fbirsthday.setText(StringUtil.Long2DateString(zr0q002OutDTO.getAac006()));
                            fSocialNumber.setText(zr0q002OutDTO.getAaz500());//社保卡号
                            fnational.setText(zdkDao.getAA10Data("AAC005",zr0q002OutDTO.getAac005()));
                            fpersonalSatate.setText(zdkDao.getAA10Data("AAC012",zr0q002OutDTO.getAac012()));
                            fpersonalAddr.setText(zr0q002OutDTO.getAac010());
                            fwhereAddr.setText(zdkDao.getSSXZQH("AAB301",zr0q002OutDTO.getAab301(),zdkDao));
                            fworkStartDate.setText(StringUtil.replaceDateTozh(zr0q002OutDTO.getAac007()));
                            // The panel is revealed only after every field has been filled, so it
                            // never shows half-empty values.
                            jbxxRlayout.setVisibility(View.VISIBLE);
                        }

                    }else {
                        // Storing the message here makes later taps on the navigation entries
                        // repeat it instead of opening their screens.
                        ERROR = message.getReturn_msg();
                        ToastUtil.showShortToast(mContext,message.getReturn_msg());
                        TimerUtil.delayBack(MedicalInsurance.this);
                    }
                    break;
            }
        }
    };

}
