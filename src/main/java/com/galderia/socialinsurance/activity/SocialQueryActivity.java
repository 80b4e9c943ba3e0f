/*
 * Lets a user look up social-insurance records. The user picks a region and an insurance type from
 * two linked spinners filled from local region data, enters an account and, when the chosen pair
 * requires it, a password, and the request is sent through an AsyncWebserviceTask. That task
 * reports back through the Handler with message codes: 1 shows the loading dialog, 0 delivers the
 * response and the negative codes report errors. On a "0000" response the result is stored in
 * InterfaceData, and the response's insurance type code picks which detail screen to open.
 */
package com.galderia.socialinsurance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.RuralResidentInSurance.EndowmentInsurance;
import com.galderia.socialinsurance.activity.RuralResidentInSurance.MedicalInsurance;
import com.galderia.socialinsurance.activity.fiveinsurance.FiveinsuranceActivity;
import com.galderia.socialinsurance.activity.task.TaskActivity;
import com.galderia.socialinsurance.adapter.GinsengAdapter;
import com.galderia.socialinsurance.adapter.GinsengXZAdapter;
import com.galderia.socialinsurance.db.dao.RegionalizationDao;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.PreferencesUtil;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ZR0M017OutListDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q001InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0q001OutDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

/**
 * 社保查询
 *
 */
public class SocialQueryActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText pswdEt, nameEt;
	/**
	 * Passed in by the launching intent; when present, the account field is locked to this value.
	 */
	private String UserName;
	private Button searchBtn;
	/**
	 * Region last chosen in the region spinner, written by its listener and read by queryData;
	 * while null, queryData fails into its catch block.
	 */
	private ZR0M017OutListDTO regiona;
	private Spinner spinSocialAdress;
	private Spinner spinSocialType;
	/**
	 * "1" when the selected region/type pair requires a password, "0" when it does not; while
	 * still null, no password is put into the request.
	 */
	private String isNeedPwd;
	private LinearLayout pswdLayout;
	private RegionalizationDao regionDao;
	private LoadingDialog loading;
	private LinearLayout back_btn;
	/**
	 * Kept after each response so onActivityResult can reopen the detail screen with the same
	 * data.
	 */
	private ResponseXmlMessage result = null;
	/**
	 * Request code that onActivityResult compares against to decide whether to reuse the stored
	 * result.
	 */
	private final int intent_finger_printer = 0;
	private String taskid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_socialquery);
		UserName = getIntent().getStringExtra("UserName");
		taskid = getIntent().getStringExtra(BaseVolume.TASKID);
		regionDao = new RegionalizationDao(mContext);
		initView();
		// With a user name supplied, the back button is shown and the account field is filled,
		// disabled and stripped of its drawables so it cannot be edited.
		if (!StringUtil.isEmpty(UserName)) {
			back_btn.setVisibility(View.VISIBLE);
			nameEt.setText(UserName);
			nameEt.setEnabled(false);
			nameEt.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
		}
	}

	private void initView() {
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
		back_btn = (LinearLayout) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(this);
		pswdEt = (EditText) findViewById(R.id.pswd);
		nameEt = (EditText) findViewById(R.id.search_name);
		searchBtn = (Button) findViewById(R.id.search_btn);
		searchBtn.setOnClickListener(this);
		pswdLayout = (LinearLayout) findViewById(R.id.pswdLayout);
		// The region listener writes into spinSocialType, which is only assigned in
		// initSocialType, so both must run before any selection callback is delivered.
		initSocialAdress();
		initSocialType();
	}

	private void initSocialAdress() {
		spinSocialAdress = (Spinner) findViewById(R.id.socialAdress);
		List<ZR0M017OutListDTO> temp = regionDao.queryAllRegionData();
		// If the DAO returns null, the region spinner gets no adapter and nothing can be selected,
		// so every search ends in queryData's catch message.
		if (temp != null) {
			GinsengAdapter adapter = new GinsengAdapter(mContext, temp);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinSocialAdress.setAdapter(adapter);
		}
		spinSocialAdress
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Each region selection replaces the type spinner's adapter with only the
						// rows whose Aab301 matches the chosen region.
						regiona = (ZR0M017OutListDTO) spinSocialAdress
								.getAdapter().getItem(position);
						List<ZR0M017OutListDTO> temp = regionDao
								.getItemByAAB301(regiona.getAab301());
						GinsengXZAdapter adapter = new GinsengXZAdapter(
								mContext, temp);
						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinSocialType.setAdapter(adapter);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	private void initSocialType() {
		spinSocialType = (Spinner) findViewById(R.id.insourceTypr);
		spinSocialType
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						ZR0M017OutListDTO type = (ZR0M017OutListDTO) spinSocialType
								.getAdapter().getItem(position);
						ZR0M017OutListDTO address = (ZR0M017OutListDTO) spinSocialAdress
								.getSelectedItem();
						// Looks up the row for the selected region/type pair; its Bzr031 flag
						// decides the password requirement. For example, "1" shows an emptied
						// password row, while "0" or no row hides it. Any other value leaves
						// isNeedPwd and the row's visibility as they were.
						ZR0M017OutListDTO temp = regionDao.getRegionData(
								address.getAab301(), type.getBae140());
						if (temp == null) {
							isNeedPwd = "0";
							pswdLayout.setVisibility(View.GONE);
						} else {
							if (temp.getBzr031().equals("1")) {
								isNeedPwd = "1";
								pswdLayout.setVisibility(View.VISIBLE);
								pswdEt.setText("");
							} else if (temp.getBzr031().equals("0")) {
								isNeedPwd = "0";
								pswdLayout.setVisibility(View.GONE);
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	/**
	 * Receives the AsyncWebserviceTask's messages; all the UI work for a query happens here.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				result = (ResponseXmlMessage) msg.obj;
				// "0000" marks success: the response is stored globally, both input fields are
				// cleared and navigation is chosen from the response. Any other code shows the
				// server's own message.
				if (result.getReturn_code().equals("0000")) {
					InterfaceData.setSBBResponseData(result);
					Zr0q001OutDTO zr0q001OutDTO = (Zr0q001OutDTO) result
							.getResultset();
					zr0q001OutDTO.getBzr028();
					nameEt.setText("");
					pswdEt.setText("");
					gotoInsourceActivity(result);
				} else {
					ToastUtil.showShortToast(mContext,
							result.getReturn_msg());
				}
				break;
			case 1:
				loading.show();
				loading.updateStatusText("请稍后...");
				break;
			// The three negative codes all close the loading dialog and differ only in the error
			// text shown.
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
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_out,
					R.anim.push_right_in);
			break;
		case R.id.search_btn:
			String account = nameEt.getText().toString();
			String pswd = pswdEt.getText().toString();
			// An empty account is always rejected, but an empty password only counts as an error
			// while the password row is visible.
			if (account.equals("")) {
				ToastUtil.showShortToast(SocialQueryActivity.this,
						"查询账号不能为空");
				return;
			}
			if (pswdLayout.getVisibility() == View.VISIBLE && pswd.equals("")) {
				ToastUtil.showShortToast(SocialQueryActivity.this, "密码不能为空");
				return;
			}
			// Without a network, no task is created and only a toast is shown.
			if (NetworkUtil.isNetworkAvailable(this))
				queryData();
			else
				ToastUtil.showShortToast(SocialQueryActivity.this,
						"网络未连接,请检查网络");
			break;
		}
	}

	private void queryData() {
		try {
			String name = nameEt.getText().toString();
			// 18-character account numbers use an upper-case X
			if (name.length() == 18) {
				name = name.replaceAll("x", "X");
			}
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);

			Zr0q001InDTO temp = new Zr0q001InDTO();
			temp.setAaz500(name);
			temp.setBzr064("0");
			// The password goes into the request only when the selected pair demands it; otherwise
			// Bkc016 is left unset.
			if ("1".equals(isNeedPwd))
				temp.setBkc016(pswdEt.getText().toString());
			// A missing type or region selection throws here or on the next line, and the catch
			// turns that into the "choose a region and insurance type" message. The same message
			// is shown for any other exception in this block.
			ZR0M017OutListDTO type = (ZR0M017OutListDTO) spinSocialType
					.getSelectedItem();
			RequestXmlMessage rq = InterfaceData.ZR0Q001(temp,regiona.getAab301(), 
					type.getBae140());
			webservice.execute(rq);
		} catch (Exception e) {
			ToastUtil.showShortToast(mContext, "请选择查询地区和险种");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 0 shows the fingerprint-missing prompt whatever the request code. Otherwise,
		// only the fingerprint request code reopens the detail screen, using the result stored by
		// the handler.
		if (resultCode == 0) {
			ToastUtil.showShortToast(mContext, "您未进行指纹采集，请先进行指纹采集");
		} else if (requestCode == intent_finger_printer) {
			gotoInsourceActivity(result);
		}
	}

	private void gotoInsourceActivity(ResponseXmlMessage result) {
		Intent intent = new Intent();
		boolean flag = true;
		// Bae140 "01" opens the five-insurance screen and sets PAYMENT_HASDW to true. "02" opens
		// the endowment screen and "03" the medical screen, both with the flag false. Any other
		// code starts nothing and shows a not-found toast.
		if (result.getBae140().equals("01")) {
			PreferencesUtil.setPreferenceBooleanData(mContext,
					BaseVolume.PAYMENT_HASDW, true);
			intent.setClass(mContext,
					FiveinsuranceActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		} else if (result.getBae140().equals("02")) {
			PreferencesUtil.setPreferenceBooleanData(mContext,
					BaseVolume.PAYMENT_HASDW, false);
			intent.setClass(mContext,
					EndowmentInsurance.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		} else if (result.getBae140().equals("03")) {
			PreferencesUtil.setPreferenceBooleanData(mContext,
					BaseVolume.PAYMENT_HASDW, false);
			intent.setClass(mContext,
					MedicalInsurance.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		} else {
			flag = false;
		}
		if (flag) {
			startActivity(intent);
			// When TaskActivity.instance is set, the transition is applied to this activity;
			// otherwise it is applied through getParent(), which assumes this activity is hosted
			// inside a parent activity.
			if (TaskActivity.instance != null) {
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			} else {
				getParent().overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		} else {
			ToastUtil.showShort(mContext, "未查到当前险种信息");
		}
	}
}
