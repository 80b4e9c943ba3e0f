/*
 * Shows one switch bound to the MESSAGE_REMIND boolean preference. The switch starts from the
 * stored value, or on when nothing is stored. Each toggle writes the new value back and confirms
 * it with a toast. The back button and the back key both close the screen with a right-slide
 * animation.
 */
package com.galderia.socialinsurance.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;

import com.galderia.socialinsurance.util.PreferencesUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.SwitchButton;
import com.zendeza.syx.socialinsurance.R;

public class RemindSetting extends BaseActivity implements View.OnClickListener{

	private SwitchButton msgSb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_remind_setting);
		initView();
	}
	private void initView() {
		
		findViewById(R.id.back_btn).setOnClickListener(this);
		msgSb = (SwitchButton) findViewById(R.id.remind_sys_sb);
		// With the default of true, reminders show as enabled until the user turns them off.
		boolean msgRemind = PreferencesUtil.getPreferenceBooleanData(this, "MESSAGE_REMIND", true);
		if(msgRemind){
			msgSb.setChecked(true);
		}else{
			msgSb.setChecked(false);
		}
		
		// The listener is attached after the initial setChecked, so loading the saved state
		// neither rewrites the preference nor shows a toast.
		msgSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if(arg1){
					PreferencesUtil.setPreferenceBooleanData(RemindSetting.this, "MESSAGE_REMIND", true);
					ToastUtil.showShortToast(RemindSetting.this, "已打开系统信息提醒");
				}else{
					PreferencesUtil.setPreferenceBooleanData(RemindSetting.this, "MESSAGE_REMIND", false);
					ToastUtil.showShortToast(RemindSetting.this, "已关闭系统信息提醒");
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes with the slide animation, then still passes the event to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}

}
