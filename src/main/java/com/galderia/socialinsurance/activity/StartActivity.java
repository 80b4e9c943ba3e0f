/*
 * Shows the welcome screen: the start layout is faded in with an animation, the two title texts
 * are set, and TimerUtil is asked to open LoginActivity after a delay.
 */
package com.galderia.socialinsurance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.util.TimerUtil;
import com.zendeza.syx.socialinsurance.R;

/**
 * 欢迎页面,延时转到登录页面
 * 
 */
public class StartActivity extends BaseActivity {
	private Animation animation;
	private LinearLayout startLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		initView();
	}

	private void initView() {
		animation = AnimationUtils.loadAnimation(this,R.anim.startact_alpha_action);
		startLayout=(LinearLayout) findViewById(R.id.start_layout);
		startLayout.startAnimation(animation);
		// How long the delay lasts and whether this screen is closed afterwards are decided inside
		// TimerUtil.delayGoto.
		TimerUtil.delayGoto(StartActivity.this,
				new Intent(StartActivity.this, LoginActivity.class));
		
		TextView tv_start_zz = (TextView)findViewById(R.id.name);
		tv_start_zz.setText("智慧社保");
		TextView tv_start_text = (TextView)findViewById(R.id.name1);
		tv_start_text.setText("沙洋县全民参保和就业登记");
	}
}
