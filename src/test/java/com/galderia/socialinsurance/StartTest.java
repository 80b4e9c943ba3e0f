/*
 * Launches the app's launcher activity, checks the splash text, advances five seconds of clock,
 * and then expects the splash to have finished and started the login screen.
 */
package com.galderia.socialinsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.galderia.socialinsurance.activity.LoginActivity;
import com.galderia.socialinsurance.activity.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherShowsSplashThenLoginScreen() throws Exception {
		Activity splash = AppRun.launchLauncher();
		assertEquals(StartActivity.class, splash.getClass());
		assertTrue(AppRun.texts(splash).contains("沙洋县全民参保和就业登记"));
		// After five seconds the splash must have finished on its own and started the next screen.
		AppRun.pass(5000);
		assertTrue(splash.isFinishing());
		Activity login = AppRun.next(splash);
		assertEquals(LoginActivity.class, login.getClass());
		assertTrue(AppRun.texts(login).contains("登录"));
	}
}
