/*
 * A View that draws a grey dashed line across its full width at half its height. Sizes are scaled
 * by screen density, so they stay the same in dp.
 */
package com.galderia.socialinsurance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 虚线分隔线，水平画在控件的垂直中线上
 */
public class DashedLine extends View {
	private Paint mPaint;
	private Path mPath;

	public DashedLine(Context context) {
		super(context);
		init();
	}

	public DashedLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.parseColor("#CCCCCC"));
		mPaint.setStrokeWidth(density);
		// At density 2 this gives 8 px dashes, 6 px gaps and a 2 px stroke.
		mPaint.setPathEffect(new DashPathEffect(new float[] { 4 * density, 3 * density }, 0));
		mPath = new Path();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The path is rebuilt on every draw, so the line follows the current size after a layout
		// change. reset stops segments from piling up.
		float y = getHeight() / 2f;
		mPath.reset();
		mPath.moveTo(0, y);
		mPath.lineTo(getWidth(), y);
		canvas.drawPath(mPath, mPaint);
	}
}
