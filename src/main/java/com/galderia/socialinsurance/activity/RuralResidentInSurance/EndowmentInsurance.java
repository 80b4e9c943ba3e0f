/*
 * Shows a rural resident's pension-insurance basic details and routes to the payment, treatment,
 * payout-detail and contribution-detail screens. onCreate binds the views, then initData starts an
 * AsyncWebserviceTask for the ZR0Q002 request, whose progress and result come back as messages on
 * ryjbxxHandler. A successful reply stores the result DTO and fills the text views. A failed
 * return code stores its message in ERROR, which then blocks the four action buttons.
 */
package com.galderia.socialinsurance.activity.RuralResidentInSurance;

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
import com.galderia.socialinsurance.activity.fiveinsurance.EndowmentInsuranceActivity;
import com.galderia.socialinsurance.activity.fiveinsurance.EndowmentInsuranceDetailsActivity;
import com.galderia.socialinsurance.activity.fiveinsurance.InsurancePaymentDetailActivity;
import com.galderia.socialinsurance.activity.payment.PaymentAgriculturalInsurance;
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
import com.zendeza.syx.socialinsurance.R;

public class EndowmentInsurance extends BaseActivity implements View.OnClickListener {
	private ImageView fgapLine;
	private TextView fIDCardNumber, fSocialNumber, fname, fsex, fbirsthday, fnational, fworkStartDate, fpersonalSatate,
			fpersonalAddr, fwhereAddr;
	private LinearLayout mShowMoreLyout, mCloseInf;
	private RelativeLayout jbxxRlayout, moreInfLayout;
	private LinearLayout backBtn;
	private LoadingDialog loading;
	/**
	 * Stays null until the handler gets a "0000" reply with a non-null resultset; only the pay
	 * button reads it.
	 */
	protected Zr0q002OutDTO zr0q002OutDTO;
	/**
	 * Empty means no failure seen. It is set only by the handler on a non-"0000" reply and never
	 * cleared, so after that all four action buttons just toast it.
	 */
	private String ERROR = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rural_resident_endowment_insurance);
		initView();
		initData();
	}

	private void initData() {
		initPersonalData();
		// This starting state matches the fcloseInf branch: the "more" link and gap line are
		// shown, while the close link and extra panel are hidden.
		mShowMoreLyout.setVisibility(View.VISIBLE);
		fgapLine.setVisibility(View.VISIBLE);
		mCloseInf.setVisibility(View.GONE);
		moreInfLayout.setVisibility(View.GONE);
		// 设置点击事件
		findViewById(R.id.treatmentQuery).setOnClickListener(this);
		findViewById(R.id.remunerationDetails).setOnClickListener(this);
		findViewById(R.id.paymentDetails).setOnClickListener(this);
	}

	private void initPersonalData() {
		// With no network, no request is sent, so zr0q002OutDTO stays null and ERROR stays empty.
		// The pay button then does nothing, but the three query buttons still open.
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(ryjbxxHandler);
			webservice.execute(InterfaceData.ZR0Q002());
		} else {
			ToastUtil.showShortToast(mContext, "网络未连接");
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		
		findViewById(R.id.fePaycost).setOnClickListener(this);
		
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
		backBtn = (LinearLayout) this.findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		mShowMoreLyout = (LinearLayout) findViewById(R.id.fmoreInf);
		mShowMoreLyout.setOnClickListener(this);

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
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Each action case checks ERROR first and breaks after toasting it. Otherwise it starts
		// its screen with the push-left animation, and back uses push-right.
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			this.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			break;
		case R.id.fmoreInf:
			mShowMoreLyout.setVisibility(View.GONE);
			moreInfLayout.setVisibility(View.VISIBLE);
			mCloseInf.setVisibility(View.VISIBLE);
			fgapLine.setVisibility(View.GONE);
			break;
		case R.id.fcloseInf:
			mShowMoreLyout.setVisibility(View.VISIBLE);
			moreInfLayout.setVisibility(View.GONE);
			mCloseInf.setVisibility(View.GONE);
			fgapLine.setVisibility(View.VISIBLE);
			break;
		case R.id.fePaycost:
			if (!ERROR.equals("")) {
				ToastUtil.showShortToast(mContext, ERROR);
				break;
			}
			// 个人信息尚未加载
			if (zr0q002OutDTO == null) {
				break;
			}
			// Passes on the same name, ID number and social number shown in the header, plus the
			// Aac001 value, so the payment screen needs no second lookup.
			InsourcePersionBasicInf basicInf = new InsourcePersionBasicInf(zr0q002OutDTO.getAac003(),
					zr0q002OutDTO.getAac002(), zr0q002OutDTO.getAac001(), zr0q002OutDTO.getAaz500());
			
			Intent intent1 = new Intent(this, PaymentAgriculturalInsurance.class);
			// All four target screens get the same socialType value, AAE140.CXJMYLBX_XNB.V(); the
			// query screens also get a title string.
			intent1.putExtra("socialType", AAE140.CXJMYLBX_XNB.V());
			intent1.putExtra("PERSON_INF", basicInf);
			startActivity(intent1);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.treatmentQuery:
			if (!ERROR.equals("")) {
				ToastUtil.showShortToast(mContext, ERROR);
				break;
			}
			
			//  城乡待遇
			startActivity(new Intent(mContext, EndowmentInsuranceActivity.class)
					.putExtra("textTitle", "城乡居民养老待遇查询")
					.putExtra("socialType", AAE140.CXJMYLBX_XNB.V()));
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.remunerationDetails:
			if (!ERROR.equals("")) {
				ToastUtil.showShortToast(mContext, ERROR);
				break;
			}
			
			intent = new Intent(this, EndowmentInsuranceDetailsActivity.class);
		    intent.putExtra("socialType", AAE140.CXJMYLBX_XNB.V());
			// With SINGLE_TOP, a details screen already on top is reused instead of stacked again.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("textTitle", "居民养老待遇发放明细查询");
			startActivity(intent);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.paymentDetails:
			if (!ERROR.equals("")) {
				ToastUtil.showShortToast(mContext, ERROR);
				break;
			}
			
			intent = new Intent(this,InsurancePaymentDetailActivity.class);
			intent.putExtra("socialType", AAE140.CXJMYLBX_XNB.V());
			intent.putExtra("textTitle", "居民养老缴费信息查询");
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		
		default:
			break;
		}

	}

	/**
	 * This is built during activity construction on the main thread, so its messages run on the UI
	 * thread and may touch views directly. The cases are the what codes sent by
	 * AsyncWebserviceTask.
	 */
	private Handler ryjbxxHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Sent before the request completes; every other case dismisses this dialog only if it
			// is still showing.
			case 1:
				loading.show();
				loading.updateStatusText("请稍后...");
				break;
			// The -3, -1 and -2 cases each toast a different message. They leave ERROR empty and
			// zr0q002OutDTO null, so later taps behave as in the no-network case.
			case -3:
				if (loading.isShowing())
					loading.dismiss();
				ToastUtil.showShortToast(mContext, "无法连接到服务器");
				break;
			case -1:
				if (loading.isShowing())
					loading.dismiss();
				ToastUtil.showShortToast(mContext, "服务器响应异常");
				break;
			case -2:
				if (loading.isShowing())
					loading.dismiss();
				ToastUtil.showShortToast(mContext, "服务器数据异常");
				break;
			case 0:
				if (loading.isShowing())
					loading.dismiss();
				// This assumes the success case always carries a ResponseXmlMessage;
				// getReturn_code is dereferenced without a null check.
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				if (result.getReturn_code().equals("0000")) {
					// When the resultset is null on success, nothing is stored and jbxxRlayout is
					// not made visible.
					if (result.getResultset() != null) {
						zr0q002OutDTO = (Zr0q002OutDTO) result.getResultset();
						ZdkDao zdkDao = new ZdkDao(mContext); // 字典库
						fname.setText(zr0q002OutDTO.getAac003());
						// Coded fields (sex, nation, personal state) are turned into display text
						// through ZdkDao's AA10 lookup. The region uses getSSXZQH, birthday goes
						// through Long2DateString, and the work start date through
						// replaceDateTozh.
						fsex.setText(zdkDao.getAA10Data("AAC004", zr0q002OutDTO.getAac004()));
						fIDCardNumber.setText(zr0q002OutDTO.getAac002());
						fbirsthday.setText(StringUtil.Long2DateString(zr0q002OutDTO.getAac006()));
						fSocialNumber.setText(zr0q002OutDTO.getAaz500());
						fnational.setText(zdkDao.getAA10Data("AAC005", zr0q002OutDTO.getAac005()));
						fpersonalSatate
								.setText(zdkDao.getAA10Data("AAC012", zr0q002OutDTO.getAac012()));
						fpersonalAddr.setText(zr0q002OutDTO.getAac010());
						fwhereAddr.setText(zdkDao.getSSXZQH("AAB301", zr0q002OutDTO.getAab301(), zdkDao));
						fworkStartDate.setText(StringUtil.replaceDateTozh(zr0q002OutDTO.getAac007()));
						jbxxRlayout.setVisibility(View.VISIBLE);
					}
				} else {
					// A failure reply records the server message before toasting it, so the
					// buttons keep showing it if the screen stays open.
					ERROR = result.getReturn_msg();
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
					// Calls TimerUtil.delayBack with this activity right after showing the server
					// message.
					TimerUtil.delayBack(EndowmentInsurance.this);
				}
				break;

			}
		}
	};
}
