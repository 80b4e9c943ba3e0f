/*
 * Lays out three equally weighted spinners that pick a region in three cascading steps, using
 * records loaded through ZdkDao. The provice list loads at construction. Choosing a provice
 * reloads the city list from that entry's AAZ093, and choosing a city reloads the area list the
 * same way. setSpinarea presets the chain from an area code: it selects the matching provice and
 * city and stores the code, so each rebuilt city and area list reselects the matching entry as the
 * cascade reaches it. getRegionalCode reads back the AAA102 of the chosen area.
 */
package com.galderia.socialinsurance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.galderia.socialinsurance.adapter.RegionalAdapter;
import com.galderia.socialinsurance.db.bean.AA10Data;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;

public class RegionalSelectView extends LinearLayout {
	private Spinner spinProvice,spinCity,spinarea;
	private Context context;
	private List<AA10Data> dataArrayProvice = new ArrayList<AA10Data>();
	private List<AA10Data> dataArrayCity = new ArrayList<AA10Data>();
	private List<AA10Data> dataArrayArea = new ArrayList<AA10Data>();
	private RegionalAdapter areaAdpter;
	private RegionalAdapter proviceAdapter;
	/**
	 * Set by setSpinarea; while it still holds its initial value, initCityData and initAreaData
	 * skip reselection.
	 */
	private String mycityId = "";
	private RegionalAdapter cityAdapter;
	private String regionalCode;
	private ZdkDao mDao;

	public RegionalSelectView(Context context) {
		super(context);
		init(context);
	}

	public RegionalSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Each spinner gets weight 1 so the three share the width; data and listeners are wired before
	 * the spinners are added.
	 */
	private void init(Context context) {
		this.context = context;
		mDao = new ZdkDao(context);
		
		spinProvice = new Spinner(getContext());
		spinProvice.setBackgroundResource(R.drawable.abs__spinner_ab_holo_light);
		spinProvice.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1));
		
		spinCity = new Spinner(getContext());
		spinCity.setBackgroundResource(R.drawable.abs__spinner_ab_holo_light);
		spinCity.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1));
		
		spinarea = new Spinner(getContext());
		spinarea.setBackgroundResource(R.drawable.abs__spinner_ab_holo_light);
		spinarea.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1));
		
		initProviceData();
		initCityData();
		initAreaData();
		
		addView(spinProvice);
		addView(spinCity);
		addView(spinarea);

	}

	public void initProviceData(){
		dataArrayProvice = mDao.getRegionalDataList(null);
		
		proviceAdapter = new RegionalAdapter(context, dataArrayProvice);
		proviceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinProvice.setAdapter(proviceAdapter);
		spinProvice.setOnItemSelectedListener(proviceSelect);
		// Selects the first entry, after which proviceSelect fills the city list for it.
		spinProvice.setSelection(0, true);
	}
	
	public void initCityData(){
		// Builds a fresh adapter over whatever dataArrayCity currently holds, which is empty at
		// construction. When a code is preset, it reselects the city whose AAA102 matches the
		// record that getRegionalData returns for that code with "2".
		cityAdapter = new RegionalAdapter(context, dataArrayCity);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinCity.setAdapter(cityAdapter);
		spinCity.setOnItemSelectedListener(citySelect);
		if(mycityId!="")
		{
			setSpinnerSelect(mDao.getRegionalData(mycityId, "2").getAAA102(), dataArrayCity, spinCity);
		}
	}
	public void initAreaData(){
		// Rebuilt on each city selection; it has no selection listener because it ends the
		// cascade. A preset code is matched directly against the area AAA102 values.
		areaAdpter = new RegionalAdapter(context, dataArrayArea);
		areaAdpter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinarea.setAdapter(areaAdpter);
		if(mycityId!="")
		{
			setSpinnerSelect(mycityId, dataArrayArea, spinarea);
		}
	}
	/**
	 * Requires a selected area item; getSelectedItem returns null when the area list is empty.
	 */
	public String getRegionalCode(){
		AA10Data temp=(AA10Data)spinarea.getSelectedItem();
		return temp.getAAA102();
	}
	/**
	 * Example: for area code X, the record for X with "3" supplies the provice AAA102 and the
	 * record with "2" supplies the city AAA102. Selecting those entries drives the listeners,
	 * which rebuild the lists and use mycityId to pick the city and then the area.
	 */
	public void setSpinarea(String AAA102){
		// Stored before the selections change, so the rebuilds triggered by the listeners can find
		// it.
		mycityId = AAA102;
		AA10Data provice = mDao.getRegionalData(AAA102, "3");
		AA10Data city = mDao.getRegionalData(AAA102, "2");
		setSpinnerSelect(provice.getAAA102(), dataArrayProvice, spinProvice);
		setSpinnerSelect(city.getAAA102(), dataArrayCity, spinCity);

	}

	/**
	 * Selects the first entry whose AAA102 equals dataStr; if nothing matches, the spinner's
	 * selection is left unchanged.
	 */
	private void setSpinnerSelect(String dataStr, List<AA10Data> dataArray, Spinner sp) {
		for(int i=0;i<dataArray.size();i++){
			AA10Data data = dataArray.get(i);
			String tempStr = data.getAAA102();
			if(tempStr.equals(dataStr)){
				sp.setSelection(i);
				break;
			}
		}
		
	}
	/**
	 * Loads the child records for the chosen entry's AAZ093 and rebuilds the city spinner, whose
	 * new selection then drives citySelect to refresh the areas.
	 */
	AdapterView.OnItemSelectedListener proviceSelect = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
			String proviceID=dataArrayProvice.get(position).getAAZ093();
			dataArrayCity = mDao.getRegionalDataList(proviceID);
			initCityData();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	};

	/**
	 * Does the same step one level down: the chosen city's AAZ093 selects the area records.
	 */
	AdapterView.OnItemSelectedListener citySelect = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
			String cityID=dataArrayCity.get(position).getAAZ093();
			dataArrayArea = mDao.getRegionalDataList(cityID);
			initAreaData();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	};
}
