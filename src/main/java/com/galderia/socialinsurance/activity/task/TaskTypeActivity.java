/*
 * Shows the list of task types with their counts and sends a tap on a type to the screen that
 * handles it. The list comes from the ZR0M021 web service and is fetched again on every resume.
 * onCreate builds the views and wires the tap listener, then reads the user's stored region code.
 * onResume starts an AsyncWebserviceTask whose Handler gets status codes and the parsed response.
 * The Handler replaces mList and the adapter together, so a tap position indexes the same list the
 * adapter shows. The back button and the back key both finish the screen with a slide-right
 * transition.
 */
package com.galderia.socialinsurance.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.adapter.TaskTypeAdapter;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.PreferencesUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m021OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m021OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核
 */
public class TaskTypeActivity extends BaseActivity implements View.OnClickListener{

	private TaskTypeAdapter taskTypeAdapter;
	private LoadingDialog loading;
	private LinearLayout shownoinfo;
	private ListView listView;
	/**
	 * The Handler replaces this list on each successful load. Until then the ListView has no
	 * adapter, so no tap can index it.
	 */
	private List<Zr0m021OutListDTO> mList = new ArrayList<>();
	/**
	 * 社保经办机构地区行政区划代码
	 */
	private String ssxzqhdm = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_type);
		initView();
		// This is read after initView, but the tap listener reads the field only when an item is
		// clicked. By then it holds the stored code, or "" when none was saved.
		ssxzqhdm =PreferencesUtil.getPreferenceStringData(mContext, "User_BAB002_XZQHDM", "");
	}
	
	private void initView() {
		findViewById(R.id.back_btn).setOnClickListener(this);
		//等待对话框
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
		//无数据提示
		shownoinfo = (LinearLayout) findViewById(R.id.shownoinfo);
		operData();
	}
	
	@Override
	protected void onResume() {
		// This runs on every resume, so the counts refresh when the user comes back from a task
		// screen. onCreate has already set shownoinfo, which the offline branch needs.
		initData();
		super.onResume();
	}
	
	private void initData(){
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(taskData);
			webservice.execute(InterfaceData.ZR0M021());
		}else {
			ToastUtil.showShortToast(mContext, "网络未连接");
			// When offline nothing is fetched, and any list already on screen stays as it was.
			shownoinfo.setVisibility(View.VISIBLE);
		}
		
	}
	private void operData(){
		listView =(ListView)findViewById(R.id.operate_statistics);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				Zr0m021OutListDTO zr0m021OutListDTO=  mList.get(arg2);
				// A type whose count is exactly 0 ignores the tap. A null count is treated as
				// tappable.
				if (zr0m021OutListDTO.getCounts() != null && zr0m021OutListDTO.getCounts().intValue()==0) {
				}else {
					//审核
					if (zr0m021OutListDTO.getBzr068().equals("ZR0M005") || zr0m021OutListDTO.getBzr068().equals("ZR0M012")) {
						// ZR0M012 always goes to TaskActivity with the user's region code. ZR0M005
						// goes there too unless the stored code is 8 characters long. For example,
						// a 6-character code with ZR0M005 opens TaskActivity, while an 8-character
						// code opens TaskZrom005TopActivity.
						if(ssxzqhdm== ""|| ssxzqhdm.length()!= 8 || !zr0m021OutListDTO.getBzr068().equals("ZR0M005")){
							Intent intent = new Intent(TaskTypeActivity.this,TaskActivity.class);
							intent.putExtra(BaseVolume.BZR068, zr0m021OutListDTO.getBzr068());
							intent.putExtra(BaseVolume.BZR071, "");
							intent.putExtra(BaseVolume.BAB002, ssxzqhdm);
							startActivity(intent);
						}else if(ssxzqhdm!= "" && ssxzqhdm.length()== 8){
							Intent intent = new Intent(TaskTypeActivity.this,TaskZrom005TopActivity.class);
							 // These keys match what TaskZrom005TopActivity.initIntentData reads.
							 // The empty name leaves its title as the task name alone.
							 intent.putExtra("TYPE", zr0m021OutListDTO.getBzr068());
				             intent.putExtra("XZQH", ssxzqhdm);
				             intent.putExtra("XZQHNAME", "");
				             startActivity(intent);
						}
					}else{
						// Every other type goes to the approval screen with only its type code.
						Intent intent = new Intent(TaskTypeActivity.this,TaskApproveActivity.class);
						intent.putExtra(BaseVolume.BZR068, zr0m021OutListDTO.getBzr068());
						startActivity(intent);
					}
					// This transition applies after whichever of the three screens was launched.
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			}
			
		});
		listView.setSelector(R.color.transparente_color);
	}
	
	/**
	 * Code 0 carries a ResponseXmlMessage in obj, and code 1 shows the loading dialog. Codes -1,
	 * -2 and -3 dismiss the dialog, show the empty-state view and show a matching toast.
	 */
	private Handler taskData = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:
				if(loading.isShowing()){
					loading.dismiss();
				}
				ResponseXmlMessage retObj = (ResponseXmlMessage) msg.obj;
				// "0000" marks success. Any other code shows the server's message and leaves the
				// current list in place.
				if(retObj.getReturn_code().equals("0000")){
					// On success with a null resultset nothing changes, including shownoinfo.
					if( retObj.getResultset()!=null){
						Zr0m021OutDTO zr0m021OutDTO = (Zr0m021OutDTO) retObj.getResultset();
						List<Zr0m021OutListDTO> list = zr0m021OutDTO.getList();
						if(list != null){
							// A new adapter is built on every load instead of updating the old
							// one.
							mList = list;
							taskTypeAdapter =new TaskTypeAdapter(mList, mContext);
							listView.setAdapter(taskTypeAdapter);
							shownoinfo.setVisibility(View.GONE);
						}else{
							shownoinfo.setVisibility(View.VISIBLE);
						}
					}
				}else{
					ToastUtil.showShortToast(mContext, retObj.getReturn_msg());
				}
				break;
			case 1:
				loading.show();
				loading.updateStatusText("请稍后...");
				break;
			case -1:
				if(loading.isShowing()){
					loading.dismiss();
				}
				shownoinfo.setVisibility(View.VISIBLE);
				ToastUtil.showShortToast(mContext, "服务器响应异常");
				break;
			case -2:
				if(loading.isShowing()){
					loading.dismiss();
				}
				shownoinfo.setVisibility(View.VISIBLE);
				ToastUtil.showShortToast(mContext, "服务器数据异常");
				break;
			case -3:
				if(loading.isShowing()){
					loading.dismiss();
				}
				shownoinfo.setVisibility(View.VISIBLE);
				ToastUtil.showShortToast(mContext, "无法连接到服务器");
				break;
			}
		}
	};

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
        // The screen finishes here, but the key is still passed on and super's result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            finish();
            overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        }
        return super.onKeyDown(keyCode, event);
    }
}
