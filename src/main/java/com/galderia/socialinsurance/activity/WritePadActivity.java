/*
 * Captures a handwritten signature on an in-memory bitmap, saves it as a JPEG and uploads it
 * before returning to the caller. PadView draws finger strokes onto a white bitmap and records
 * whether any stroke was finished; onClick checks that flag, writes the bitmap to a new local file
 * and passes the path to BusinessManager.imageUpLoad together with uploadHandler. uploadHandler
 * shows a progress dialog on BEGINNING, returns the FtpFiileUrl from the message with RESULT_OK on
 * OK, and keeps the screen open on ERROR so the user can try again.
 */
package com.galderia.socialinsurance.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.galderia.socialinsurance.AsyncOperate.AsynFtpTask;
import com.galderia.socialinsurance.data.FtpFiileUrl;
import com.galderia.socialinsurance.data.FtpFileTypeEnum;
import com.galderia.socialinsurance.data.constant.YWTJ_TYPE;
import com.galderia.socialinsurance.protocol.BusinessManager;
import com.galderia.socialinsurance.util.ImageUtil;
import com.zendeza.syx.socialinsurance.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 功能：手写签名。签名保存为本地 JPEG 并上传到 FTP（ZR0M005 登记目录），
 * 成功后以 RESULT_OK 返回 "IMAGE_UPDATA_URL" = FtpFiileUrl（localeUrl 与 remoteUrl 均已设置）。
 */
public class WritePadActivity extends BaseActivity implements View.OnClickListener {

	private PadView padView;
	private int ftpType;
	private String IDCard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_pad);
		// Without an FTP_TYPE extra the file type falls back to FTP_OTHERS.
		ftpType = getIntent().getIntExtra("FTP_TYPE", FtpFileTypeEnum.FTP_OTHERS.getFileType());
		IDCard = getIntent().getStringExtra("IDCARD");

		padView = new PadView(this);
		((FrameLayout) findViewById(R.id.tablet_view)).addView(padView);
		findViewById(R.id.tablet_ok).setOnClickListener(this);
		findViewById(R.id.tablet_clear).setOnClickListener(this);
		findViewById(R.id.tablet_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tablet_ok:
			// Only a finished stroke sets the flag, so a blank pad is never saved or uploaded.
			if (!padView.isSigned()) {
				showToast("请先签名");
				break;
			}
			try {
				String localPath = ImageUtil.generateImageName();
				File file = new File(localPath);
				if (file.getParentFile() != null) {
					file.getParentFile().mkdirs();
				}
				FileOutputStream out = new FileOutputStream(file);
				try {
					// The white background from onSizeChanged fills the JPEG, which has no
					// transparency.
					padView.getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
				} finally {
					out.close();
				}
				// 上传在 AsynFtpTask 中进行，结果回到 uploadHandler
				new BusinessManager().imageUpLoad(ftpType, localPath, this, uploadHandler, ftpType,
						YWTJ_TYPE.ZR0M005, IDCard);
			} catch (Exception e) {
				e.printStackTrace();
				showToast("签名保存失败");
			}
			break;
		case R.id.tablet_clear:
			padView.clear();
			break;
		case R.id.tablet_cancel:
			setResult(RESULT_CANCELED);
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			break;
		default:
			break;
		}
	}

	/**
	 * Created during construction on the UI thread, so it runs on that thread's Looper and may
	 * touch views and the dialog.
	 */
	private Handler uploadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case AsynFtpTask.BEGINNING:
				showDialog("签名上传中...", false);
				break;
			case AsynFtpTask.OK:
				dismissDialog();
				// obj 带有本地路径和远程路径
				FtpFiileUrl temp = (FtpFiileUrl) msg.obj;
				setResult(RESULT_OK, new Intent().putExtra("IMAGE_UPDATA_URL", temp));
				finish();
				overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
				break;
			case AsynFtpTask.ERROR:
				dismissDialog();
				// Pressing OK again repeats the save and the upload.
				showToast("签名上传失败，请重试");
				break;
			}
		}
	};

	/**
	 * 签名板：手指轨迹画在白底位图上。
	 */
	private static class PadView extends View {
		/**
		 * Finished strokes are drawn into this bitmap; the stroke in progress lives only in path
		 * until the finger lifts.
		 */
		private Bitmap bitmap;
		private Canvas canvas;
		private final Path path = new Path();
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		/**
		 * True once any stroke has been committed; cleared by clear() and by a resize.
		 */
		private boolean signed;
		/**
		 * Previous touch point, used as the control point of the next curve segment.
		 */
		private float lastX, lastY;

		PadView(Context context) {
			super(context);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(6);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeJoin(Paint.Join.ROUND);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			// A zero size is skipped; a real resize replaces the bitmap, so earlier strokes are
			// lost and signed is reset.
			if (w > 0 && h > 0) {
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				canvas = new Canvas(bitmap);
				canvas.drawColor(Color.WHITE);
				signed = false;
			}
		}

		@Override
		protected void onDraw(Canvas c) {
			if (bitmap != null) {
				c.drawBitmap(bitmap, 0, 0, null);
			}
			// The current stroke is drawn over the bitmap on each frame until ACTION_UP commits
			// it.
			c.drawPath(path, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Before the first layout there is no canvas, so touches are not consumed.
			if (canvas == null) {
				return false;
			}
			float x = event.getX();
			float y = event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				path.reset();
				path.moveTo(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				// The previous point becomes the control point and the curve ends at the midpoint;
				// e.g. last (10,10), now (20,30) curves to (15,20), which smooths the line.
				path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
				break;
			case MotionEvent.ACTION_UP:
				path.lineTo(x, y);
				// The finished stroke is copied into the bitmap, then path is emptied for the next
				// one.
				canvas.drawPath(path, paint);
				path.reset();
				signed = true;
				break;
			default:
				break;
			}
			// Stored after every action so the next MOVE continues from this point.
			lastX = x;
			lastY = y;
			invalidate();
			return true;
		}

		boolean isSigned() {
			return signed;
		}

		Bitmap getBitmap() {
			return bitmap;
		}

		/**
		 * Paints the bitmap white again and drops any stroke in progress.
		 */
		void clear() {
			if (canvas != null) {
				canvas.drawColor(Color.WHITE);
			}
			path.reset();
			signed = false;
			invalidate();
		}
	}
}
