/*
 * getApkFile and installApk build the same fixed path, so an update must be written there for
 * installApk to find it. The version code comes from the package manager.
 */
package com.galderia.socialinsurance.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.galderia.socialinsurance.BaseApplication;

import java.io.File;

/**
 * App version and the install of the update that AsyncDownloadTask downloads to getApkFile().
 */
public class VersionUtil {
	private static final String APK_DIR = "/download";
	private static final String APK_NAME = "socialinsurance.apk";

	/**
	 * 当前版本号（versionCode），读取失败时为0
	 */
	@SuppressWarnings("deprecation")
	public static int getAppVersionCode(Context context) {
		try {
			// Reads the app's own package. NameNotFoundException is the only failure caught, and
			// it maps to 0.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 新版本安装包的固定下载位置：外部文件目录（没有时为文件目录）下的download/socialinsurance.apk
	 */
	public static File getApkFile() {
		Context context = BaseApplication.getInstance();
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		// Resolves to the external or internal files folder followed by
		// /download/socialinsurance.apk. The download folder is not created here.
		return new File(base.getAbsolutePath() + APK_DIR, APK_NAME);
	}

	/**
	 * 打开系统安装界面安装已下载的新版本
	 */
	public static void installApk(Context context) {
		File apkFile = getApkFile();
		if (!apkFile.exists()) {
			ToastUtil.showShortToast(context, "安装包不存在");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed when context is not an Activity, such as the application context, because
		// starting an activity from one without this flag throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
