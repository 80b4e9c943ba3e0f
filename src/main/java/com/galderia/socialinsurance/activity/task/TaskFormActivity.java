/*
 * Fetches task statistics for the user's administrative region, then shows them as a chart page
 * plus one clickable row per task type. onCreate reads the region code from preferences, initViews
 * resolves the region name and may shorten the code, initWebView sets up the chart view and its
 * script bridge, and getTaskForm sends the ZR0M024 request through an async task whose messages
 * arrive in handlerForm. On a successful non-empty result the handler stores the rows in mList,
 * loads chart.htm and builds the rows. The bridge's getData reads the same mList, and each row
 * opens TaskFormDetailActivity with its counts.
 */
package com.galderia.socialinsurance.activity.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.data.constant.TASK_TYPE;
import com.galderia.socialinsurance.db.dao.ZdkDao;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.PreferencesUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m024InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m024OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m024OutListDTO;
import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类说明    任务报表统计
 *
 */
public class TaskFormActivity extends BaseActivity implements View.OnClickListener {

	// 返回按钮
	private LinearLayout mBackBtn = null;
	// 任务类别tab页
	private LinearLayout mTypeListView = null;

	// 查询数据
	private List<Zr0m024OutListDTO> mList = new ArrayList<Zr0m024OutListDTO>();

	// 当前行政区
	private String ssxzqhdm = null;
	// 数据获取库
	private ZdkDao mZdkDao = null;
	/**
	 * Region name looked up from the code. It forms the title and is passed to the detail screen.
	 */
	private String xzqhName = null;
	private TextView taskFormTitle;

	/**
	 * Shown when the handler gets message 1; dismissed on every error message and after any
	 * message 0.
	 */
	private LoadingDialog loading;
	private WebView webviewTask;
	private WebSettings webSettings;
	/**
	 * Panel made visible only when a successful response holds no rows.
	 */
	private LinearLayout shownoinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_task_form);
		// Defaults to an empty string, which skips the shortening in initViews and is sent as is.
		ssxzqhdm = PreferencesUtil.getPreferenceStringData(mContext,
				"User_BAB002_XZQHDM", "");

		// 初始化控件
		initViews();
		initWebView();
		// Must run after initViews and initWebView, because handlerForm uses loading, webviewTask
		// and shownoinfo.
		getTaskForm();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		/** loading初始化 */
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);

		/** 返回 */
		mBackBtn = (LinearLayout) this.findViewById(R.id.back_btn);
		mBackBtn.setOnClickListener(this);

		taskFormTitle = (TextView) findViewById(R.id.taskFormTitle);
		shownoinfo = (LinearLayout) findViewById(R.id.shownoinfo);
		/** 任务类别 */
		mTypeListView = (LinearLayout) this.findViewById(R.id.lv_task_type);
		mZdkDao = new ZdkDao(mContext);

		// The name is looked up with the full code, before it is shortened below.
		xzqhName = mZdkDao.getAA10Data("AAB301", ssxzqhdm);
		taskFormTitle.setText(xzqhName + "任务报表");
		// A six-character code ending in "00" loses its last two characters, e.g. "123400" becomes
		// "1234". "123401" stays as it is, and this shortened code is what the request and the
		// detail screen receive.
		if (ssxzqhdm.length() == 6 && ssxzqhdm.substring(4).equals("00")) {
			ssxzqhdm = ssxzqhdm.substring(0, 4);
		}
	}

	/**
	 * 获取任务报表
	 */
	private void getTaskForm() {
		// 判断网络是否可用
		if (NetworkUtil.isNetworkAvailable(this)) {
			Zr0m024InDTO in = new Zr0m024InDTO();
			in.setBab002(ssxzqhdm);
			// The type field is set to null, so the request carries only the region code.
			in.setBzr068(null);

			// handlerForm gets 1 while loading, 0 with the response, and -1, -2 or -3 on failures.
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(
					handlerForm);
			RequestXmlMessage rq = null;
			rq = InterfaceData.ZR0M024(in);
			webservice.execute(rq);

		} else {
			// No request is sent, so mList stays empty and no rows or chart appear.
			ToastUtil.showShortToast(this, "网络未连接,请检查网络");
		}
	}

	/**
	 * 添加任务类别tab
	 */
	private void addMTypeListView() {
		if (mList != null && mList.size() > 0) {

			// 将ZR0M005类别移到最前
			Zr0m024OutListDTO zr0m024OutListDTO = null;
			// The ZR0M005 entry is taken out and put back at index 0. mList is reordered in place,
			// so the chart series read by getData share this order.
			for (int i = 0; i < mList.size(); i++) {
				Zr0m024OutListDTO temp = mList.get(i);
				if (temp.getBzr068() != null
						&& temp.getBzr068().equals("ZR0M005")) {
					zr0m024OutListDTO = temp;
					mList.remove(i);
				}
			}
			if (zr0m024OutListDTO != null) {
				mList.add(0, zr0m024OutListDTO);
			}

			// Each entry adds one inflated row to mTypeListView, and nothing here clears rows
			// added earlier.
			for (int i = 0; i < mList.size(); i++) {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				View convertView = inflater.inflate(
						R.layout.item_task_form_type, null);
				Zr0m024OutListDTO data = mList.get(i);

				ImageView tagImg = (ImageView) convertView
						.findViewById(R.id.operateImage);
				ImageView arrow = (ImageView) convertView
						.findViewById(R.id.arrow);
				TextView operateName = (TextView) convertView
						.findViewById(R.id.operteName_tv);

				TextView counts = (TextView) convertView
						.findViewById(R.id.counts);

				TextView num_0 = (TextView) convertView
						.findViewById(R.id.num_0);
				TextView num_1 = (TextView) convertView
						.findViewById(R.id.num_1);

				TextView num_2 = (TextView) convertView
						.findViewById(R.id.num_2);

				TextView num_3 = (TextView) convertView
						.findViewById(R.id.num_3);
				TextView num_4 = (TextView) convertView
						.findViewById(R.id.num_4);

				String name = TASK_TYPE.getNameByCode(data.getBzr068());

				// 设置相应的图标与名字
				if (data.getBzr068() != null) {
					// Codes not listed here keep whatever image the row layout sets.
					if (data.getBzr068().equals("ZR0M012")) {
						tagImg.setImageResource(R.drawable.zwcj);
					} else if (data.getBzr068().equals("ZR0M007")) {
						tagImg.setImageResource(R.drawable.app_zhongzhi);
					} else if (data.getBzr068().equals("ZR0M006")) {
						tagImg.setImageResource(R.drawable.app_renzheng);
					} else if (data.getBzr068().equals("ZR0M005")) {
						tagImg.setImageResource(R.drawable.qmsbdj);
					} else if (data.getBzr068().equals("ZR0B010")) {
						tagImg.setImageResource(R.drawable.app_facepay);
					}
				}

				operateName.setText(name + "报表");
				// A null count still shows the arrow; only an explicit zero hides it, matching the
				// click check below.
				if (data.getCounts() != null && data.getCounts() == 0) {
					arrow.setVisibility(View.GONE);
				} else {
					arrow.setVisibility(View.VISIBLE);
				}

				// Null values leave the layout's own text in place of a label.
				if (data.getCounts() != null) {
					counts.setText("总任务: " + data.getCounts());
				}
				if (data.getNums_0() != null) {
					num_0.setText("待处理: " + data.getNums_0());
				}
				if (data.getNums_1() != null) {
					num_1.setText("审核中: " + data.getNums_1());
				}
				if (data.getNums_2() != null) {
					num_2.setText("已通过: " + data.getNums_2());
				}
				if (data.getNums_3() != null) {
					num_3.setText("未通过: " + data.getNums_3());
				}
				if (data.getNums_4() != null) {
					num_4.setText("疑点任务: " + data.getNums_4());
				}

				mTypeListView.addView(convertView);

				// The position is captured so the click reads mList at that index when it fires.
				final int index = i;

				// tab按钮点击事件
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						// 获取tag顺序，判断tag类型
						String taskType = mList.get(index).getBzr068();
						// 判断是否弹出详细信息
						if (mList.get(index).getCounts() != null
								&& mList.get(index).getCounts() == 0) {
							// Rows with zero tasks do nothing when tapped.
							return;
						}

						// A row with a null or empty type code has nothing to open.
						if (taskType == null || taskType.length() <= 0) {
							return;
						}

						// 跳转任务报表详情
						startActivity(new Intent(TaskFormActivity.this,
								TaskFormDetailActivity.class)
								.putExtra("TYPE", taskType)
								.putExtra("XZQH", ssxzqhdm)
								.putExtra("XZQHNAME", xzqhName)
								.putExtra("COUNT", mList.get(index).getCounts())
								.putExtra("NUM_0", mList.get(index).getNums_0())
								.putExtra("NUM_1", mList.get(index).getNums_1())
								.putExtra("NUM_2", mList.get(index).getNums_2())
								.putExtra("NUM_3", mList.get(index).getNums_3())
								.putExtra("NUM_4", mList.get(index).getNums_4()));
						// Slide-in animation for the detail screen.
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}
				});
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			// Reverse slide animation for leaving the screen.
			overridePendingTransition(R.anim.push_right_out,
					R.anim.push_right_in);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 消息回调
	 */
	@SuppressLint("HandlerLeak")
	private Handler handlerForm = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			// Codes: 1 loading, 0 response, -1 bad response, -2 bad data, -3 no connection; every
			// error case dismisses the dialog and shows a toast.
			switch (msg.what) {
			case -2:// 数据异常
				if (loading.isShowing()) {
					loading.dismiss();
				}

				ToastUtil.showShortToast(mContext, "服务器数据异常");
				break;
			case -3:// 无法连接到服务器
				if (loading.isShowing()) {
					loading.dismiss();
				}

				ToastUtil.showShortToast(mContext, "无法连接到服务器");
				break;
			case -1:// 服务器响应异常

				if (loading.isShowing()) {
					loading.dismiss();
				}

				ToastUtil.showShortToast(mContext, "服务器响应异常");
				break;
			case 0: // 数据正常
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;

				// "0000" means success; any other code shows the server's return message.
				if (result.getReturn_code().equals("0000")) {

					Zr0m024OutDTO mOutData = ((Zr0m024OutDTO) result
							.getResultset());

					// With no result list, mList keeps its previous contents, which start out
					// empty.
					if (mOutData != null && mOutData.getList() != null) {
						// 获取查询数据
						mList = mOutData.getList();
					}

					// The chart page is loaded only when there are rows, so getData, which uses
					// the same list, sees a non-empty mList when the chart is shown.
					if (mList.size() > 0) {
						webviewTask.setVisibility(View.VISIBLE);
						webviewTask.loadUrl("file:///android_asset/chart.htm");

						addMTypeListView();
						shownoinfo.setVisibility(View.GONE);
					} else {
						shownoinfo.setVisibility(View.VISIBLE);
					}
				} else {
					if (loading.isShowing()) {
						loading.dismiss();
					}

					ToastUtil.showShortToast(mContext,
							result.getReturn_msg());
				}

				// Dismisses the dialog after every message 0, success or not.
				if (loading.isShowing()) {
					loading.dismiss();
				}
				break;
			case 1:// 正在加载
				loading.show();
				loading.updateStatusText("请稍后...");
				break;
			default:
				break;
			}
		}
	};

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	private void initWebView() {

		webviewTask = (WebView) findViewById(R.id.webviewTask);
		webSettings = webviewTask.getSettings();

		// 设置支持Javascript
		webSettings.setJavaScriptEnabled(true);
		// 关闭缩放控件
		webSettings.setBuiltInZoomControls(false);
		// 打开新窗口
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// Exposes Contact to the page's scripts under the name "contact".
		webviewTask.addJavascriptInterface(new Contact(), "contact");
		webviewTask.setWebChromeClient(new WebChromeClient());
	}

	/**
	 * Bridge object whose getData turns mList into comma-separated strings and sends them to the
	 * page.
	 */
	private final class Contact {
		@JavascriptInterface
		public void getData() {
			String title = "";
			String num_0 = "";
			String num_1 = "";
			String num_2 = "";
			String num_3 = "";
			String num_4 = "";

			// Builds one comma-joined string per series, e.g. two entries with nums_0 of 3 and 5
			// give "3,5," before trimming. A null count is appended as the text "null".
			for (Zr0m024OutListDTO data : mList) {

				title += TASK_TYPE.getNameByCode(data.getBzr068()) + ",";

				num_0 += data.getNums_0() + ",";
				num_1 += data.getNums_1() + ",";
				num_2 += data.getNums_2() + ",";
				num_3 += data.getNums_3() + ",";
				num_4 += data.getNums_4() + ",";
			}

			// Drops the trailing comma from each string. This assumes mList has at least one
			// entry.
			title = title.substring(0, title.length() - 1);
			num_0 = num_0.substring(0, num_0.length() - 1);
			num_1 = num_1.substring(0, num_1.length() - 1);
			num_2 = num_2.substring(0, num_2.length() - 1);
			num_3 = num_3.substring(0, num_3.length() - 1);
			num_4 = num_4.substring(0, num_4.length() - 1);

			// Passes the six strings, each in single quotes, to the page's show function. The bridge
			// runs on its own thread, and the WebView takes calls on the UI thread only.
			final String show = "javascript:show('" + title + "','" + num_0
					+ "','" + num_1 + "','" + num_2 + "','" + num_3 + "','"
					+ num_4 + "')";
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webviewTask.loadUrl(show);
				}
			});
		}
	}
}
