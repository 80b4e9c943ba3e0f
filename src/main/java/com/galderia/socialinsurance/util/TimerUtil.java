package com.galderia.socialinsurance.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Delayed screen changes on the main thread.
 */
public class TimerUtil {
	// 欢迎页停留时间
	private static final long SPLASH_DELAY = 2000;
	// 出错提示后关闭页面前的等待时间
	private static final long BACK_DELAY = 1000;

	/**
	 * After the splash delay, starts the intent and finishes the activity, unless the activity
	 * was closed meanwhile.
	 */
	public static void delayGoto(final Activity activity, final Intent intent) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (activity.isFinishing()) {
					return;
				}
				activity.startActivity(intent);
				activity.finish();
			}
		}, SPLASH_DELAY);
	}

	/**
	 * After a short delay, so the error toast can be read, finishes the activity.
	 */
	public static void delayBack(final Activity activity) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		}, BACK_DELAY);
	}
}
