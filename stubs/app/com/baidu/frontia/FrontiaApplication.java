// Stand-in for the Baidu push SDK (Frontia), which is not served on Maven Central.
package com.baidu.frontia;

import android.content.Context;

/**
 * Records the application context, as the SDK's initialisation does.
 */
public class FrontiaApplication {
	private static Context sAppContext;

	public static void initFrontiaApplication(Context context) {
		sAppContext = context.getApplicationContext();
	}

	public static Context getAppContext() {
		return sAppContext;
	}
}
