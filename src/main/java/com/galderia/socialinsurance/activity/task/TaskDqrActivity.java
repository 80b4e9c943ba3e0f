/*
 * Read-only view of one task passed in the Intent under MSG_DETAILE_INF: the insured person's
 * name, ID number and phone, the reason code shown as its name from the BZZ003 code table, and the
 * remark. The back button and the back key both close the screen with the same slide animation.
 */
package com.galderia.socialinsurance.activity.task;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.webserivce.dto.Zr0m023OutListDTO;
import com.zendeza.syx.socialinsurance.R;

/**
 * 疑点任务（待确认）：只读显示参保人和疑点信息（异常反馈时选的原因和备注）。
 */
public class TaskDqrActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The empty object made here is replaced in onCreate by the object from the Intent.
	 */
	private Zr0m023OutListDTO zr0m023OutListDTO = new Zr0m023OutListDTO();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_task_dqr);
		// The key matches the one the task list puts in the Intent.
		zr0m023OutListDTO = (Zr0m023OutListDTO) getIntent().getSerializableExtra("MSG_DETAILE_INF");
		initView();
	}

	private void initView() {
		findViewById(R.id.back_btn).setOnClickListener(this);
		((TextView) findViewById(R.id.name)).setText(zr0m023OutListDTO.getAac003());
		((TextView) findViewById(R.id.idNumber)).setText(zr0m023OutListDTO.getAac002());
		((TextView) findViewById(R.id.phone)).setText(zr0m023OutListDTO.getAae005());
		// 疑点原因：反馈类型代码（BZZ003）换成名称
		((TextView) findViewById(R.id.sh_wgtyy)).setText(new ZdkDao(mContext).getAA10Data("BZZ003",
				zr0m023OutListDTO.getBzz003()));
		((TextView) findViewById(R.id.jbbz)).setText(zr0m023OutListDTO.getAae013());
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
		// finish is called here and the event still goes on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}
}
