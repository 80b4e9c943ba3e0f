/*
 * Shows one policy document passed in the Intent: its title, its content, and a line joining the
 * publish time and the publisher. initView looks up the views and fills them only when the extra
 * is present, so a missing extra leaves the layout's own text. The back button and the back key
 * both close the screen with the same slide animation.
 */
package com.galderia.socialinsurance.activity.baseApp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.util.StringUtil;
import com.galderia.socialinsurance.webserivce.dto.Zr0m01415OutListDTO;
import com.zendeza.syx.socialinsurance.R;

/**
 * 社保政策文件详情：显示政策文件列表传来的一条 Zr0m01415OutListDTO。
 */
public class SysInfoDetail extends BaseActivity implements View.OnClickListener {
	private LinearLayout backBtn;
	private TextView title, content, timeAndFbr;
	private Zr0m01415OutListDTO info = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sysinfo_detail);
		// The key matches the one SysInfoListActivity puts in the bundle.
		info = (Zr0m01415OutListDTO) this.getIntent().getSerializableExtra("MSG_DETAILE_INF");
		initView();
	}

	private void initView() {
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		title = (TextView) findViewById(R.id.sys_detail_title);
		content = (TextView) findViewById(R.id.sys_detail_content);
		timeAndFbr = (TextView) findViewById(R.id.sys_detail_timeandfbr);
		if (info != null) {
			title.setText(info.getTitle());
			content.setText(info.getContent());
			// Whatever StringUtil.isEmpty treats as empty is shown as blank, so a missing time or
			// publisher leaves only the label text.
			String time = StringUtil.isEmpty(info.getAae036()) ? "" : info.getAae036();
			String fbr = StringUtil.isEmpty(info.getAae014()) ? "" : info.getAae014();
			timeAndFbr.setText(time + "    发布人：" + fbr);
		}
	}

	// 获取点击事件
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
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
		// finish is called here and the event still goes on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}
}
