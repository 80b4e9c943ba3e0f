/*
 * Shows a payment application form. On create it requests ZR0Q002 and fills the name and ID-number
 * fields from the reply. The insurance type name and the payment category spinner come from local
 * ZdkDao lookups keyed by the intent's socialType. Two date fields each open a DatePickerDialog
 * through dateandtimeHandler and onCreateDialog, then write the picked date back through their own
 * listener and formatter. Begin and end dates keep separate year, month and day fields, so picking
 * one never changes the other.
 */
package com.galderia.socialinsurance.activity.fiveinsurance;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.adapter.JflbAdapter;
import com.galderia.socialinsurance.db.bean.AA10Data;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.TimerUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0b089InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q002OutDTO;
import com.zendeza.syx.socialinsurance.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 缴费申请
 * 
 */
public class PaymentActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout backBtn;
	private LoadingDialog loading;
	private TextView begin_certificationDataTv;
	private TextView end_certificationDataTv;
	private TextView payment_personName;
	private TextView payment_IDCardNumberEt;
	private TextView payment_sbtype;
	private TextView payment_years;
	private Spinner spinPayment_jftype;

	private String socialType;

	private Zr0q002OutDTO zr0q002OutDTO = new Zr0q002OutDTO();

	/**
	 * SHOW_DATAPICK and SHOW_END are message codes for dateandtimeHandler. DATE_DIALOG_ID and
	 * DATE_END are the dialog ids passed to showDialog and matched in onCreateDialog.
	 */
	private static final int SHOW_DATAPICK = 0;
	private static final int DATE_DIALOG_ID = 1;
	private static final int SHOW_END = 2;
	private static final int DATE_END = 3;
	/**
	 * Begin date parts. mMonth is 0-based, as Calendar.MONTH returns it, so setDateTime adds 1 for
	 * display.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * End date parts, held the same way and formatted by setDateTime1.
	 */
	private int mYearend;
	private int mMonthend;
	private int mDayend;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activityl_fiveinsurance_payment);
		// socialType is the key for the insurance-type name lookup, and it is shown raw when that
		// lookup finds nothing.
		socialType=getIntent().getStringExtra("socialType");
		initView();
		initData();
	}

	private void initView() {
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);

		payment_personName = (TextView) findViewById(R.id.payment_personName);
		payment_IDCardNumberEt = (TextView) findViewById(R.id.payment_IDCardNumberEt);

		payment_sbtype = (TextView) findViewById(R.id.payment_sbtype);

		begin_certificationDataTv = (TextView) findViewById(R.id.begin_certificationData);
		begin_certificationDataTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = SHOW_DATAPICK;
				dateandtimeHandler.sendMessage(msg);

			}
		});
		// initCurrentData must run before setDateTime, or the begin field would show "0-01-00"
		// from the default int values.
		initCurrentData();
		setDateTime();

		end_certificationDataTv = (TextView) findViewById(R.id.end_certificationData);
		end_certificationDataTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = SHOW_END;
				dateandtimeHandler.sendMessage(msg);
			}
		});
		// Runs only after end_certificationDataTv is found, since it writes into that view; both
		// date fields start on today's date.
		setDateTime1();

		payment_years = (TextView) findViewById(R.id.payment_years);
		// Shows the current year as four digits.
		payment_years.setText(new SimpleDateFormat("yyyy").format(new Date()));

		//险种名称与缴费申请类别
		ZdkDao zdkDao = new ZdkDao(mContext);
		String aae140 = zdkDao.getAA10Data("AAE140", socialType);
		// A null or empty name from the lookup falls back to a label that includes the raw
		// socialType code.
		if (aae140 != null && !"".equals(aae140)) {
			payment_sbtype.setText(aae140);
		} else {
			payment_sbtype.setText("未知保险(" + socialType + ")");
		}

		spinPayment_jftype = (Spinner) findViewById(R.id.payment_jftype);
		// The spinner is filled from getPayMentDataList with an empty argument; JflbAdapter draws
		// the rows, and the dropdown uses the platform's simple spinner layout.
		List<AA10Data> temp = zdkDao.getPayMentDataList("");
		JflbAdapter adapter = new JflbAdapter(mContext, temp);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinPayment_jftype.setAdapter(adapter);
	}

	private void initCurrentData() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		mYearend = c.get(Calendar.YEAR);
		mMonthend = c.get(Calendar.MONTH);
		mDayend = c.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Formats as year-month-day with a two-digit month and day; for example, mMonth 2 and mDay 5
	 * become "-03-05".
	 */
	private void setDateTime() {

		begin_certificationDataTv.setText(new StringBuilder().append(mYear)
				.append("-")
				.append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
				.append("-").append(mDay < 10 ? "0" + mDay : mDay));

	}

	private void setDateTime1() {

		end_certificationDataTv.setText(new StringBuilder().append(mYearend)
				.append("-")
				.append((mMonthend + 1) < 10 ? "0" + (mMonthend + 1) : (mMonthend + 1))
				.append("-").append(mDayend < 10 ? "0" + mDayend : mDayend));

	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Copies the picked date into the begin fields and redraws the text; the dialog was
			// seeded from these same fields in onCreateDialog.
			PaymentActivity.this.mYear = year;
			PaymentActivity.this.mMonth = monthOfYear;
			PaymentActivity.this.mDay = dayOfMonth;
			setDateTime();
		}
	};

	private DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			PaymentActivity.this.mYearend = year;
			PaymentActivity.this.mMonthend = monthOfYear;
			PaymentActivity.this.mDayend = dayOfMonth;
			setDateTime1();
		}
	};

	Handler dateandtimeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Dialogs opened through showDialog are managed by the activity. onCreateDialog runs
			// on the first show of each id and the dialog is reused afterwards, so it is seeded
			// from the fields only once.
			case SHOW_DATAPICK:
				showDialog(DATE_DIALOG_ID);
				break;
			case SHOW_END:
				showDialog(DATE_END);
				break;
			}
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
		case DATE_END:
			return new DatePickerDialog(this, mDateSetListener1, mYearend,
					mMonthend, mDayend);
		}
		// Any other id yields no dialog.
		return null;
	}

	/**
	 * Sends a ZR0B008 request built from a new Zr0b089InDTO only when the network is up; otherwise
	 * a toast is shown and nothing is sent.
	 */
	private void jfcx() {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(jfcxHandler);
			Zr0b089InDTO zr0b089InDTO = new Zr0b089InDTO();
			RequestXmlMessage rq = InterfaceData.ZR0B008(zr0b089InDTO);
			webservice.execute(rq);
		} else {
			ToastUtil.showShortToast(mContext, "网络未连接");
		}
	}

	private void initData() {
		// When offline, only a toast is shown and the name and ID fields stay empty.
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(ryjbxxHandler);
			RequestXmlMessage rq = InterfaceData.ZR0Q002();
			webservice.execute(rq);
		} else {
			ToastUtil.showShortToast(mContext, "网络未连接");
		}
	}

	private Handler jfcxHandler = new Handler() {
		// Code 1 shows the loading dialog with a wait message, and 0 carries the
		// ResponseXmlMessage. Codes -1, -2 and -3 dismiss the dialog and each toast their own
		// error text.
		public void handleMessage(Message msg) {
			ResponseXmlMessage result;
			switch (msg.what) {
			case 1:
				loading.show();
				loading.updateStatusText("请稍后...");
				break;
			case 0:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				result = (ResponseXmlMessage) msg.obj;
				if (result.getReturn_code().equals("0000")) {
					result.getResultset();
				} else {
					ToastUtil.showShortToast(PaymentActivity.this.mContext,
							result.getReturn_msg());

				}
				break;
			case -1:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(PaymentActivity.this.mContext,
						"服务器响应异常");
				break;

			case -2:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(PaymentActivity.this.mContext,
						"服务器数据异常");
				break;
			case -3:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(PaymentActivity.this.mContext,
						"无法连接到服务器");
				break;
			default:
				break;
			}
		};
	};

	private Handler ryjbxxHandler = new Handler() {
		// Uses the same message codes as jfcxHandler. On success it sets the name view from
		// getAac003 and the ID-number view from getAac002.
		public void handleMessage(Message msg) {
			ResponseXmlMessage result;
			switch (msg.what) {
			case 1:
				loading.show();
				loading.updateStatusText("请稍后...");
				break;
			case 0:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				result = (ResponseXmlMessage) msg.obj;
				if (result.getReturn_code().equals("0000")) {
					// A success reply without a resultset leaves the name and ID fields unchanged.
					if(result.getResultset()!=null){
						zr0q002OutDTO = (Zr0q002OutDTO) result.getResultset();
						payment_personName.setText(zr0q002OutDTO.getAac003());
						payment_IDCardNumberEt.setText(zr0q002OutDTO.getAac002());
					}

				} else {
					ToastUtil.showShortToast(PaymentActivity.this.mContext,
							result.getReturn_msg());

					// After a non-"0000" return code, the server message is toasted and the
					// activity is passed to TimerUtil.delayBack.
					TimerUtil.delayBack(PaymentActivity.this);
				}
				break;
			case -1:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(PaymentActivity.this.mContext,
						"服务器响应异常");
				break;

			case -2:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(PaymentActivity.this.mContext,
						"服务器数据异常");
				break;
			case -3:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(PaymentActivity.this.mContext,
						"无法连接到服务器");
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			overridePendingTransition(R.anim.push_right_out,
					R.anim.push_right_in);
			break;

		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the form with the same slide animation as the back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.push_right_out,
					R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}

}
