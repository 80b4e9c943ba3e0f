/*
 * Shows a summary list of business statistics for a period chosen with week, month and quarter
 * buttons, fetched through the ZR0M009 request. onCreate wires the views, then initData sends the
 * period held in currentAction; statisticsHandler receives the outcome on the main thread, showing
 * the loading dialog for code 1, replacing list and adapter for code 0 and dismissing with a toast
 * for failures. Each button sets timeFilter, restyles all three buttons and requeries. Tapping a
 * row opens BusStaDetail with that row and timeFilter, so both fields must change together.
 */
package com.galderia.socialinsurance.activity.baseApp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.adapter.BusStatisticsAdapter;
import com.galderia.socialinsurance.data.constant.BZR030;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m009InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m009OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m009OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;

/**  
 * @Description :【业务统计】业务统计页面。
 */
public class BusinessStatisticsActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * BZR030 values sent as bzr030 in the request; currentAction always holds one of them.
	 */
	private static final String QUERY_TYPE_WEEK = BZR030.BZ.V();
	private static final String QUERY_TYPE_MONTH = BZR030.BY.V();
	private static final String QUERY_TYPE_QUARTER = BZR030.BJD.V();

	private List<Zr0m009OutListDTO> mList = new ArrayList<Zr0m009OutListDTO>();

	private BusStatisticsAdapter mStatisticsAdapter;

	/** 查询按钮 */
	private Button btnWeek, btnMonth, btnQuarter;

	private ListView listView;

	private LoadingDialog loading;
	
	/**
	 * timeFilter is the BaseVolume key handed to the detail screen, while currentAction is the
	 * value this screen sends; both start at week.
	 */
	private String timeFilter = BaseVolume.STATISTICS_WEEK;   // 当前查询类型，按周，按月，按季度
	
	private String currentAction = QUERY_TYPE_WEEK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bussta_list);
		initView();
		initData();
	}

	private void initView() {
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.weekBtn).setOnClickListener(this);
		findViewById(R.id.monthBtn).setOnClickListener(this);
		findViewById(R.id.quarterBtn).setOnClickListener(this);
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
		btnWeek = (Button) findViewById(R.id.weekBtn);
		btnMonth = (Button) findViewById(R.id.monthBtn);
		btnQuarter = (Button) findViewById(R.id.quarterBtn);
		btnWeek.setOnClickListener(this);
		btnMonth.setOnClickListener(this);
		btnQuarter.setOnClickListener(this);
		// operData assigns listView here, which the handler needs before any reply arrives.
		operData();

	}

	private void initData() {
	    // Offline only a toast is shown; the list keeps its previous content.
	    if (NetworkUtil.isNetworkAvailable(mContext)) {
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(
					statisticsHandler);
			Zr0m009InDTO zr0m009InDTO = new Zr0m009InDTO();
			zr0m009InDTO.setBzr030(currentAction);
			RequestXmlMessage rq = InterfaceData.ZR0M009(zr0m009InDTO);
			webservice.execute(rq);
		} else {
			ToastUtil.showShortToast(mContext,"网络未连接");
		}
	}

	private Handler statisticsHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Code 1 opens the loading dialog; every other handled code dismisses it if it is
			// showing.
			case 1:
				loading.show();
				loading.updateStatusText("请稍后...");
				break;
			case 0:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				if (result.getReturn_code().equals("0000")) {
					// A null result set leaves the previous list and adapter in place.
					if (null != result.getResultset() ) {
						Zr0m009OutDTO zr0m009OutDTO = (Zr0m009OutDTO) result
								.getResultset();
						// The list is replaced, not appended, so each period shows only its own
						// rows; a null list becomes empty so clicks and the adapter never see
						// null.
						mList = zr0m009OutDTO.getList();
						if (null == mList) {
							mList = new ArrayList<Zr0m009OutListDTO>();
						}
						mStatisticsAdapter = new BusStatisticsAdapter(
								mList, mContext);
						listView.setAdapter(mStatisticsAdapter);
					}
				} else {
					ToastUtil.showShortToast(mContext,result.getReturn_msg());
				}
				break;
			case -1:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext,"服务器响应异常");
				break;
			case -2:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext,"服务器数据异常");
				break;
			case -3:
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ToastUtil.showShortToast(mContext,"无法连接到服务器");
				break;
			}

		}
	};

	private void operData() {
		listView = (ListView) findViewById(R.id.operate_statistics);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes mList, which is the same list the adapter was built from.
				Zr0m009OutListDTO zr0m009OutListDTO = mList.get(position);
				Intent intent = new Intent(BusinessStatisticsActivity.this,
						BusStaDetail.class);
				intent.putExtra(BaseVolume.GOTO_STATISTICS_DETAILE, zr0m009OutListDTO);
				// The filter key, not the BZR030 value, is passed; BusStaDetail maps it back to
				// BZR030 itself.
				intent.putExtra(BaseVolume.STATISTICS_TIMEFILTER, timeFilter);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		// A transparent selector hides the default pressed highlight on rows.
		listView.setSelector(R.color.transparente_color);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			break;
		case R.id.weekBtn:
			// timeFilter is set before the query method, which sets currentAction and sends the
			// request.
			timeFilter = BaseVolume.STATISTICS_WEEK;
			queryWeek();
			break;
		case R.id.monthBtn:
			timeFilter = BaseVolume.STATISTICS_MONTH;
			queryMonth();
			break;
		case R.id.quarterBtn:
			timeFilter = BaseVolume.STATISTICS_SEASON;
			queryQuarter();
			break;
		default:
			break;
		}

	}

	/**
	 * Highlights the quarter button, resets the other two, then requeries with the quarter value.
	 */
	private void queryQuarter() {
		currentAction = QUERY_TYPE_QUARTER;
		btnWeek.setBackgroundResource(R.drawable.sample_down_normal);
		btnMonth.setBackgroundResource(R.drawable.juzhuzafang_noraml);
		btnQuarter.setBackgroundResource(R.drawable.survey_down_press);
		btnWeek.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnMonth.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnQuarter.setTextColor(getResources().getColor(R.color.white_color));
		initData();
	}

	/**
	 * Highlights the month button, resets the other two, then requeries with the month value.
	 */
	private void queryMonth() {
		currentAction = QUERY_TYPE_MONTH;
		btnWeek.setBackgroundResource(R.drawable.sample_down_normal);
		btnMonth.setBackgroundResource(R.drawable.juzhuzafang_noramlpress);
		btnQuarter.setBackgroundResource(R.drawable.survey_down_normal);
		btnWeek.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnMonth.setTextColor(getResources().getColor(R.color.white_color));
		btnQuarter.setTextColor(getResources().getColor(R.color.main_bg_color));
		initData();
	}

	/**
	 * Highlights the week button, resets the other two, then requeries with the week value.
	 */
	private void queryWeek() {
		currentAction = QUERY_TYPE_WEEK;
		btnWeek.setBackgroundResource(R.drawable.sample_down_press);
		btnMonth.setBackgroundResource(R.drawable.juzhuzafang_noraml);
		btnQuarter.setBackgroundResource(R.drawable.survey_down_normal);
		btnWeek.setTextColor(getResources().getColor(R.color.white_color));
		btnMonth.setTextColor(getResources().getColor(R.color.main_bg_color));
		btnQuarter.setTextColor(getResources().getColor(R.color.main_bg_color));
		initData();
	}

	/**
	 * 按键事件的处理
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes with the slide-out animation and is still passed on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		}

		return super.onKeyDown(keyCode, event);
	}
}
