/*
 * Names new image files, draws a view into a bitmap, saves bitmaps as JPEG, and measures or
 * empties two folders: the app's image folder and ImageLoader's disk cache. The size and cleaning
 * helpers walk both folders recursively, so nested files count and are removed.
 */
package com.galderia.socialinsurance.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galderia.socialinsurance.BaseApplication;
import com.galderia.socialinsurance.data.constant.BaseConstant;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Local images: the app's image folder (BaseConstant.SYS_DIR under the app's external files
 * directory, or its files directory when there is no external storage) and ImageLoader's disk
 * cache. Both count as cache for the settings screen.
 */
public class ImageUtil {

	/**
	 * 本地图片目录，不存在时创建
	 */
	private static File getImageDir() {
		Context context = BaseApplication.getInstance();
		// Returns null when external storage is not available, hence the fallback to internal
		// files.
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		// The folder is created here as a side effect, so every caller, even readCacheSize, can
		// count on it existing.
		File dir = new File(base.getAbsolutePath() + BaseConstant.SYS_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * ImageLoader的磁盘缓存目录；未初始化时为其默认目录
	 */
	private static File getImageLoaderCacheDir() {
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The disk cache exists only after ImageLoader has been initialised. Before that, the
		// default per-app cache folder is used as the best guess.
		if (imageLoader.isInited() && imageLoader.getDiskCache() != null) {
			return imageLoader.getDiskCache().getDirectory();
		}
		return StorageUtils.getIndividualCacheDirectory(BaseApplication.getInstance());
	}

	/**
	 * 生成新图片的完整本地路径，例如 .../shebao/IMG_20240101120000123.jpg
	 */
	public static String generateImageName() {
		// Millisecond timestamp: a call at 12:00:00.123 on 1 January yields
		// IMG_20240101120000123.jpg.
		String name = "IMG_" + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + ".jpg";
		return new File(getImageDir(), name).getAbsolutePath();
	}

	/**
	 * 将控件绘制为图片，控件尚未布局（宽或高为0）时返回null
	 */
	public static Bitmap createViewBitmap(View view) {
		int width = view.getWidth();
		int height = view.getHeight();
		if (width <= 0 || height <= 0) {
			return null;
		}
		// ARGB_8888 takes four bytes per pixel, so a 1080 by 1920 view needs about 8.3 MB.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * 以JPEG格式保存图片
	 */
	public static void saveFile(Bitmap bitmap, String path) throws IOException {
		File file = new File(path);
		File parent = file.getParentFile();
		// Creates missing parent folders, so a path from generateImageName or any other folder can
		// be written.
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			// Quality 100 is the highest JPEG setting. The stream is closed in finally even when
			// compress or flush throws.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} finally {
			out.close();
		}
	}

	/**
	 * 缓存大小，单位M，保留两位小数
	 */
	public static String readCacheSize() {
		long size = getFolderSize(getImageDir()) + getFolderSize(getImageLoaderCacheDir());
		// Bytes are divided by 1024 twice: 1572864 bytes gives "1.50".
		return new DecimalFormat("0.00").format(size / 1024.0 / 1024.0);
	}

	/**
	 * 清除本地图片目录和ImageLoader的缓存
	 */
	public static void cleanCache() {
		deleteFiles(getImageDir());
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (imageLoader.isInited()) {
			// When initialised, ImageLoader clears its own caches, including the memory cache that
			// deleting files would miss.
			imageLoader.clearMemoryCache();
			imageLoader.clearDiskCache();
		} else {
			// Without an initialised ImageLoader, only the files in its default folder can be
			// removed.
			deleteFiles(getImageLoaderCacheDir());
		}
	}

	private static long getFolderSize(File dir) {
		long size = 0;
		if (dir == null) {
			return size;
		}
		File[] files = dir.listFiles();
		// listFiles gives null for a missing folder, a plain file or a read error, and each of
		// these counts as size 0.
		if (files == null) {
			return size;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				size += getFolderSize(file);
			} else {
				size += file.length();
			}
		}
		return size;
	}

	/**
	 * 删除目录下的文件和子目录，保留目录本身
	 */
	private static void deleteFiles(File dir) {
		if (dir == null) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// A subfolder is emptied first, because File.delete removes a folder only when it
				// is empty.
				deleteFiles(file);
			}
			file.delete();
		}
	}
}
