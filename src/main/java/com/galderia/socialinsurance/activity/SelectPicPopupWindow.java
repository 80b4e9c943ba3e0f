/*
 * Lets the user take a photo or pick one from the gallery, copies it to a new local file and
 * returns that file's path to the caller. onClick starts the camera or the picker with
 * startActivityForResult; onActivityResult resolves the source Uri, calls copyToFile and, unless
 * the HighResolution extra is true, scaleDown, then answers with RESULT_OK. cameraUri is shared by
 * onClick and onActivityResult and is saved in the instance state, because the activity can be
 * recreated while the camera is open. A cancelled capture or pick leaves this screen open.
 */
package com.galderia.socialinsurance.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.galderia.socialinsurance.data.FtpFiileUrl;
import com.galderia.socialinsurance.util.ImageUtil;
import com.zendeza.syx.socialinsurance.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 功能：选择图片来源（拍照 / 从相册选择），以对话框样式显示。
 * 图片复制到本地新文件后，以 RESULT_OK 返回 "IMAGE_UPDATA_URL" = FtpFiileUrl（localeUrl 为本地路径）。
 */
public class SelectPicPopupWindow extends BaseActivity implements View.OnClickListener {
	/**
	 * Request codes that tell onActivityResult which source the result came from.
	 */
	private static final int TAKE_PHOTO = 1;
	private static final int PICK_PHOTO = 2;
	// 非高清图片的最长边（像素）
	private static final int NORMAL_MAX_SIDE = 1280;

	/**
	 * From the HighResolution extra; false makes scaleDown shrink the copy.
	 */
	private boolean highResolution;
	/**
	 * From the FTP_TYPE extra, default 0; it becomes the file tag of the returned FtpFiileUrl.
	 */
	private int ftpType;
	// 相机写入的媒体库地址（相机不能写入本应用的私有文件）
	private Uri cameraUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photograph_window);
		highResolution = getIntent().getBooleanExtra("HighResolution", false);
		ftpType = getIntent().getIntExtra("FTP_TYPE", 0);
		// Restores the camera target after recreation so onActivityResult can still find the
		// photo.
		if (savedInstanceState != null) {
			cameraUri = savedInstanceState.getParcelable("CAMERA_URI");
		}
		findViewById(R.id.btn_take_photo).setOnClickListener(this);
		findViewById(R.id.btn_pick_photo).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("CAMERA_URI", cameraUri);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_take_photo:
			try {
				// An empty media store entry is created first so the camera has a Uri to write the
				// full-size image into.
				cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new ContentValues());
				Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				startActivityForResult(camera, TAKE_PHOTO);
			} catch (Exception e) {
				showToast("无法打开相机");
			}
			break;
		case R.id.btn_pick_photo:
			try {
				Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				pick.setType("image/*");
				startActivityForResult(pick, PICK_PHOTO);
			} catch (Exception e) {
				showToast("无法打开相册");
			}
			break;
		case R.id.btn_cancel:
			setResult(RESULT_CANCELED);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The caller gets no result here; the dialog stays open for another choice.
		if (resultCode != RESULT_OK) {
			// 相机取消时删除空的媒体库记录，留在本界面可重新选择
			if (requestCode == TAKE_PHOTO && cameraUri != null) {
				getContentResolver().delete(cameraUri, null, null);
			}
			return;
		}
		// For the camera the image is at the Uri made in onClick; for the gallery it is the Uri in
		// the result Intent.
		Uri source = requestCode == TAKE_PHOTO ? cameraUri : (data == null ? null : data.getData());
		if (source == null) {
			showToast("获取图片失败");
			return;
		}
		String path = ImageUtil.generateImageName();
		try {
			copyToFile(source, path);
			if (!highResolution) {
				scaleDown(path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			showToast("获取图片失败");
			return;
		} finally {
			// The media store entry is deleted after both a successful and a failed copy.
			if (requestCode == TAKE_PHOTO) {
				getContentResolver().delete(cameraUri, null, null);
			}
		}
		FtpFiileUrl temp = new FtpFiileUrl();
		temp.setLocaleUrl(path);
		temp.setFileTag(ftpType);
		setResult(RESULT_OK, new Intent().putExtra("IMAGE_UPDATA_URL", temp));
		finish();
	}

	/** 把图片内容复制到本地新文件 */
	private void copyToFile(Uri source, String path) throws Exception {
		File file = new File(path);
		// A bare file name has no parent, so mkdirs is skipped for it.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		InputStream in = getContentResolver().openInputStream(source);
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	/** 普通图片缩小到最长边不超过 NORMAL_MAX_SIDE，再按 JPEG 保存 */
	private void scaleDown(String path) throws Exception {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int side = Math.max(opts.outWidth, opts.outHeight);
		if (side <= NORMAL_MAX_SIDE) {
			return;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = 1;
		// inSampleSize doubles until the longest side fits; e.g. 4000 px: 4000/1 and 4000/2 exceed
		// 1280, 4000/4 = 1000 does not, so the result is about 1000 px.
		while (side / opts.inSampleSize > NORMAL_MAX_SIDE) {
			opts.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
		// If the full decode fails the copied file is left as it was.
		if (bitmap == null) {
			return;
		}
		// The scaled bitmap overwrites the same path as JPEG at quality 85, whatever the source
		// format was.
		FileOutputStream out = new FileOutputStream(path);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		} finally {
			out.close();
			bitmap.recycle();
		}
	}
}
