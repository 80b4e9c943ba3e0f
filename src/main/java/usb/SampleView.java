/*
 * Redraws a grayscale image from the shared byte buffer on each draw pass. initColors turns each
 * byte into an opaque gray pixel with rows flipped, and onDraw wraps the result in a bitmap of the
 * shared size.
 */
package usb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SampleView extends View {
	int width = 0;
	int height = 0;
	int stride = 0;
	private Paint mPaint;
	private Bitmap mBitmaps;
	private int[] mColors;
	private Context mContext;
	private static final String mString = "Welcome to the demo blog";
	private SampleView self;

	public SampleView(Context context) {

		super(context);
		mContext = context;
		self = this;

	}

	public SampleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		self = this;

	}

	@Override//绘制
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.setFocusable(true);
		mColors = initColors();//获得像素数组
		mPaint = new Paint();
		mPaint.setDither(true);
		// Sizes are re-read on every pass, so changes to sharedata show on the next redraw; stride
		// equals width, so rows are packed.
		width = sharedata.width;
		height = sharedata.height;
		stride = sharedata.width;
		mBitmaps = Bitmap.createBitmap(mColors, 0, stride, width, height, Bitmap.Config.ARGB_8888);
		canvas.drawBitmap(mBitmaps, 0, 0, null);//画在0,0
		canvas.translate(0, mBitmaps.getHeight());//平移


	}



	private int[] initColors() {
		int[] curColors = new int[121600];
		int length = 0;
		for (int y = 0; y < sharedata.height; y++) {
			for (int x = 0; x < sharedata.width; x++) {
				// Masking maps the signed byte to 0-255; e.g. byte -128 gives 128, so the color is
				// 0xFF808080.
				int g = sharedata.ImgData[length] & 0xff;
				int r = g;
				int b = g;

				int alpha = 0xff;
				int newColor = (alpha << 24) | (r << 16) | (g << 8) | b;//结合
				// Source row y goes to row height-y-1, so the first row read is drawn at the
				// bottom.
				curColors[x+((sharedata.height-y-1))*sharedata.width] = newColor;//垂直翻转
				length++;
			}
		}

		return curColors;
	}


}
