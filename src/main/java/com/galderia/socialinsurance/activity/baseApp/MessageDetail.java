/*
 * Displays one message passed from MessageActivity in the MSG_DETAILE_INF extra, copying its
 * title, Aae036, description and Aae011 into four text views. Both the back button and the back
 * key finish with the slide-right animation.
 */
package com.galderia.socialinsurance.activity.baseApp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.db.bean.MessageData;
import com.zendeza.syx.socialinsurance.R;

public class MessageDetail extends BaseActivity implements View.OnClickListener {
	private LinearLayout backBtn;
	private TextView title,time,content,fbr;
	private MessageData mess =null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android throws if a window feature is
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message_detail);
		mess =(MessageData)this.getIntent().getSerializableExtra("MSG_DETAILE_INF");
		initView();
	}

	private void initView() {
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		title = (TextView) findViewById(R.id.message_detail_title);
		time = (TextView) findViewById(R.id.message_detail_time);
		content = (TextView) findViewById(R.id.message_detail_content);
		fbr = (TextView) findViewById(R.id.message_detail_section);
		// If the extra is missing, the views keep the layout's default text.
		if(mess!=null){
			title.setText(mess.getTitle());
			time.setText(mess.getAae036());
			content.setText(mess.getDescription());
			fbr.setText(mess.getAae011());
		}
	}

	// 获取点击事件
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
			break;
		default:
			break;
		}
	}

	/**
	 * 点击返回按钮的监听事件，监听后执行finish事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}
}
