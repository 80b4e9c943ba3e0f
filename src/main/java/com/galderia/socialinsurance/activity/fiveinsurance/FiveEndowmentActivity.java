/*
 * Shows one insured person's record for a single insurance type handed over by the launching
 * screen, loads account balances from a web service, and offers query screens that fit that type.
 * onCreate reads two serialized extras, binds views in initView, then getBaseDate fills the basic
 * fields and starts an asynchronous request whose results arrive on zhyeHandler. On a successful
 * reply, initInsuranceList copies the balance row whose type code matches the record, then
 * initFiveActionView reveals and wires the query rows for that code. onClick opens the chosen
 * screen and passes the same type code as "socialType".
 */
package com.galderia.socialinsurance.activity.fiveinsurance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.activity.payment.PaymentAgriculturalInsurance;
import com.galderia.socialinsurance.activity.payment.PaymentEmployeeMedicalInsurance;
import com.galderia.socialinsurance.activity.payment.PaymentStaffPensionInsurance;
import com.galderia.socialinsurance.activity.payment.RuralCooperativeMedical;
import com.galderia.socialinsurance.activity.payment.UrbanResidentMedicalInsurance;
import com.galderia.socialinsurance.data.InsourcePersionBasicInf;
import com.galderia.socialinsurance.data.constant.AAE140;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0q003OutListDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q007OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q007OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 五险登陆社保页面
 * 
 */
public class FiveEndowmentActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout backBtn;
	private LoadingDialog loading;// 等待框

	private TextView fePaycost;// 缴费明细
	private TextView fecbsf;// 参保身份
	private TextView fejfzt;// 缴费状态
	private TextView feksrq;// 开始日期
	private TextView fejzrq;// 截止日期
	private TextView fiveType;// 五险类型

	private TextView febalance;// 账户余额
	private TextView feinterest;// 本年账户计息
	private TextView lastfeinterest;// 上年账户计息
	private TextView feallyearbalance;// 上年年末时点账户余额

	// 基本信息
	private Zr0q003OutListDTO zr0q003OutListDTO = null;
	// 账户余额信息
	private List<Zr0q007OutListDTO> mData = new ArrayList<Zr0q007OutListDTO>();
	/**
	 * Person data received from the caller; it is only forwarded to the payment detail screens
	 * opened from fePaycost.
	 */
	private InsourcePersionBasicInf basicInf;

	// 查询列表定义
	private RelativeLayout yanglao_jf_queryTag;// 养老缴费信息查询
	private RelativeLayout yanglao_dy_queryTag;// 养老待遇查询
	private RelativeLayout yanglao_dyff_queryTag;// 养老待遇发放明细查询
	private RelativeLayout yiliao_csjmjf_queryTag;// 城市居民医保缴费查询
	private RelativeLayout yiliao_ybtcbxcx_queryTag;// 医保统筹报销查询
	private RelativeLayout yiliao_ybzhsyqkcx_queryTag;// 医保账户使用情况查询
	/**
	 * Annual ledger row, shown by both type groups in initFiveActionView.
	 */
	private RelativeLayout ntzcx_queryTag;// 账户年台账查询
	private RelativeLayout zhyelayoutTag;// 账户余额
	/**
	 * Top information block; initInsuranceList makes it visible after any successful balance
	 * reply, whether or not a row matched.
	 */
	private RelativeLayout feinfotop;// 顶部

	/**
	 * initView must run before initData, because getBaseDate writes into the views bound there.
	 * The extra keys must match the ones the caller used, or the fields are read as null.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_endowment_activity);
		zr0q003OutListDTO = (Zr0q003OutListDTO) getIntent().getSerializableExtra("MSG_DETAILE_INF");
		basicInf = (InsourcePersionBasicInf) this.getIntent().getSerializableExtra("PERSON_INF");
		initView();
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		getBaseDate();
	}

	/**
	 * 初始化所有操作view
	 */
	private void initFiveActionView() {
		// The record's type code picks a group of query rows: codes in the first list show the
		// rows labelled as medical queries, codes in the second list show the pension rows, and
		// both groups include the annual ledger row. A code in neither list shows no query rows.
		if (zr0q003OutListDTO.getAae140().equals(AAE140.CZZJJBYLBX.V())
				|| zr0q003OutListDTO.getAae140().equals(AAE140.GFYL.V())
				|| zr0q003OutListDTO.getAae140().equals(AAE140.CXJMYLBX_XLN.V())
				|| zr0q003OutListDTO.getAae140().equals(AAE140.XXNCHZYL.V())
				|| zr0q003OutListDTO.getAae140().equals(AAE140.NMGQTXXYIBX.V())
				|| zr0q003OutListDTO.getAae140().equals(AAE140.QTYLIAOBZ.V())
				|| zr0q003OutListDTO.getAae140().equals(AAE140.CZJMYLBX.V())) {

			// 城市居民缴费查询
			yiliao_csjmjf_queryTag = (RelativeLayout) findViewById(R.id.yiliao_csjmjf_queryTag);
			yiliao_csjmjf_queryTag.setVisibility(View.VISIBLE);
			yiliao_csjmjf_queryTag.setOnClickListener(this);
			// 医保统筹报销查询
			yiliao_ybtcbxcx_queryTag = (RelativeLayout) findViewById(R.id.yiliao_ybtcbxcx_queryTag);
			yiliao_ybtcbxcx_queryTag.setVisibility(View.VISIBLE);
			yiliao_ybtcbxcx_queryTag.setOnClickListener(this);
			// 医保账户使用情况查询
			yiliao_ybzhsyqkcx_queryTag = (RelativeLayout) findViewById(R.id.yiliao_ybzhsyqkcx_queryTag);
			yiliao_ybzhsyqkcx_queryTag.setVisibility(View.VISIBLE);
			yiliao_ybzhsyqkcx_queryTag.setOnClickListener(this);
			// 账户年台账查询
			ntzcx_queryTag = (RelativeLayout) findViewById(R.id.ntzcx_queryTag);
			ntzcx_queryTag.setVisibility(View.VISIBLE);
			ntzcx_queryTag.setOnClickListener(this);

		} else if (zr0q003OutListDTO.getAae140().equals(AAE140.CZZGYLJBBX.V())
				|| zr0q003OutListDTO.getAae140().equals(AAE140.JGSYDWYLBX.V())
				|| zr0q003OutListDTO.getAae140().equals(AAE140.CXJMYLBX_XNB.V())
				|| zr0q003OutListDTO.getAae140().equals(AAE140.BZDNMYLBX.V())
				|| zr0q003OutListDTO.getAae140().equals(AAE140.NKQYYLBX.V())
				|| zr0q003OutListDTO.getAae140().equals(AAE140.QTYLBZ.V())) {
			// 养老缴费信息查询
			yanglao_jf_queryTag = (RelativeLayout) findViewById(R.id.yanglao_jf_queryTag);
			yanglao_jf_queryTag.setVisibility(View.VISIBLE);
			yanglao_jf_queryTag.setOnClickListener(this);
			// 养老待遇查询
			yanglao_dy_queryTag = (RelativeLayout) findViewById(R.id.yanglao_dy_queryTag);
			yanglao_dy_queryTag.setVisibility(View.VISIBLE);
			yanglao_dy_queryTag.setOnClickListener(this);
			// 养老待遇发放明细查询
			yanglao_dyff_queryTag = (RelativeLayout) findViewById(R.id.yanglao_dyff_queryTag);
			yanglao_dyff_queryTag.setVisibility(View.VISIBLE);
			yanglao_dyff_queryTag.setOnClickListener(this);
			// 账户年台账查询
			ntzcx_queryTag = (RelativeLayout) findViewById(R.id.ntzcx_queryTag);
			ntzcx_queryTag.setVisibility(View.VISIBLE);
			ntzcx_queryTag.setOnClickListener(this);
		} else {
			// Hides the payment detail link, but the check below sets its visibility again for
			// every code, so that check decides the final state.
			fePaycost.setVisibility(View.GONE);
		}
		// 查看缴费明细
		if (zr0q003OutListDTO.getAae140().equals(AAE140.CXJMYLBX_XNB.V())
				|| zr0q003OutListDTO.getAae140().equals(AAE140.CXJMYLBX_XLN.V())
				|| zr0q003OutListDTO.getAae140().equals(AAE140.CZJMYLBX.V())
				|| zr0q003OutListDTO.getAae140().equals(AAE140.CZZJJBYLBX.V())
				|| zr0q003OutListDTO.getAae140().equals(AAE140.CZZGYLJBBX.V())) {
			fePaycost.setVisibility(View.VISIBLE);
		} else {
			fePaycost.setVisibility(View.GONE);
		}
	}

	private void getBaseDate() {

		// getAA10Data turns a stored code into display text, keyed by a code category name and the
		// record's value.
		ZdkDao zdkDao = new ZdkDao(mContext);
		// Without a record the basic fields keep their layout defaults, but the balance request
		// below still runs.
		if (zr0q003OutListDTO != null) {
			fecbsf.setText(zdkDao.getAA10Data("AAC008", zr0q003OutListDTO.getAac008()));
			fejfzt.setText(zdkDao.getAA10Data("AAC031", zr0q003OutListDTO.getAac031()));
			// Start and end dates are stored as long values and formatted by StringUtil.
			feksrq.setText(StringUtil.Long2DateString(zr0q003OutListDTO.getAae030()));
			fejzrq.setText(StringUtil.Long2DateString(zr0q003OutListDTO.getAae031()));
			String insuranceName = zdkDao.getAA10Data("AAE140", zr0q003OutListDTO.getAae140());
			// Falls back to showing the raw code: if the lookup returns null or "" for code X, the
			// label reads 未知保险(X).
			if (insuranceName != null && !insuranceName.equals("")) {
				fiveType.setText(insuranceName);
			} else {
				fiveType.setText("未知保险(" + zr0q003OutListDTO.getAae140() + ")");
			}
		}

		// Without a network the request is skipped, and initInsuranceList never runs, so neither
		// the balance block nor any query row is set up.
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			// The task reports progress and results to zhyeHandler as Message codes.
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(zhyeHandler);
			webservice.execute(InterfaceData.ZR0Q007());
		} else {
			ToastUtil.showShortToast(mContext, "网络未连接");
		}

	}

	private void initView() {

		// Created once here, then shown and dismissed only by zhyeHandler.
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);

		// 返回
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		// 五险类型
		fiveType = (TextView) findViewById(R.id.fiveType);
		// 缴费明细
		fePaycost = (TextView) findViewById(R.id.fePaycost);
		fePaycost.setOnClickListener(this);

		// 基本信息
		feinfotop = (RelativeLayout) findViewById(R.id.feinfotop);
		fecbsf = (TextView) findViewById(R.id.fecbzt);
		fejfzt = (TextView) findViewById(R.id.fejfzt);
		feksrq = (TextView) findViewById(R.id.feksrq);
		fejzrq = (TextView) findViewById(R.id.fejzrq);

		// 账户余额信息
		zhyelayoutTag = (RelativeLayout) findViewById(R.id.zhyelayoutTag);
		febalance = (TextView) findViewById(R.id.febalance);
		feinterest = (TextView) findViewById(R.id.feinterest);
		lastfeinterest = (TextView) findViewById(R.id.lastfeinterest);
		feallyearbalance = (TextView) findViewById(R.id.feallyearbalance);

	}

	/**
	 * The back button finishes with a reverse slide. Every other branch starts a screen with a
	 * forward slide and passes the record's type code.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			break;
		case R.id.fePaycost:
			Intent intent = new Intent();
			// fePaycost is clickable only when visible, which initFiveActionView allows for five
			// codes, so one of the branches below always sets a target.
			String socialType = zr0q003OutListDTO.getAae140();
			
			if (socialType.equals(AAE140.CXJMYLBX_XNB.V())) {// 新农保
				intent.setClass(FiveEndowmentActivity.this, PaymentAgriculturalInsurance.class);
			} else if (socialType.equals(AAE140.CXJMYLBX_XLN.V())) {// 新农合
				intent.setClass(FiveEndowmentActivity.this, RuralCooperativeMedical.class);
			} else if (socialType.equals(AAE140.CZJMYLBX.V())) {// 城镇居民医保
				intent.setClass(FiveEndowmentActivity.this, UrbanResidentMedicalInsurance.class);
			} else if (socialType.equals(AAE140.CZZJJBYLBX.V())) {// 城镇职工医保
				intent.setClass(FiveEndowmentActivity.this, PaymentEmployeeMedicalInsurance.class);
			} else if (socialType.equals(AAE140.CZZGYLJBBX.V())) {// 城镇职工养老基本保险
				intent.setClass(FiveEndowmentActivity.this, PaymentStaffPensionInsurance.class);
			}

			intent.putExtra("socialType", socialType);
			intent.putExtra("PERSON_INF", basicInf);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		// 养老缴费信息查询
		case R.id.yanglao_jf_queryTag:
			Intent yanglao_jf_intent = new Intent(mContext, InsurancePaymentDetailActivity.class).putExtra("textTitle",
					"养老缴费息查询").putExtra("socialType", zr0q003OutListDTO.getAae140());
			startActivity(yanglao_jf_intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		// 养老待遇查询
		case R.id.yanglao_dy_queryTag:
			Intent yanglao_dy_intent = new Intent(mContext, EndowmentInsuranceActivity.class).putExtra("textTitle",
					"养老待遇查询").putExtra("socialType", zr0q003OutListDTO.getAae140());
			startActivity(yanglao_dy_intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		// 养老待遇发放明细查询
		case R.id.yanglao_dyff_queryTag:
			Intent yanglao_dyff_intent = new Intent(mContext, EndowmentInsuranceDetailsActivity.class).putExtra(
					"textTitle", "养老待遇发放明细查询").putExtra("socialType", zr0q003OutListDTO.getAae140());
			startActivity(yanglao_dyff_intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		// 城市居民缴费查询
		case R.id.yiliao_csjmjf_queryTag:
			Intent yiliao_csjmjf_intent = new Intent(mContext, InsurancePaymentDetailActivity.class).putExtra(
					"textTitle", "医疗缴费信息查询").putExtra("socialType", zr0q003OutListDTO.getAae140());
			startActivity(yiliao_csjmjf_intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		// 医保统筹报销查询
		case R.id.yiliao_ybtcbxcx_queryTag:
			// The two medical query screens receive only the type code, with no textTitle extra.
			Intent yiliao_ybtcbxcx_intent = new Intent(mContext, MedicareReimbursementActivity.class).putExtra(
					"socialType", zr0q003OutListDTO.getAae140());
			startActivity(yiliao_ybtcbxcx_intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		// 医保账户使用情况查询
		case R.id.yiliao_ybzhsyqkcx_queryTag:
			Intent yiliao_ybzhsyqkcx_intent = new Intent(mContext, MedicareAccountOperateActivity.class).putExtra(
					"socialType", zr0q003OutListDTO.getAae140());
			startActivity(yiliao_ybzhsyqkcx_intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		// 账户年台账查询
		case R.id.ntzcx_queryTag:
			Intent ntzcx_intent = new Intent(mContext, AccountYearInquiryActivity.class).putExtra("textTitle",
					"账户年台账查询").putExtra("socialType", zr0q003OutListDTO.getAae140());
			startActivity(ntzcx_intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		}

	}

	/**
	 * Message codes: 1 shows the waiting dialog. -3, -2 and -1 dismiss it and show connection,
	 * data and response errors. 0 dismisses it and carries the ResponseXmlMessage in msg.obj.
	 * Other codes are ignored.
	 */
	private Handler zhyeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -3:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "无法连接到服务器");
				break;
			case -2:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "服务器数据异常");
				break;
			case -1:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext, "服务器响应异常");
				break;
			case 0:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				// "0000" counts as success. Any other return code shows the server's own message,
				// and the query rows stay unset.
				if (result.getReturn_code().equals("0000")) {
					// 账户余额信息获取成功
					if (result.getResultset() != null) {
						// Replaces the whole list with the rows from this reply.
						mData = ((Zr0q007OutDTO) result.getResultset()).getList();
						initInsuranceList();
					}
				} else {
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
				}
				break;
			case 1:
				loading.show();
				loading.updateStatusText("请稍后...");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Scans every balance row and copies the four amounts from the row whose type code equals the
	 * record's. hb becomes "1" on a match, and if several rows match, the last one wins. Example:
	 * rows for codes A and B with a record of B show B's amounts and a visible balance block. With
	 * no match the block is hidden. Either way the query rows are then set up.
	 */
	private void initInsuranceList() {

		String hb = "0";
		Zr0q007OutListDTO zr0q007OutListDTO;
		for (int i = 0; i < mData.size(); i++) {
			zr0q007OutListDTO = mData.get(i);

			if (zr0q003OutListDTO.getAae140().equals(zr0q007OutListDTO.getAae140())) {
				febalance.setText(zr0q007OutListDTO.getBkc014().toString());
				feinterest.setText(zr0q007OutListDTO.getAae239().toString());
				lastfeinterest.setText(zr0q007OutListDTO.getBkc061().toString());
				feallyearbalance.setText(zr0q007OutListDTO.getBkc004().toString());
				hb = "1";
			}
		}
		feinfotop.setVisibility(View.VISIBLE);
		if (hb.equals("0")) {
			zhyelayoutTag.setVisibility(View.GONE);
		} else {
			zhyelayoutTag.setVisibility(View.VISIBLE);
		}
		initFiveActionView();
	}

	/**
	 * The back key finishes with the same reverse slide as the back button, then still passes the
	 * event to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 如果是返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}
}
