/*
 * Lets the user pick an administrative region by drilling down through four lists: province, city,
 * district and town. Each list comes from mDao.getRegionalDataList, given the AAZ093 of the entry
 * chosen one level up. Its rows are inflated into level3linkage. Tapping a row records that
 * entry's AAA102 code and accumulated name, clears the container, shows the header button for that
 * level and loads the next list. The header buttons and the on-screen back button climb back up a
 * level. A town tap, or the confirm button, returns XZQH_NAME and XZQH_CODE to the caller with
 * RESULT_OK.
 */
package com.galderia.socialinsurance.activity.level3linkage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.db.bean.AA10Data;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.util.ToastUtil;
import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 逐级选取行政区划（省份、城市、区县、城镇）的页面；
 */
@SuppressLint("CutPasteId") 
public class Level3Linkage extends BaseActivity implements OnClickListener{
	
	/**
	 * Created only in initProviceList, so the province list must load before any of the later list
	 * methods run.
	 */
	private ZdkDao mDao ; 
	private LinearLayout backBtn;//返回
	private LinearLayout queding_btn;//确定
	/**
	 * Holds one row per entry of the current level; every step calls removeAllViews before adding
	 * the next level's rows, otherwise rows from two levels would stack up.
	 */
	private LinearLayout level3linkage;//内容区域
	private TextView tagName;//标题
	private RelativeLayout sf_btn;//省份按钮
	private RelativeLayout city_btn;//城市按钮
	private RelativeLayout addr_btn;//地区按钮
	private TextView sfname;//省份名称
	private TextView cityname;//城市名称
	private TextView addrname;//地区名称
	
	private List<AA10Data> dataArrayProvice = new ArrayList<AA10Data>();//省份数据集合
	private List<AA10Data> dataArrayCity = new ArrayList<AA10Data>();//城市数据集合
	private List<AA10Data> dataArrayArea = new ArrayList<AA10Data>();//地区数据集合
	private List<AA10Data> dataArrayTown = new ArrayList<AA10Data>();//城镇数据集合
	/**
	 * Pending result: the code is the AAA102 of the deepest chosen entry and the name joins the
	 * chosen names with no separator, e.g. province "A" then city "B" gives name "AB" and B's
	 * code.
	 */
	private String XXQHDM_CODE="";
	private String XXQHDM_NAME="";
	/**
	 * The plain names build the prefixes for deeper levels; the _copy fields hold the prefixed
	 * text shown on each header, restored into XXQHDM_NAME when the user steps back.
	 */
	String sf_Nmae = "";
	String city_Name = "";
	String area_Name = "";
	String sf_Nmae_copy = "";
	String city_Name_copy = "";
	String area_Name_copy = "";
	
	String sf_XZQH = "";//记录省份的行政区划
	String city_XZQH = "";//记录城市的行政区划
	String area_XZQH = "";//记录地区的行政区划
	
	/**
	 * AAZ093 of each chosen entry, kept so a child list can be reloaded when stepping back to that
	 * level.
	 */
	private String proviceID;
	private String cityID;
	private String areaID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_level3linkage);
		initView();
		initData();
	}
	
	private void initView() {
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);
		
		queding_btn = (LinearLayout) findViewById(R.id.queding_btn);
		queding_btn.setOnClickListener(this);
		// Confirm stays hidden until the town level, where initTownList shows it.
		queding_btn.setVisibility(View.GONE);
		
		level3linkage = (LinearLayout)findViewById(R.id.level3linkage);
		sf_btn = (RelativeLayout)findViewById(R.id.sf_btn);
		sf_btn.setOnClickListener(this);
		city_btn = (RelativeLayout)findViewById(R.id.city_btn);
		city_btn.setOnClickListener(this);
		addr_btn = (RelativeLayout)findViewById(R.id.addr_btn);
		addr_btn.setOnClickListener(this);
		sfname = (TextView)findViewById(R.id.sfname);
		cityname = (TextView)findViewById(R.id.cityname);
		addrname = (TextView)findViewById(R.id.addrname);
		tagName = (TextView)findViewById(R.id.tagName);
	}
	
	/**
	 * Top level: the DAO is queried with null instead of a parent key.
	 */
	private void initProviceList(){
		queding_btn.setVisibility(View.GONE);
		tagName.setText("选择省份");
		mDao = new ZdkDao(mContext);
		dataArrayProvice= mDao.getRegionalDataList(null);
		for (int i  = 0 ; i < dataArrayProvice.size() ; i++){
			View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_level3link, null);
			AA10Data aA10Data = dataArrayProvice.get(i);
			
			TextView suranceName = (TextView)convertView.findViewById(R.id.levelName);
			suranceName.setText(aA10Data.getAAA103());
			
			level3linkage.addView(convertView);
			
			// The index is copied to a final local so the listener can look up its own entry from
			// the list field when clicked.
			final int index = i;
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					XXQHDM_NAME = dataArrayProvice.get(index).getAAA103();
					XXQHDM_CODE = dataArrayProvice.get(index).getAAA102();
					sf_XZQH = dataArrayProvice.get(index).getAAA102();
					proviceID =  dataArrayProvice.get(index).getAAZ093();
					level3linkage.removeAllViews();
					sf_Nmae = dataArrayProvice.get(index).getAAA103();
					sf_Nmae_copy = dataArrayProvice.get(index).getAAA103();
					sfname.setText(dataArrayProvice.get(index).getAAA103());
					// Only the header of the level just chosen stays visible; the back button uses
					// this to tell which level it is on.
					sf_btn.setVisibility(View.VISIBLE);
					city_btn.setVisibility(View.GONE);
					addr_btn.setVisibility(View.GONE);
					
					initCityList(dataArrayProvice.get(index).getAAZ093());//查询城市列表数据
				}
			});
		}
	}
	
	/**
	 * Loads the children of the given province key; each row click extends the name prefix with
	 * the city name.
	 */
	private void initCityList(String proviceID){
		queding_btn.setVisibility(View.GONE);
		tagName.setText("选择城市");
		dataArrayCity =  mDao.getRegionalDataList(proviceID);
		for (int i  = 0 ; i < dataArrayCity.size() ; i++){
			View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_level3link, null);
			AA10Data aA10Data = dataArrayCity.get(i);
			
			TextView suranceName = (TextView)convertView.findViewById(R.id.levelName);
			suranceName.setText(aA10Data.getAAA103());
			
			level3linkage.addView(convertView);
			
			final int index = i;
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Example: province "A" plus city "B" gives "AB", stored again in
					// city_Name_copy for stepping back.
					XXQHDM_NAME = sf_Nmae+dataArrayCity.get(index).getAAA103();
					XXQHDM_CODE = dataArrayCity.get(index).getAAA102();
					city_XZQH = dataArrayCity.get(index).getAAA102();
					cityID =  dataArrayCity.get(index).getAAZ093();
					level3linkage.removeAllViews();
					city_Name = dataArrayCity.get(index).getAAA103();
					city_Name_copy = sf_Nmae+dataArrayCity.get(index).getAAA103();
					cityname.setText(sf_Nmae+dataArrayCity.get(index).getAAA103());
					sf_btn.setVisibility(View.GONE);
					city_btn.setVisibility(View.VISIBLE);
					addr_btn.setVisibility(View.GONE);
					initAreaList(dataArrayCity.get(index).getAAZ093());//查询地区列表数据
				}
			});
		}
	}
	
	/**
	 * Loads the children of the given city key; a row click stores the three-part name and moves
	 * on to towns.
	 */
	private void initAreaList(String cityID){
		queding_btn.setVisibility(View.GONE);
		tagName.setText("选择区县");
		dataArrayArea =  mDao.getRegionalDataList(cityID);
		for (int i  = 0 ; i < dataArrayArea.size() ; i++){
			View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_level3link, null);
			AA10Data aA10Data = dataArrayArea.get(i);
			
			TextView suranceName = (TextView)convertView.findViewById(R.id.levelName);
			suranceName.setText(aA10Data.getAAA103());
			
			level3linkage.addView(convertView);
			
			final int index = i;
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					XXQHDM_NAME = sf_Nmae+city_Name+dataArrayArea.get(index).getAAA103();
					XXQHDM_CODE = dataArrayArea.get(index).getAAA102();
					area_XZQH = dataArrayArea.get(index).getAAA102();
					areaID =  dataArrayArea.get(index).getAAZ093();
					level3linkage.removeAllViews();
					area_Name = dataArrayArea.get(index).getAAA103();
					area_Name_copy = sf_Nmae+city_Name+dataArrayArea.get(index).getAAA103();
					addrname.setText(sf_Nmae+city_Name+dataArrayArea.get(index).getAAA103());
					sf_btn.setVisibility(View.GONE);
					city_btn.setVisibility(View.GONE);
					addr_btn.setVisibility(View.VISIBLE);
					
					initTownList(dataArrayArea.get(index).getAAZ093());//查询城镇数据
				}
			});
		}
	}
	
	/**
	 * Last level: confirm becomes visible here, so the user can return the district just chosen
	 * (its code is still pending) without picking a town.
	 */
	private void initTownList(String areaID){
		queding_btn.setVisibility(View.VISIBLE);
		tagName.setText("选择城镇");
		dataArrayTown =  mDao.getRegionalDataList(areaID);
		for (int i  = 0 ; i < dataArrayTown.size() ; i++){
			View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_level3link, null);
			AA10Data aA10Data = dataArrayTown.get(i);
			
			TextView suranceName = (TextView)convertView.findViewById(R.id.levelName);
			suranceName.setText(aA10Data.getAAA103());
			
			level3linkage.addView(convertView);
			
			final int index = i;
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A town tap returns at once with the four-part name and the town's own code.
					XXQHDM_NAME = sf_Nmae+city_Name+area_Name+dataArrayTown.get(index).getAAA103();
					XXQHDM_CODE = dataArrayTown.get(index).getAAA102();
					
					Intent intent = new Intent();
					intent.putExtra("XZQH_NAME", XXQHDM_NAME);
					intent.putExtra("XZQH_CODE", XXQHDM_CODE);
					// The result is set before finish so the caller receives these extras.
					setResult(RESULT_OK, intent);
					finish();
					overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
				}
			});
		}
	}

	private void initData() {
		initProviceList();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Steps up one level, chosen by which header is visible. The addr header means the town
		// list is shown, so the district list of the same city is reloaded and the pending result
		// rolls back to the city. The city header reloads the province's cities. The sf header
		// reloads provinces and clears the result. With no header visible, the page closes.
		case R.id.back_btn:
			if (addr_btn.getVisibility() == View.VISIBLE) {
				level3linkage.removeAllViews();
				XXQHDM_CODE = city_XZQH;
				XXQHDM_NAME = city_Name_copy;
				sf_btn.setVisibility(View.GONE);
	 			city_btn.setVisibility(View.VISIBLE);
	 			addr_btn.setVisibility(View.GONE);
	 			initAreaList(cityID);
			}else if (city_btn.getVisibility() == View.VISIBLE) {
				level3linkage.removeAllViews();
				XXQHDM_CODE = sf_XZQH;
 				XXQHDM_NAME = sf_Nmae_copy;
 				sf_btn.setVisibility(View.VISIBLE);
	 			city_btn.setVisibility(View.GONE);
	 			addr_btn.setVisibility(View.GONE);
	 			initCityList(proviceID);
			} else if (sf_btn.getVisibility() == View.VISIBLE) {
				level3linkage.removeAllViews();
				XXQHDM_CODE = "";
 				XXQHDM_NAME = "";
				sf_btn.setVisibility(View.GONE);
	 			city_btn.setVisibility(View.GONE);
	 			addr_btn.setVisibility(View.GONE);
				initProviceList();
			} else {
				finish();
				overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			}
			break;
			
		// Rejects an empty pending code with a toast; otherwise returns whatever level the pending
		// code and name were last set to.
		case R.id.queding_btn://确定
			if (XXQHDM_CODE == "") {
				ToastUtil.showShortToast(mContext, "请选择行政区划！");
			}else{
				Intent intent = new Intent();
 				intent.putExtra("XZQH_NAME", XXQHDM_NAME);
 				intent.putExtra("XZQH_CODE", XXQHDM_CODE);
 				setResult(RESULT_OK, intent);
 				finish();
 				overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			}
			break;
		// The header buttons jump back to the list of their own level, like the matching
		// back-button branches; the province header also clears the pending result.
		case R.id.sf_btn:
			level3linkage.removeAllViews();
			XXQHDM_CODE = "";
 			XXQHDM_NAME = "";
			sf_btn.setVisibility(View.GONE);
 			city_btn.setVisibility(View.GONE);
 			addr_btn.setVisibility(View.GONE);
			initProviceList();
			break;
		case R.id.city_btn:
			level3linkage.removeAllViews();
			XXQHDM_CODE = sf_XZQH;
 			XXQHDM_NAME = sf_Nmae_copy;
 			sf_btn.setVisibility(View.VISIBLE);
 			city_btn.setVisibility(View.GONE);
 			addr_btn.setVisibility(View.GONE);
 			initCityList(proviceID);
			break;
		case R.id.addr_btn:
			level3linkage.removeAllViews();
			XXQHDM_CODE = city_XZQH;
			XXQHDM_NAME = city_Name_copy;
			sf_btn.setVisibility(View.GONE);
 			city_btn.setVisibility(View.VISIBLE);
 			addr_btn.setVisibility(View.GONE);
 			initAreaList(cityID);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The hardware back key closes the page from any level, unlike the on-screen back button,
	 * which climbs one level at a time.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}

}
