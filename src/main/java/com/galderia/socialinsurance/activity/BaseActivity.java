/*
 * Base for screens that hides the title bar and manages one reusable ProgressDialog. Every
 * showDialog overload ends in showDialog(String, boolean). That call creates the dialog once,
 * later only updates its message and reshows it, and records whether the Back key may close it.
 * updateMessage and dismissDialog act on the same dialog, and all three do nothing once the
 * activity is finishing. The class also offers short toasts and a typed findViewById.
 */
package com.galderia.socialinsurance.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import java.util.List;

public class BaseActivity extends Activity {
	public Context mContext;
	private boolean isActive = true;
	private String locusPass = "";
	private ProgressDialog progressDialog = null;
	private boolean cancelable = true;
	/**
	 * A Back key-down is consumed either way; it closes the dialog only when the last showDialog
	 * call allowed cancelling.
	 */
	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				if (cancelable) {
					dismissDialog();
				}
				return true;
			}
			return false;
		}
	};

	/**
	 * 生命周期——创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before any content view is set, so subclasses must call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Toast通知弹出框
	 * 
	 * @param text
	 *            显示的内容；
	 */
	protected void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Toast通知弹出框
	 * 
	 * @param resid
	 *            引用的资源文件；
	 */
	protected void showToast(int resid) {
		Toast.makeText(this, resid, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示一个可以被取消的动态进度条
	 */
	public void showDialog() {
		showDialog(true);
	}

	/**
	 * 显示一个动态进度条
	 * 
	 * @param cancelable
	 *            是否被取消
	 */
	public void showDialog(boolean cancelable) {
		showDialog("正在加载,请稍候..", cancelable);
	}

	/**
	 * 显示一个可以被取消的动态进度条；
	 * 
	 * @param message
	 *            要显示的消息；
	 */
	public void showDialog(String message) {
		showDialog(message, true);
	}

	/**
	 * 更新进度条显示的消息；
	 * 
	 */
	public void updateMessage(String message) {
		if (isFinishing()) {
			return;
		}
		if (progressDialog != null) {
			progressDialog.setMessage(message);
		}
	}

	/**
	 * 显示一个动态进度条
	 * 
	 * @param message
	 *            要显示的消息；
	 * @param cancelable
	 *            是否被取消；
	 */
	public void showDialog(String message, boolean cancelable) {
		if (isFinishing()) {
			return;
		}
		// Remembered for onKeyListener; for example, showDialog(false) sets it to false, so Back
		// leaves the dialog open.
		if (cancelable) {
			this.cancelable = true;
		} else {
			this.cancelable = false;
		}
		// The dialog is created on the first call and reused afterwards, so later calls change
		// only its message.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, "", message);
		} else {
			progressDialog.setMessage(message);
			progressDialog.show();
		}
		// The dialog is made non-cancelable itself, so Back handling goes through onKeyListener
		// alone.
		progressDialog.setCancelable(false);
		progressDialog.setOnKeyListener(onKeyListener);
	}

	/**
	 * 判断进度条是否显示；
	 */
	protected boolean isDialogShowing() {
		if (progressDialog == null) {
			return false;
		}
		return progressDialog.isShowing();
	}

	/**
	 * 关闭进度条
	 */
	public void dismissDialog() {
		// Does nothing while finishing or before the first showDialog, and dismisses only a
		// showing dialog, so a second call has no further effect.
		if (isFinishing()) {
			return;
		}
		if (progressDialog == null) {
			return;
		}
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		// Back on the activity closes a showing dialog instead of leaving the screen, whatever
		// cancelable is set to.
		if (progressDialog != null && progressDialog.isShowing()) {
			dismissDialog();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 判断当前APP是否处于前台运行
	 * 
	 * @return 前台运行（true）后台运行（false）
	 */
	@SuppressWarnings("deprecation")
	private boolean isAppOnForeground() {
		// Returns true only if a running process named after this package has foreground
		// importance; a null process list gives false.
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 根据ID查找控件
	 * 
	 * @param id 控件的id值
	 * @return 找到的控件
	 */
	@SuppressWarnings("unchecked")
	public final <E extends View> E getView(int id) {
		// E is inferred from the caller's assignment, so callers get a typed view without writing
		// a cast.
		try {
			return (E) findViewById(id);
		} catch (ClassCastException ex) {
			Log.e("View init error", "Could not cast View to concrete class",
					ex);
			throw ex;
		}
	}
}
