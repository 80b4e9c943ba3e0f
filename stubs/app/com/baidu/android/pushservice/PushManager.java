// Stand-in for the Baidu push SDK, which is not served on Maven Central.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Records startWork and setTags. deliver() hands a message to the app's push receiver as the
 * push service would: a broadcast of ACTION_MESSAGE to the app's own package.
 */
public class PushManager {
	private static boolean sStarted;
	private static int sLoginType;
	private static String sApiKey;
	private static List<String> sTags = new ArrayList<String>();

	public static void startWork(Context context, int loginType, String apiKey) {
		sStarted = true;
		sLoginType = loginType;
		sApiKey = apiKey;
	}

	public static void setTags(Context context, List<String> tags) {
		sTags = tags == null ? new ArrayList<String>() : new ArrayList<String>(tags);
	}

	public static void deliver(Context context, String message) {
		Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}

	public static boolean isStarted() {
		return sStarted;
	}

	public static int getLoginType() {
		return sLoginType;
	}

	public static String getApiKey() {
		return sApiKey;
	}

	public static List<String> getTags() {
		return sTags;
	}
}
