/*
 * Shows a grid of entries loaded from DataSet and starts the activity each entry names. onCreate
 * runs initView before initData, since initData attaches the adapter to the grid that initView
 * looks up. initLocation, called between them, shows an optional toast from the launching intent
 * and sets the plugin's mobile string.
 */
package com.galderia.socialinsurance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galderia.socialinsurance.adapter.InsuranceTypeDataAdapter;
import com.galderia.socialinsurance.data.DataSet;
import com.galderia.socialinsurance.data.InsuranceTypeData;
import com.galderia.socialinsurance.pos.plugintype.AbsPlugin;
import com.galderia.socialinsurance.pos.plugintype.PluginFactory;
import com.galderia.socialinsurance.util.ToastUtil;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

public class OperateManagerActivity extends BaseActivity implements View.OnClickListener{
	
	private GridView mOperateGridView;       
	private List<InsuranceTypeData> mOperateWorksList;
	private InsuranceTypeDataAdapter mOperateWorksAdapter; 
	/**
	 * The plugin is obtained from PluginFactory when the activity object is constructed, before
	 * onCreate runs.
	 */
	private AbsPlugin plugin = PluginFactory.getJLSBPlugin(this);
	private String pan=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_operate_works);
		initView(); 
		initLocation();
		initData();
	}

	AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			InsuranceTypeData temp = mOperateWorksList.get(position);
			Intent intent = new Intent();
			// The target is chosen by class name from the entry itself, so DataSet decides which
			// screen each cell opens. FLAG_ACTIVITY_SINGLE_TOP reuses that activity if it is
			// already on top.
			intent.setClassName(OperateManagerActivity.this, temp.getClassPath());
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("OPERATE_TYPE_FLG", temp.getOperateType());
			startActivity(intent);
			// The transition is applied on the parent, the ActivityGroup that hosts this screen as
			// a tab.
			OperateManagerActivity.this.getParent().overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		}
	};

	private void initView() {
		mOperateGridView = (GridView) findViewById(R.id.operateGridView);
		mOperateGridView.setSelector(R.color.transparente_color);
		mOperateGridView.setOnItemClickListener(itemClick);
	}

	private void initData() {
		DataSet mDataSet = new DataSet(this);
		mOperateWorksList = mDataSet.getInsuranceTypeDatas();
    	  
        mOperateWorksAdapter = new InsuranceTypeDataAdapter(mOperateWorksList, this);
        mOperateGridView.setAdapter(mOperateWorksAdapter);
	}
	
	private void initLocation(){
		pan = getIntent().getStringExtra("PAN"); 
		// The toast appears only when the intent carries a non-empty PAN extra.
		if(!TextUtils.isEmpty(pan)){
			ToastUtil.showShortToast(this, pan);		
		}
		plugin.setMobileStr("13000000000");
	}

	

	@Override
	public void onClick(View v) {
		int buttonId = v.getId();
		switch (buttonId) {
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
