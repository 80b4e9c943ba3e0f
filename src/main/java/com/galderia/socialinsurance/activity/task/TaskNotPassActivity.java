/*
 * Shows who reviewed a rejected task, when, and why, using a serialized row passed in the intent,
 * and lets the user resubmit the task. The BZR068 extra picks the resubmission screen. ZR0M005
 * opens the registration screen with the whole row. ZR0M006, ZR0M007 and ZR0M012 open the check
 * screen with the row's aac002 value and a matching operation flag, and ZR0B010 opens the query
 * screen. Every branch also passes the row's task id under BaseVolume.TASKID.
 */
package com.galderia.socialinsurance.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galderia.socialinsurance.activity.APSocialInsuranceRegistration.TaskSocialInsuranceRegistration;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.activity.SocialQueryActivity;
import com.galderia.socialinsurance.activity.baseApp.InsourceCheckActivity;
import com.galderia.socialinsurance.data.constant.TASK_TYPE;
import com.galderia.socialinsurance.data.constant.YWTJ_TYPE;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.dto.Zr0m023OutListDTO;
import com.zendeza.syx.socialinsurance.R;

/**
 * 任务审核未通过
 */
public class TaskNotPassActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Points at the most recently created instance until it is destroyed, so that other screens can reach it.
	 */
	public static TaskNotPassActivity instance=null;

	private TextView sh_personal;
	private TextView sh_time;
	private TextView sh_wgtyy;
	/**
	 * Replaced in onCreate by the MSG_DETAILE_INF extra, which initView reads right away, so that
	 * extra is required.
	 */
	private Zr0m023OutListDTO zr0m023OutListDTO = new Zr0m023OutListDTO();
	/**
	 * Task type code compared with the TASK_TYPE codes on resubmit. A value matching none of the
	 * five codes makes the resubmit button start nothing.
	 */
	private String BZR068;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.acticity_task_notpass);
        // Both extras are read before initView because the labels are filled from this row.
        zr0m023OutListDTO = (Zr0m023OutListDTO)getIntent().getSerializableExtra("MSG_DETAILE_INF");
        BZR068=getIntent().getStringExtra("BZR068");
        initView();
    }

	@Override
	protected void onDestroy() {
		// Cleared only while it still points at this instance, so destroying an older instance
		// doesn't drop the reference to a newer one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	private void initView() {
		findViewById(R.id.back_btn).setOnClickListener(this);
		sh_personal = (TextView) findViewById(R.id.sh_personal);
		sh_time = (TextView) findViewById(R.id.sh_time);
		sh_wgtyy = (TextView) findViewById(R.id.sh_wgtyy);
		findViewById(R.id.reSave).setOnClickListener(this);
		
		// Reviewer, review time and reason come from the row's aae014, aae015 and bzr070 values.
		sh_personal.setText(zr0m023OutListDTO.getAae014());
		sh_time.setText(zr0m023OutListDTO.getAae015());
		sh_wgtyy.setText(zr0m023OutListDTO.getBzr070());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.back_btn:
            finish();
            overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
            break;
        case R.id.reSave:
        	// Only this branch passes the whole row; the other branches pass just aac002 and the
        	// task id.
        	if(BZR068.equals(TASK_TYPE.ZR0M005.getCode())){
        		Intent intent = new Intent(this,TaskSocialInsuranceRegistration.class);
        		intent.putExtra("MSG_DETAILE_INF", zr0m023OutListDTO);
        		intent.putExtra(BaseVolume.TASKID, zr0m023OutListDTO.getBzr065());
        		startActivity(intent);
        		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
        	}
        	else if(BZR068.equals(TASK_TYPE.ZR0M006.getCode())){
        		// The three check-screen branches differ only in the OPERATE_TYPE_FLG value taken
        		// from YWTJ_TYPE.
        		Intent intent = new Intent(this, InsourceCheckActivity.class);
        		intent.putExtra("UserName", zr0m023OutListDTO.getAac002());
        		intent.putExtra(BaseVolume.TASKID, zr0m023OutListDTO.getBzr065());
        		intent.putExtra("OPERATE_TYPE_FLG", YWTJ_TYPE.ZR0M006.getOperateYype());
        		startActivity(intent);
        	}
        	else if(BZR068.equals(TASK_TYPE.ZR0M007.getCode())){
        		Intent intent = new Intent(this, InsourceCheckActivity.class);
        		intent.putExtra("UserName", zr0m023OutListDTO.getAac002());
        		intent.putExtra(BaseVolume.TASKID, zr0m023OutListDTO.getBzr065());
        		intent.putExtra("OPERATE_TYPE_FLG", YWTJ_TYPE.ZR0M007.getOperateYype());
        		startActivity(intent);
        	}
        	else if(BZR068.equals(TASK_TYPE.ZR0M012.getCode())){
        		Intent intent = new Intent(this, InsourceCheckActivity.class);
        		intent.putExtra("UserName", zr0m023OutListDTO.getAac002());
        		intent.putExtra(BaseVolume.TASKID, zr0m023OutListDTO.getBzr065());
        		intent.putExtra("OPERATE_TYPE_FLG", YWTJ_TYPE.ZR0M012.getOperateYype());
        		startActivity(intent);
        	}
        	else if(BZR068.equals(TASK_TYPE.ZR0B010.getCode())){
        		Intent intent = new Intent(this, SocialQueryActivity.class);
        		intent.putExtra("UserName", zr0m023OutListDTO.getAac002());
        		intent.putExtra(BaseVolume.TASKID, zr0m023OutListDTO.getBzr065());
        		startActivity(intent);
        	}
        default:
            break;
		}
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the same animation as the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
        }
        return super.onKeyDown(keyCode, event);
    }
}
