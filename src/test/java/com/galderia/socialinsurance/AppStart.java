package com.galderia.socialinsurance;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;

/**
 * The README's start command: the stand-ins up, the launcher activity started from the manifest, the splash let
 * pass; prints the texts of the screen reached and saves it as target/start.png. Not part of the test run (its
 * name is no test name); run with -Dtest=AppStart. Native graphics are switched on in the pom's argLine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {
	@Test
	public void start() throws Exception {
		AppRun.standIns();
		Activity splash = AppRun.launchLauncher();
		System.out.println("== " + splash.getClass().getSimpleName() + ": " + AppRun.texts(splash));
		AppRun.pass(5000);
		Activity screen = AppRun.next(splash);
		System.out.println("== " + screen.getClass().getSimpleName() + ": " + AppRun.texts(screen));
		File png = new File("target/start.png");
		AppRun.savePng(screen, png);
		System.out.println("== screen saved to " + png.getAbsolutePath());
	}
}
