package com.galderia.socialinsurance;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

/**
 * Lets MainActivity's TabHost start its tab activities as Android does (registered in robolectric.properties):
 * Robolectric's own TabHost shadow only records the current tab and starts no tab activity.
 */
public final class RealTabs {
	private RealTabs() {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** ActivityThread.startActivityNow (LocalActivityManager) asks this; Robolectric's package manager cannot answer. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandboxActivities {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
