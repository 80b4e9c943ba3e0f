/*
 * Searches tasks of one type through the ZR0M023 web service and shows them in a list where
 * pulling up loads more, then opens a screen for a tapped task based on the task type and the
 * row's status. The task type and two other filter values come from the launching intent, and the
 * search box text is sent as either the aac003 or the aac002 field. Pressing find clears the list
 * and asks for page 1. Pulling from the end asks for the next page until currentPage reaches the
 * server's totalPage. AsyncWebserviceTask reports back through handler, which appends rows, while
 * showNoContent handles failed requests and steps currentPage back so a failed page can be asked
 * for again.
 */
package com.galderia.socialinsurance.activity.task;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.AsyncOperate.AsyncWebserviceTask;
import com.galderia.socialinsurance.activity.APSocialInsuranceRegistration.PassRegistration;
import com.galderia.socialinsurance.activity.APSocialInsuranceRegistration.TaskSocialInsuranceRegistration;
import com.galderia.socialinsurance.activity.BaseActivity;
import com.galderia.socialinsurance.activity.SocialQueryActivity;
import com.galderia.socialinsurance.activity.baseApp.InsourceCheckActivity;
import com.galderia.socialinsurance.adapter.TaskItemAdapter;
import com.galderia.socialinsurance.data.constant.TASK_TYPE;
import com.galderia.socialinsurance.data.constant.YWTJ_TYPE;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.LoadingDialog;
import com.galderia.socialinsurance.volume.BaseVolume;
import com.galderia.socialinsurance.webserivce.InterfaceData;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.Zr0m023InDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m023OutDTO;
import com.galderia.socialinsurance.webserivce.dto.Zr0m023OutListDTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zendeza.syx.socialinsurance.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaskFindDataActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this activity, so
	 * destroying an older instance does not clear a newer one.
	 */
	public static TaskFindDataActivity instance = null;
	private EditText findTaskData;
	private ListView listView;
	private TextView contentAlert;
	private ImageView noContentImage;
	private PullToRefreshListView mPullRefreshListView;
	private TaskItemAdapter adapter;
	private List<Zr0m023OutListDTO> list = new ArrayList<Zr0m023OutListDTO>();
	private LoadingDialog loading;
	/**
	 * Holds the result set of the most recent successful response and is replaced on each success.
	 */
	private Zr0m023OutDTO zr0m023OutDTO = new Zr0m023OutDTO();// 任务ListDTO
	/**
	 * Rows asked for per page, sent as page_count.
	 */
	private int REQUEST_COUNT = 15;
	/**
	 * A 1-based index of the last page requested. A pull raises it, and showNoContent lowers it
	 * again when that page fails.
	 */
	private int currentPage = 1;
	/**
	 * The page count from the last successful response. It is 0 until a search returns, so until
	 * then a pull only reports that loading is done.
	 */
	private int totalPage = 0;
	private RelativeLayout mNoDatas;

	// 初始化页面入参参数
	private String BZR068 = "";
	private String BZR071 = "";
	private String BAB002 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_task_find_data);
		initView();
		instance = this;
		// These are read after initView, which works because initView only builds views and the
		// adapter and sends no request. BZR068 chooses the click routing, and together with BZR071
		// and BAB002 it goes into every request.
		BZR068 = this.getIntent().getStringExtra(BaseVolume.BZR068);
		BZR071 = this.getIntent().getStringExtra(BaseVolume.BZR071);
		BAB002 = this.getIntent().getStringExtra(BaseVolume.BAB002);
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * 
	 * 功能描述： 初始化控件
	 */
	private void initView() {
		loading = new LoadingDialog(this, R.style.LoadingDialogStyle);
		findViewById(R.id.back_btn).setOnClickListener(this);
		findViewById(R.id.find).setOnClickListener(this);
		findTaskData = (EditText) findViewById(R.id.findTaskData);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.ywmx_list);
		noContentImage = (ImageView) findViewById(R.id.bus_noContentImage);
		contentAlert = (TextView) findViewById(R.id.bus_contentAlert);
		mNoDatas = (RelativeLayout) findViewById(R.id.no_content_yw);
		initListView();
		// This must follow initListView, because operData uses the listView that initListView
		// takes from the refresh view.
		operData();
	}

	/**
	 * 
	 * 功能描述： 加载刷新控件
	 */
	private void initListView() {
		listView = mPullRefreshListView.getRefreshableView();
		// 刷新模式
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (!NetworkUtil.isNetworkAvailable(mContext)) {
					ToastUtil.showShortToast(mContext, "网络未连接");
					// The page is not advanced on this path, so there is nothing to roll back. The
					// indicator is still released.
					new FinishRefresh().execute();
				} else {
					// With totalPage 3, successive pulls move currentPage from 1 to 2 to 3 and
					// fetch each page. Once it reaches 3, further pulls send no request.
					if (currentPage >= totalPage) {
						ToastUtil.showShortToast(mContext, "数据已加载完");
						new FinishRefresh().execute();
					} else {
						currentPage = currentPage + 1;
						getData();
					}
				}
			}
		});
	}

	/**
	 * 
	 * 功能描述： 从服务器获取数据之后怎么操作数据
	 */
	private void operData() {
		adapter = new TaskItemAdapter(list, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list index is position minus one, so the first data row is taken to sit at
				// position 1 of the list view.
				Zr0m023OutListDTO zr0m023OutListDTO = list.get(position - 1);
				// 进去任务登记界面
				if (BZR068.equals(TASK_TYPE.ZR0M005.getCode())) {
					Bundle bundle = new Bundle();
					// For this type, statuses 1 and 2 both open PassRegistration, and each branch
					// passes the whole row under MSG_DETAILE_INF.
					if (zr0m023OutListDTO.getBzr069().equals("0")) {// 待登记
						bundle.putSerializable("MSG_DETAILE_INF", zr0m023OutListDTO);
						startActivity(new Intent(TaskFindDataActivity.this, TaskSocialInsuranceRegistration.class).putExtras(bundle));

					} else if (zr0m023OutListDTO.getBzr069().equals("1")) {// 等待上级审核
						bundle.putSerializable("MSG_DETAILE_INF", zr0m023OutListDTO);
						startActivity(new Intent(TaskFindDataActivity.this, PassRegistration.class).putExtras(bundle));

					} else if (zr0m023OutListDTO.getBzr069().equals("2")) {// 已经审核
						bundle.putSerializable("MSG_DETAILE_INF", zr0m023OutListDTO);
						startActivity(new Intent(TaskFindDataActivity.this, PassRegistration.class).putExtras(bundle));
					} else if (zr0m023OutListDTO.getBzr069().equals("4")) {// 待确认（已经入库的状态）
						bundle.putSerializable("MSG_DETAILE_INF", zr0m023OutListDTO);
							startActivity(new Intent(TaskFindDataActivity.this, TaskDqrActivity.class).putExtras(bundle));


					} else if (zr0m023OutListDTO.getBzr069().equals("3")) {// 审核不通过
						bundle.putSerializable("MSG_DETAILE_INF", zr0m023OutListDTO);
						bundle.putString("BZR068", BZR068);
						startActivity(new Intent(TaskFindDataActivity.this, TaskNotPassActivity.class).putExtras(bundle));
					}
				} else if (BZR068.equals(TASK_TYPE.ZR0M006.getCode())) {
					// For status 0 this opens InsourceCheckActivity with the row's aac002, its
					// bzr065 as the task id, and this type's YWTJ_TYPE operate flag. Status 3
					// sends the row and the task type to TaskNotPassActivity.
					if (zr0m023OutListDTO.getBzr069().equals("0")) {// 待登记
						Intent intent = new Intent(TaskFindDataActivity.this, InsourceCheckActivity.class);
						intent.putExtra("UserName", zr0m023OutListDTO.getAac002());
						intent.putExtra(BaseVolume.TASKID, zr0m023OutListDTO.getBzr065().toString());
						intent.putExtra("OPERATE_TYPE_FLG", YWTJ_TYPE.ZR0M006.getOperateYype());
						startActivity(intent);
					} else if (zr0m023OutListDTO.getBzr069().equals("1")) {// 等待上级审核

					} else if (zr0m023OutListDTO.getBzr069().equals("2")) {// 已经审核

					} else if (zr0m023OutListDTO.getBzr069().equals("3")) {// 审核不通过
						Intent intent = new Intent(TaskFindDataActivity.this, TaskNotPassActivity.class);
						intent.putExtra("MSG_DETAILE_INF", zr0m023OutListDTO);
						intent.putExtra("BZR068", BZR068);
						startActivity(intent);
					}
				} else if (BZR068.equals(TASK_TYPE.ZR0M007.getCode())) {
					if (zr0m023OutListDTO.getBzr069().equals("0")) {// 待登记
						Intent intent = new Intent(TaskFindDataActivity.this, InsourceCheckActivity.class);
						intent.putExtra("UserName", zr0m023OutListDTO.getAac002());
						intent.putExtra(BaseVolume.TASKID, zr0m023OutListDTO.getBzr065().toString());
						intent.putExtra("OPERATE_TYPE_FLG", YWTJ_TYPE.ZR0M007.getOperateYype());
						startActivity(intent);
					} else if (zr0m023OutListDTO.getBzr069().equals("1")) {// 等待上级审核

					} else if (zr0m023OutListDTO.getBzr069().equals("2")) {// 已经审核
					} else if (zr0m023OutListDTO.getBzr069().equals("3")) {// 审核不通过
						Intent intent = new Intent(TaskFindDataActivity.this, TaskNotPassActivity.class);
						intent.putExtra("MSG_DETAILE_INF", zr0m023OutListDTO);
						intent.putExtra("BZR068", BZR068);
						startActivity(intent);
					}
				} else if (BZR068.equals(TASK_TYPE.ZR0M012.getCode())) {
					if (zr0m023OutListDTO.getBzr069().equals("0")) {// 待登记
						Intent intent = new Intent(TaskFindDataActivity.this, InsourceCheckActivity.class);
						intent.putExtra("UserName", zr0m023OutListDTO.getAac002());
						intent.putExtra(BaseVolume.TASKID, zr0m023OutListDTO.getBzr065().toString());
						intent.putExtra("OPERATE_TYPE_FLG", YWTJ_TYPE.ZR0M012.getOperateYype());
						startActivity(intent);
					} else if (zr0m023OutListDTO.getBzr069().equals("1")) {// 等待上级审核

					} else if (zr0m023OutListDTO.getBzr069().equals("1")) {
					} else if (zr0m023OutListDTO.getBzr069().equals("3")) {// 审核不通过
						Intent intent = new Intent(TaskFindDataActivity.this, TaskNotPassActivity.class);
						intent.putExtra("MSG_DETAILE_INF", zr0m023OutListDTO);
						intent.putExtra("BZR068", BZR068);
						startActivity(intent);
					}
				} else if (BZR068.equals(TASK_TYPE.ZR0B010.getCode())) {
					// This type opens SocialQueryActivity for status 0 and sends no operate flag.
					if (zr0m023OutListDTO.getBzr069().equals("0")) {// 待登记
						Intent intent = new Intent(TaskFindDataActivity.this, SocialQueryActivity.class);
						intent.putExtra(BaseVolume.TASKID, zr0m023OutListDTO.getBzr065().toString());
						intent.putExtra("UserName", zr0m023OutListDTO.getAac002());
						startActivity(intent);
					} else if (zr0m023OutListDTO.getBzr069().equals("1")) {// 等待上级审核

					} else if (zr0m023OutListDTO.getBzr069().equals("1")) {
					} else if (zr0m023OutListDTO.getBzr069().equals("3")) {// 审核不通过
						Intent intent = new Intent(TaskFindDataActivity.this, TaskNotPassActivity.class);
						intent.putExtra("MSG_DETAILE_INF", zr0m023OutListDTO);
						intent.putExtra("BZR068", BZR068);
						startActivity(intent);
					}
				}
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		listView.setSelector(R.color.transparente_color);
	}

	/**
	 * 
	 * 功能描述： 加载社保任务加载数据来自接口
	 */
	private void getData() {
		// Any earlier empty state is hidden before asking again. If this request fails,
		// showNoContent may show it again.
		noContentImage.setVisibility(View.GONE);
		mNoDatas.setVisibility(View.GONE);
		
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			// handler reads the codes this task sends: 1 at start, 0 with the response, and
			// negative values on failure.
			AsyncWebserviceTask webservice = new AsyncWebserviceTask(handler);
			Zr0m023InDTO zr0m023InDTO = new Zr0m023InDTO();
			zr0m023InDTO.setBzr068(BZR068);
			zr0m023InDTO.setBzr071(BZR071);
			zr0m023InDTO.setBab002(BAB002);

			String findText = findTaskData.getText().toString();
			// 通过正则判断输入的是否有汉字，如果有就传aac003,没有就传aac002
			boolean temp = false;
			// One character in this range is enough. For example, "张三" is sent as aac003, while
			// "6101" is sent as aac002.
			Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
			Matcher m = p.matcher(findText);
			if (m.find()) {
				temp = true;
			}
			if (temp) {
				zr0m023InDTO.setAac003(findText);
			} else {
				zr0m023InDTO.setAac002(findText);
			}

			// The page index is 1-based, and the page size is REQUEST_COUNT, which is 15.
			zr0m023InDTO.setCurrent_page(currentPage);
			zr0m023InDTO.setPage_count(REQUEST_COUNT);
			RequestXmlMessage rq = InterfaceData.ZR0M023(zr0m023InDTO);
			webservice.execute(rq);
		} else {
			ToastUtil.showShortToast(mContext, "网络未连接");
			// At page 1 this shows the empty screen. On a later page it only steps currentPage
			// back.
			showNoContent("暂时无法获取数据");
		}
	}

	/**
	 * 
	 * 功能描述： 没有数据的显示页面
	 */
	private void showNoContent(String text) {
		// The loading dialog is closed and the refresh indicator released on every failure path,
		// before the page check decides what else to do.
		if (loading.isShowing()) {
			loading.dismiss();
		}
		// A failed later page is asked for again on the next pull, and the rows already loaded stay.
		new FinishRefresh().execute();
		// If page 2 fails, currentPage drops to 1 and the rows from page 1 stay on screen. Only a
		// failure of page 1 hides the list and shows the text with the empty image.
		if (currentPage > 1) {
			currentPage--;
			return;
		}
		contentAlert.setText(text);
		noContentImage.setVisibility(View.VISIBLE);
		mPullRefreshListView.setVisibility(View.GONE);
		mNoDatas.setVisibility(View.VISIBLE);
	}

	/**
	 * web service回调方法
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Each negative code is a failure and ends in showNoContent, which also dismisses the
			// loading dialog.
			case -3:// 无法连接到服务器
				ToastUtil.showShortToast(mContext, "无法连接到服务器");
				showNoContent("暂时无法获取数据");
				break;
			case -2:// 服务器数据异常
				ToastUtil.showShortToast(mContext, "服务器数据异常");
				showNoContent("暂时无法获取数据");
				break;
			case -1:// 服务器端的异常
				ToastUtil.showShortToast(mContext, "服务器响应异常");
				showNoContent("暂时无法获取数据");
				break;
			case 1:// 开始请求
				// The dialog stays up until case 0 or showNoContent dismisses it.
				loading.show();
				loading.updateStatusText("请稍后...");
				break;
			case 0:// 成功返回
				if (loading.isShowing()) {
					loading.dismiss();
				}
				ResponseXmlMessage result = (ResponseXmlMessage) msg.obj;
				// Any other return code shows the server's own message both as a toast and as the
				// empty-screen text.
				if (result.getReturn_code().equals("0000")) {
					// 解析数据
					zr0m023OutDTO = (Zr0m023OutDTO) result.getResultset();
					if (zr0m023OutDTO != null) {
						// totalPage is updated on every page, so the pull limit follows the latest
						// response.
						totalPage = zr0m023OutDTO.getTotal_page();
						List<Zr0m023OutListDTO> temp = zr0m023OutDTO.getList();
						// Zero total pages leaves the list as it is. The adapter count check below
						// then shows the empty screen if nothing was loaded before.
						if (totalPage == 0) {// 表示数据库没查到数据
							mNoDatas.setVisibility(View.VISIBLE);
						} else if (temp != null && temp.size() > 0) {// 表示可能还有其他的数据
							// Rows are appended, not replaced, so pages pile up until find clears
							// the list.
							list.addAll(temp);
							adapter.setDataChanged(list);
						}
						new FinishRefresh().execute();
						// An empty adapter after a page 1 response shows 暂无数据. After a later page,
						// showNoContent instead only lowers currentPage.
						if (adapter.getCount() == 0) {
							showNoContent("暂无数据");
						} else {
							mPullRefreshListView.setVisibility(View.VISIBLE);
							mNoDatas.setVisibility(View.GONE);
						}
					}

				} else {
					ToastUtil.showShortToast(mContext, result.getReturn_msg());
					showNoContent(result.getReturn_msg());
				}
				break;

			default:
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
		case R.id.find:
			// The list is emptied before the request so that old results do not mix with the new
			// search.
			list.clear();
			adapter.setDataChanged(list);
			// 新的查询从第一页开始
			currentPage = 1;
			getData();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key behaves like the back button, including its slide-out animation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 
	 * 功能描述： 任务处理完成后，刷新页面
	 * 
	 */
	private class FinishRefresh extends AsyncTask<Void, Void, Void> {
		/**
		 * Waits half a second off the main thread. An interruption is ignored, so the completion
		 * still follows.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread and ends the pull-to-refresh state, whether the load
			// succeeded, failed or was refused.
			mPullRefreshListView.onRefreshComplete();
		}
	}
}
