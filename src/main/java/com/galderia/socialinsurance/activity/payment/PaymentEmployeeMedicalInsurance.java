/*
 * Builds a contribution request for the person passed in the intent, sends it through
 * AsyncWebserviceTask and, when the reply code is "0000", opens PaymentDetailActivity with the
 * Zr0b008OutDTO result. The period is either the current calendar year or a year-month range
 * picked in two date dialogs. onCreate reads the intent extras, then initView binds the views and
 * seeds both dates to today. Clicks on the date labels pass through dateandtimeHandler to
 * showDialog, and the picker listeners write back into the start or end fields and refresh the
 * labels. The pay button reads the label text rather than the int fields, and handler receives the
 * web task's replies on the main thread.
 */
package com.galderia.socialinsurance.activity.payment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.adapter.CustomerDatePickerDialog;
import com.galderia.socialinsurance.data.InsourcePersionBasicInf;
import com.galderia.socialinsurance.data.constant.AAA044;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0b008OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0b089InDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.Calendar;

public class PaymentEmployeeMedicalInsurance extends BaseActivity implements
		View.OnClickListener {
	private RadioGroup radioGroup;
	private RadioButton radioNowYear;
	private RadioButton radioDiYDate;
	private TextView begin_time;
	private RelativeLayout beginLayout;
	private RelativeLayout endLayout;
	private TextView end_time;
	private ImageView beginLayoutLine;
	private ImageView endLayoutLine;
	/**
	 * Start year, zero-based month as in Calendar.MONTH, and day of month; the day only seeds the
	 * picker dialog and is never shown or sent.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * End-of-range counterparts of mYear, mMonth and mDay, kept separate so the two pickers do not
	 * overwrite each other.
	 */
	private int mYearend;
	private int mMonthend;
	private int mDayend;
	/**
	 * SHOW_DATAPICK values are Message.what codes for dateandtimeHandler; DATE_DIALOG_ID values
	 * are showDialog ids for onCreateDialog.
	 */
	private static final int SHOW_DATAPICK = 0;
	private static final int SHOW_DATAPICK_end = 2;
	private static final int DATE_DIALOG_ID = 1;
	private static final int DATE_DIALOG_ID_end = 3;

	private LoadingDialog loading;
	private LinearLayout backBtn;
	private TextView personName;
	private TextView IDCardNumberEt;
	private InsourcePersionBasicInf basicInf;
	/**
	 * Taken from the "socialType" extra and sent unchanged as aae140.
	 */
	private String insourceType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_employee_medical_insurance);
		// Both extras must be present before initView, which dereferences basicInf at once.
		insourceType = getIntent().getStringExtra("socialType");
		basicInf = (InsourcePersionBasicInf) getIntent()
				.getSerializableExtra("PERSON_INF");
		initView();

	}

	private void initView() {
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		findViewById(R.id.payBtn).setOnClickListener(this);
		personName = (TextView) findViewById(R.id.personName);
		personName.setText(basicInf.getName());
		IDCardNumberEt = (TextView) findViewById(R.id.IDCardNumberEt);
		IDCardNumberEt.setText(basicInf.getIDCard());

		radioNowYear = (RadioButton) findViewById(R.id.radioNowYear);
		radioDiYDate = (RadioButton) findViewById(R.id.radioDiYDate);
		radioNowYear.setOnClickListener(this);
		radioDiYDate.setOnClickListener(this);
		beginLayoutLine = (ImageView) findViewById(R.id.beginLayoutLine);
		endLayoutLine = (ImageView) findViewById(R.id.endLayoutLine);
		beginLayout = (RelativeLayout) findViewById(R.id.beginLayout);
		endLayout = (RelativeLayout) findViewById(R.id.endLayout);
		begin_time = (TextView) findViewById(R.id.begin_time);
		// Date clicks post a message to dateandtimeHandler rather than calling showDialog
		// directly.
		begin_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = SHOW_DATAPICK;
				dateandtimeHandler.sendMessage(msg);
			}
		});

		end_time = (TextView) findViewById(R.id.end_time);
		end_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = SHOW_DATAPICK_end;
				dateandtimeHandler.sendMessage(msg);
			}
		});
		// The fields must be seeded before setDateTime and setDateTime1, which format them into
		// the two labels.
		initCurrentData();
		setDateTime();
		setDateTime1();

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

	Handler dateandtimeHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PaymentEmployeeMedicalInsurance.SHOW_DATAPICK:
				showDialog(DATE_DIALOG_ID);
				break;
			case PaymentEmployeeMedicalInsurance.SHOW_DATAPICK_end:
				showDialog(DATE_DIALOG_ID_end);
				break;
			default:
				break;
			}
		}
	};
	// 设置start日期
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Stores the picked start date and refreshes begin_time; the pay button parses that
			// text, so this refresh is what makes a new pick take effect.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			setDateTime();
		}
	};

	// 设置end日期
	private DatePickerDialog.OnDateSetListener mDateSetListenerend = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Same as the start listener, but for the end fields and end_time.
			mYearend = year;
			mMonthend = monthOfYear;
			mDayend = dayOfMonth;
			setDateTime1();
		}
	};

	// 显示开始年月
	private void setDateTime() {
		// Formats year-MM with the one-based month padded to two digits: mMonth 2 gives "-03",
		// while mMonth 11 gives "-12" without padding.
		final StringBuilder month = new StringBuilder();
		month.append(mYear).append("-")
				.append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1));

		begin_time.setText(month);
	}

	private void setDateTime1() {
		final StringBuilder month = new StringBuilder();
		month.append(mYearend)
				.append("-")
				.append((mMonthend + 1) < 10 ? "0" + (mMonthend + 1)
						: (mMonthend + 1));
		end_time.setText(month);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		CustomerDatePickerDialog mDialog1;
		DatePicker dp;
		switch (id) {
		case DATE_DIALOG_ID:
			// The picker is seeded from the start fields; showDialog builds each id's dialog once
			// through this method and reuses it on later calls.
			mDialog1 = new CustomerDatePickerDialog(this, mDateSetListener,
					mYear, mMonth, mDay);

			// show() runs before the search, so findDatePicker walks a view tree that has already
			// been built.
			mDialog1.show();
			dp = mDialog1.findDatePicker((ViewGroup) mDialog1.getWindow()
					.getDecorView());

			// Hides the third child two levels into the picker's layout; if findDatePicker returns
			// null, nothing is hidden.
			if (dp != null) {
				((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0))
						.getChildAt(2).setVisibility(View.GONE);
			}

			return mDialog1;

		case DATE_DIALOG_ID_end:
			mDialog1 = new CustomerDatePickerDialog(this,
					mDateSetListenerend, mYearend, mMonthend, mDayend);

			mDialog1.show();
			dp = mDialog1.findDatePicker((ViewGroup) mDialog1.getWindow()
					.getDecorView());

			if (dp != null) {
				((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0))
						.getChildAt(2).setVisibility(View.GONE);

			}

			return mDialog1;
		}
		// An id that matches neither case yields no dialog.
		return null;
	}

	/**
	 * flag 0 hides both range rows and their divider lines; any other value shows them.
	 */
	private void setDiyDate(int flag) {
		if (flag == 0) {
			beginLayoutLine.setVisibility(View.GONE);
			endLayoutLine.setVisibility(View.GONE);
			beginLayout.setVisibility(View.GONE);
			endLayout.setVisibility(View.GONE);
		} else {
			beginLayoutLine.setVisibility(View.VISIBLE);
			endLayoutLine.setVisibility(View.VISIBLE);
			beginLayout.setVisibility(View.VISIBLE);
			endLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_out,
					R.anim.push_right_in);
			break;
		case R.id.payBtn:
			Zr0b089InDTO temp = new Zr0b089InDTO();
			temp.setAac001(String.valueOf(basicInf.getPersionID()));
			// Current-year mode sets aae001 to the year and spans months 01 to 12; for a year Y,
			// aae041 becomes the long Y01 and aae042 becomes Y12.
			if (radioGroup.getCheckedRadioButtonId() == R.id.radioNowYear) {
				temp.setAae001((long) Calendar.getInstance().get(Calendar.YEAR));
				temp.setAae041(Long.parseLong(Calendar.getInstance().get(
						Calendar.YEAR)
						+ "01"));
				temp.setAae042(Long.parseLong(Calendar.getInstance().get(
						Calendar.YEAR)
						+ "12"));
			} else {
				// Custom mode strips the dash from the labels, so "Y-03" becomes the long Y03;
				// aae001 is not set on this path.
				temp.setAae041((Long.parseLong(begin_time.getText().toString()
						.replace("-", ""))));
				temp.setAae042(Long.parseLong(end_time.getText().toString()
						.replace("-", "")));
			}
			temp.setAaa044(AAA044.CZZGJBYLBXJN_BN_BXF.V());
			temp.setAae140(insourceType);
			// The task is given handler, which receives its status and result messages.
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
			RequestXmlMessage rq = InterfaceData.ZR0B008(temp);
			webservice.execute(rq);
			break;
		case R.id.radioNowYear:
			setDiyDate(0);
			break;
		case R.id.radioDiYDate:
			setDiyDate(1);
			break;
		}
	}

	/**
	 * Runs on the main thread: 1 shows the loading dialog; -1, -2 and -3 dismiss it and toast an
	 * error; 0 dismisses it and inspects the ResponseXmlMessage in msg.obj.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case -1:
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
			case 0:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				// Code "0000" forwards the Zr0b008OutDTO result set to the detail screen; any
				// other code toasts the server's return_msg.
				if (result.getReturn_code().equals("0000")) {
					Intent intent = new Intent(mContext,
							PaymentDetailActivity.class);
					Zr0b008OutDTO temp = (Zr0b008OutDTO) result.getResultset();
					intent.putExtra(BaseVolume.PAYMENT_DETAIL, temp);
					startActivity(intent);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
					break;
				} else {
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
					break;
				}
			case 1:
				loading.show();
				loading.updateStatusText("请稍后...");
				break;
			}
			;
		};
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the right-slide animation, then the key is still passed to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out,
					R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}

}
