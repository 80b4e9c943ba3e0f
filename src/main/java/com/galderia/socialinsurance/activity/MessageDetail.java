/*
 * Shows one message passed in by MessageCenter as a Serializable extra, filling the title, time,
 * content and a fourth text field from it.
 */
package com.galderia.socialinsurance.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.db.bean.MessageData;
import com.zendeza.syx.socialinsurance.R;

public class MessageDetail extends BaseActivity implements View.OnClickListener{
	
	private LinearLayout backBtn;
	private TextView title;
	private TextView time;
	private TextView fbr;
	private TextView content;
	private MessageData mess = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call comes after super.onCreate but before setContentView, the point up to which
		// window features may still be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_message_detail);
		// mess is null when the extra is missing, and initView then leaves every text view as the
		// layout defines it.
		mess = (MessageData) getIntent().getSerializableExtra("MSG_DETAILE_INF");
		initView();
	}
	private void initView(){
		backBtn = (LinearLayout) findViewById(R.id.back_btn);	
		backBtn.setOnClickListener(this);
		title = (TextView) findViewById(R.id.message_detail_title);
		time = (TextView) findViewById(R.id.message_detail_time);
		content = (TextView) findViewById(R.id.message_detail_content);
		fbr = (TextView) findViewById(R.id.message_detail_section);
		
		if(mess != null){
			title.setText(mess.getTitle());
			// The time view takes getAae036, and the section view takes getAae011.
			time.setText(mess.getAae036());
			content.setText(mess.getDescription());
			fbr.setText(mess.getAae011());
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			break;
		

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key and the back button both finish with the same right-push animation pair.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}

}
