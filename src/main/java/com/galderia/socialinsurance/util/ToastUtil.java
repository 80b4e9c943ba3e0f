package com.galderia.socialinsurance.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Static short toasts, for activities and for helpers that only hold the application context.
 */
public class ToastUtil {

	public static void showShortToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showShort(Context context, String text) {
		showShortToast(context, text);
	}
}
