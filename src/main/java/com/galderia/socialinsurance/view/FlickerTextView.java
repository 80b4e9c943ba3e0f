/*
 * A text view that alternates its text color between two values every 300 ms while it is attached
 * to a window. A Timer thread posts an empty message to a Handler, and the Handler's
 * dispatchMessage override flips the change flag and sets the color. Detaching cancels the timer
 * and drops queued messages; attaching restarts the cycle if the timer was cancelled.
 */
package com.galderia.socialinsurance.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class FlickerTextView extends TextView {
	private static final String LOG_TAG = "FlickerTextView";
	/**
	 * Tracks which color was set last; only the handler toggles it.
	 */
	boolean change = false;
	private Handler handler = null;
	private Timer timer = null;

	public FlickerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		startFlicker();
	}

	public FlickerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		startFlicker();
	}

	public FlickerTextView(Context context) {
		super(context);
		startFlicker();
	}

	public void startFlicker() {
		// The Handler is bound to the looper of the thread that creates the view, so the timer
		// thread passes each tick to it instead of setting the color itself.
		handler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				if (change) {
					change = false;
					setTextColor(0x000000);
				} else {
					change = true;
					setTextColor(0xffff0000);
				}
			}
		};

		// 设置定时器，每间隔300ms发送Handler消息进行处理
		timer = new Timer();
		TimerTask task = new TimerTask() {
			public void run() {
				Message message = new Message();
				handler.sendMessage(message);
			}
		};
		timer.schedule(task, 1, 300);// 延迟1ms后执行，300ms执行一次
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The constructor already started a timer, so this only restarts one after a detach has
		// cancelled it.
		if (timer == null) {
			startFlicker();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Clears ticks the timer has already queued, so none of them change the color after
		// detaching.
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}
}
