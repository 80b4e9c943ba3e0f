package com.galderia.socialinsurance;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galderia.socialinsurance.activity.LoginActivity;
import com.galderia.socialinsurance.activity.MainActivity;

import com.galderia.socialinsurance.standin.FingerprintReaderStandIn;
import com.galderia.socialinsurance.standin.FtpStandIn;
import com.galderia.socialinsurance.standin.WebServiceStandIn;
import com.zendeza.syx.socialinsurance.R;

/**
 * Runs the app the way Android would, under Robolectric: the stand-in servers on the addresses of the app's settings
 * place (res/values/server.xml), the fingerprint-reader stand-in plugged in, activities started as the app starts them.
 */
public final class AppRun {
	public static WebServiceStandIn ws;
	public static FtpStandIn ftp;
	public static File ftpRoot;
	/** The phone's IMEI, sent on login and registration. */
	public static final String IMEI = "867530012345678";

	private AppRun() {
	}

	/**
	 * Starts the servers once per run and plugs the reader into this test's application. Each test is a fresh
	 * process: BaseApplication's instance (kept from the first onCreate of the run) is this test's application.
	 */
	public static void standIns() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		java.lang.reflect.Field instance = BaseApplication.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, app);
		if (ws == null) {
			int wsPort = URI.create(app.getString(R.string.ws_url)).getPort();
			ws = new WebServiceStandIn(wsPort, WebServiceStandIn.defaultDataFile());
			ftpRoot = new File("target/ftp-root");
			ftp = new FtpStandIn(app.getResources().getInteger(R.integer.ftp_port), ftpRoot,
					app.getString(R.string.ftp_username), app.getString(R.string.ftp_password));
			ws.setFtpRoot(ftpRoot);
			ws.start();
			ftp.start();
		}
		FingerprintReaderStandIn.plugIn(app);
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId(IMEI);
	}

	/** The manifest's launcher activity, created and shown. */
	public static Activity launchLauncher() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
		String name = found.get(0).activityInfo.name;
		main.setClassName(app, name);
		return launch(Class.forName(name).asSubclass(Activity.class), main);
	}

	/** Logs in through LoginActivity and returns the MainActivity it opens. */
	public static MainActivity logIn(String user, String pwd) throws Exception {
		LoginActivity login = launch(LoginActivity.class, new Intent());
		((EditText) login.findViewById(R.id.user_name)).setText(user);
		((EditText) login.findViewById(R.id.user_pass)).setText(pwd);
		login.findViewById(R.id.login_btn).performClick();
		return (MainActivity) next(login);
	}

	/** Clicks MainActivity's tab (0-2) and returns the activity the tab host started for it. */
	public static Activity tab(MainActivity main, int index) {
		main.findViewById(new int[] { R.id.main_tab1, R.id.main_tab2, R.id.main_tab3 }[index]).performClick();
		Activity child = main.getLocalActivityManager().getCurrentActivity();
		// Robolectric's activity shadows keep their own parent and current child; the real ones are these.
		shadowOf(child).setParent(main);
		shadowOf(main).setCurrentActivity(child);
		return child;
	}

	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent);
		return c.setup().get();
	}

	/** Lets time pass on the main looper (delayed posts run) while background tasks finish. */
	public static void pass(long millis) {
		ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** Idles the main looper until the condition holds (background threads keep running meanwhile). */
	public static void waitFor(BooleanSupplier done, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/** Waits until the activity starts another one, and starts that one as Android would. */
	public static Activity next(Activity from) throws ClassNotFoundException {
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 20000);
		Intent intent = started[0];
		String name = intent.getComponent().getClassName();
		return launch(Class.forName(name).asSubclass(Activity.class), intent);
	}

	/** The last element, e.g. the request or submission the stand-in got last. */
	public static <T> T last(List<T> list) {
		return list.get(list.size() - 1);
	}

	/** The texts of every shown TextView (buttons and fields included) of the activity's window. */
	public static List<String> texts(Activity a) {
		List<String> out = new ArrayList<String>();
		collect(a.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
			if (s != null && s.length() > 0) {
				out.add(s.toString());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** Draws the activity's window into a PNG (needs Robolectric's native graphics). */
	public static void savePng(Activity a, File file) throws IOException {
		View root = a.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
