/*
 * Hosts the three main screens as embedded child activities in a TabHost and keeps a custom bottom
 * bar in step with whichever tab is shown. Both the bottom-bar clicks and the broadcast receiver
 * go through setTabhostIndex, which switches the tab and restyles the bar. The receiver is
 * registered in onCreate and unregistered in onDestroy. It either moves to the second tab or flags
 * unread messages. onCreate also starts push registration when a stored preference is present, and
 * the static instance refers to the live activity.
 */
package com.galderia.socialinsurance.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.galderia.socialinsurance.BDPush.Utils;
import com.galderia.socialinsurance.util.PreferencesUtil;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.zendeza.syx.socialinsurance.R;

import java.util.List;

public class MainActivity extends ActivityGroup implements View.OnClickListener {
	
	private TabHost tabHost;
	private RelativeLayout rb1;
	private RelativeLayout rb2;
	private RelativeLayout rb3;
	private ImageView noticeAlert;//提醒未读消息
	private ImageView queryBtn;
	private ImageView taskBtn;
	private ImageView settingBtn;
	private TextView table1Tv;
	private TextView table2Tv;
	private TextView table3Tv;
	/**
	 * Static handle to the running activity: set in onCreate and cleared in onDestroy, but only
	 * while it still refers to this object.
	 */
	public static MainActivity instance = null;	
	private MainReceiver mReceiver = new MainReceiver();

	/**
	 * Resets all three icons and labels to their normal look, then highlights only the one for
	 * index i. An index outside 0 to 2 leaves every item in the normal look.
	 */
	public void setTabhostIndex(int i){
		queryBtn.setImageResource(R.drawable.social_search_normal);
		taskBtn.setImageResource(R.drawable.data_gather_normal);
		settingBtn.setImageResource(R.drawable.sys_set_normal);

		tabHost.setCurrentTab(i);
		table1Tv.setTextColor(getResources().getColor(R.color.main_tab_text_color));
		table2Tv.setTextColor(getResources().getColor(R.color.main_tab_text_color));
		table3Tv.setTextColor(getResources().getColor(R.color.main_tab_text_color));

		switch (i) {
		case 0:
			queryBtn.setImageResource(R.drawable.social_search_press);
			table1Tv.setTextColor(getResources().getColor(R.color.main_bg_color));
			break;
			case 1:
			taskBtn.setImageResource(R.drawable.data_gather_press);
			table2Tv.setTextColor(getResources().getColor(R.color.main_bg_color));
			break;
			case 2:
			//隐藏消息提示点
			noticeAlert.setVisibility(View.GONE);
			// When the third tab opens, the embedded SysSetActivity, if it is the current child,
			// is asked to refresh its own unread marker.
			Activity currentActivity = this.getCurrentActivity();
			if(currentActivity instanceof SysSetActivity){
				((SysSetActivity)currentActivity).updataMsgUnreadTag();
			}	
			settingBtn.setImageResource(R.drawable.sys_set_press);
			table3Tv.setTextColor(getResources().getColor(R.color.main_bg_color));
			break;
		}
	}
	
	TabHost.OnTabChangeListener onChangeListener = new TabHost.OnTabChangeListener(){
		@Override
		public void onTabChanged(String tabName) {
			if(tabName.equals("社保查询") || tabName.equals("业务办理") || !"系统设置".equals(tabName)) {
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		instance =this;
		String APP_Version_XZQHDM;
		// Push is set up only when this preference has been stored. When it is null, nothing is
		// registered and no tags are set.
		APP_Version_XZQHDM = PreferencesUtil.getPreferenceStringData(this, "APP_Version_XZQHDM",null);		
		if(APP_Version_XZQHDM != null) {
			PushManager.startWork(getApplicationContext(),
					0,
					Utils.getMetaValue(MainActivity.this, "api_key"));
			// The tag list is derived from the same stored string by Utils.getTagsList.
			List<String> tags = Utils.getTagsList(APP_Version_XZQHDM);
			PushManager.setTags(getApplicationContext(), tags);
		}
		// Both actions are delivered to MainReceiver, which stays registered until onDestroy.
		IntentFilter mytFilter = new IntentFilter();
		mytFilter.addAction(BaseVolume.GOTO_QUANMIN_COLLECT);
		mytFilter.addAction("MSG_INFORMATION_RECEIVER");
		registerReceiver(mReceiver, mytFilter);
	}

	private void initView() {
		noticeAlert = (ImageView) findViewById(R.id.table_setting_notice);
		tabHost = (TabHost) findViewById(R.id.tabhost);
		// Tabs whose content is an Intent need setup with the LocalActivityManager, because each
		// tab runs as a child activity of this ActivityGroup.
		tabHost.setup(this.getLocalActivityManager());
		
		// Tabs are addressed by index everywhere else, so the order of these addTab calls defines
		// which screen is 0, 1 and 2.
		Intent intent3 = new Intent().setClass(this, SocialQueryActivity.class);   
	    TabHost.TabSpec tabSpec = tabHost.newTabSpec("社保查询")   
	                      .setIndicator("社保查询")   
	                      .setContent(intent3);   
	     tabHost.addTab(tabSpec);
		      
		Intent intent2 = new Intent().setClass(this, OperateManagerActivity.class);   
	    TabHost.TabSpec tabSpec2 = tabHost.newTabSpec("业务办理")   
	                      .setIndicator("业务办理")   
	                      .setContent(intent2);   
	     tabHost.addTab(tabSpec2); 
		
	    Intent intent1 = new Intent().setClass(this, SysSetActivity.class);   
	    TabHost.TabSpec tabSpec3 = tabHost.newTabSpec("个人中心")   
	                      .setIndicator("个人中心")   
	                      .setContent(intent1);   
	     tabHost.addTab(tabSpec3);  
	     
	    tabHost.setCurrentTab(0);
	    tabHost.setOnTabChangedListener(onChangeListener);

		// The bottom bar is built from these layouts rather than from the TabHost's own
		// indicators, and their clicks arrive in onClick.
		rb1 = (RelativeLayout) findViewById(R.id.main_tab1);
		rb2 = (RelativeLayout) findViewById(R.id.main_tab2);
		rb3 = (RelativeLayout) findViewById(R.id.main_tab3);
		
		rb1.setOnClickListener(this);
		rb2.setOnClickListener(this);
		rb3.setOnClickListener(this);
		
		queryBtn = (ImageView) findViewById(R.id.tab_homepage);
		taskBtn = (ImageView) findViewById(R.id.tab_task);
		settingBtn = (ImageView) findViewById(R.id.tab_setting);
		
		table1Tv = (TextView) findViewById(R.id.tv_table1); 
		table2Tv = (TextView) findViewById(R.id.tv_table2);
		table3Tv = (TextView) findViewById(R.id.tv_table3);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		tabHost.getCurrentTab();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.main_tab1:
				tabHost.setCurrentTab(0);
				setTabhostIndex(0);
				break;
			case R.id.main_tab2:
				tabHost.setCurrentTab(1);
				setTabhostIndex(1);
				break;
			case R.id.main_tab3:
				tabHost.setCurrentTab(2);
				setTabhostIndex(2);
				break;
			default:
				break;
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Key code 4 is the back key. On its down event the exit dialog is shown, and the event is
		// still passed on to the default handling.
		if(event.getKeyCode()==4 && event.getAction()==KeyEvent.ACTION_DOWN) {
			exitAlert();
		}
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * 弹出提示退出对话框 
	 */
	private void exitAlert() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The custom layout is set after show() because the dialog builds its own content when
		// first shown, which would replace any earlier setContentView.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_exit_dialog);
		Button mAttConfirmButton = (Button) window.findViewById(R.id.exit);
		Button mAttCancelButton = (Button) window.findViewById(R.id.cancel);
		TextView content = (TextView) window.findViewById(R.id.message);
		content.setText("您确定退出吗？ ");
		
		mAttConfirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity.this.finish();
				System.exit(0);
			}
		});

		mAttCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Clearing only when instance still points here keeps a newer MainActivity's reference
		// intact if the two lifecycles overlap.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
		if(mReceiver != null){
			unregisterReceiver(mReceiver);	
		}
	}

	public class MainReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (action.equals(BaseVolume.GOTO_QUANMIN_COLLECT)) {
				//跳转到全民采集模块
				tabHost.setCurrentTab(1);
				// setTabhostIndex is called as well so the bar's icons and label colours follow
				// the switch.
				setTabhostIndex(1);
			}
			// On an unread-message broadcast the dot is shown unless the third tab is already
			// open. In that case the embedded screen refreshes its marker directly, matching what
			// setTabhostIndex(2) does.
			if (action.equals("MSG_INFORMATION_RECEIVER")) {
				
				if(tabHost.getCurrentTab() != 2){
					noticeAlert.setVisibility(View.VISIBLE);
				}else{
					Activity currentActivity = MainActivity.this.getCurrentActivity();
					if(currentActivity instanceof SysSetActivity){
						((SysSetActivity)currentActivity).updataMsgUnreadTag();
					}					
				}
			}
		}
	}

}
