/*
 * Shows a local image file with a title, both taken from Intent extras. The file is decoded twice:
 * first for its size only, then scaled down by a power of two so its longest side is at most
 * MAX_SIDE.
 */
package com.galderia.socialinsurance.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galderia.socialinsurance.volume.BaseVolume;
import com.zendeza.syx.socialinsurance.R;

/**
 * 功能：查看大图，显示本地图片（BaseVolume.BIG_IMG_URL）及其标题（BaseVolume.BIG_IMG_TITLE）。
 */
public class showBigPic extends BaseActivity implements View.OnClickListener {
	// 解码后最长边不超过该值，避免大图占满内存
	private static final int MAX_SIDE = 2048;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bigimage);
		findViewById(R.id.back_btn).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.title);
		ImageView largeImage = (ImageView) findViewById(R.id.large_image);

		title.setText(getIntent().getStringExtra(BaseVolume.BIG_IMG_TITLE));
		String path = getIntent().getStringExtra(BaseVolume.BIG_IMG_URL);
		Bitmap bitmap = null;
		if (path != null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = 1;
			// Doubles the sample size until the longest side fits; e.g. 5000 px: 5000 and 2500
			// exceed 2048, 1250 does not, so inSampleSize is 4.
			while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_SIDE) {
				opts.inSampleSize *= 2;
			}
			bitmap = BitmapFactory.decodeFile(path, opts);
		}
		// A missing path or an unreadable file leaves the image empty and shows a toast instead.
		if (bitmap != null) {
			largeImage.setImageBitmap(bitmap);
		} else {
			showToast("图片不存在");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}
}
