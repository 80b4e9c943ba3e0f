/*
 * Captures one thumb three times through GfpVerifyJni and merges the captures into a single
 * enrollment template that is returned to the caller. Each of the three buttons runs fingerPrinter
 * for its slot, which stores that capture's feature bytes, sets the slot's flag, draws the image
 * through the shared image buffer and then calls updateView. updateView prompts, with text and
 * sound, for the first slot still missing. Once all three flags are set, it calls FPIEnrollX and
 * finishes with RESULT_OK and the FTP_TYPE and FINGER_TEMPLATE extras. Slots can be captured in
 * any order, and capturing a slot again replaces its bytes.
 */
package com.galderia.socialinsurance.activity.fingerUsbNew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galderia.socialinsurance.BaseApplication;
import com.galderia.socialinsurance.data.SoundPoolUtil;
import com.galderia.socialinsurance.util.ImageUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.galderia.socialinsurance.view.FlickerTextView;
import com.zenvozo.jni.GfpVerifyJni;
import com.zendeza.syx.socialinsurance.R;

import usb.SampleView;
import usb.WellcomApi;
import usb.sharedata;

public class NewFingerprintActivity extends Activity implements View.OnClickListener {

	private RelativeLayout fingerPrintBtn1, fingerPrintBtn2, fingerPrintBtn3;
	private SampleView fingerPrintSW1, fingerPrintSW2, fingerPrintSW3;
	private LinearLayout backBtn;
	private TextView Feature;
	/**
	 * One flag per capture slot; each is set on a successful capture and never cleared, and
	 * updateView's prompt order follows them.
	 */
	private boolean isONE, isTwo, isThree;
	
	private TextView title;
	/**
	 * Set from FTP_TYPE: 0 is the left thumb and 1 the right; any other value leaves the title and
	 * prompts unset.
	 */
	private int fingerType = -1; // 左大拇指/右大拇指

	private int step;
	private FlickerTextView mFlickerTextView;
	WellcomApi mWUSB;
	/**
	 * Receives each capture's decoded feature; a decoded feature longer than 768 bytes makes
	 * arraycopy throw.
	 */
	byte[] TZBUF = new byte[768];
	
	byte[] psFeatureBuf1;
	byte[] psFeatureBuf2;
	byte[] psFeatureBuf3;
	private String[] printerImgUrlS = new String[3];
	private SoundPoolUtil SoundPoolUtil;
	private byte[] FPIEnrollX;
	/**
	 * Result array of the last native call: index 0 is the status ("0" on success), index 1 the
	 * message shown when merging fails, index 2 the base64 feature or template, and index 3 the
	 * base64 image of a capture.
	 */
	private String[] StrRetInfo;
	
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fingerprint_collect);
		// The launching intent must carry FTP_TYPE as an Integer; the value is cast and unboxed,
		// so a missing extra throws here.
		fingerType = (Integer) getIntent().getSerializableExtra("FTP_TYPE"); // 0左/1右大拇指
		context = this;
		// The device handle and sound pool come from the application rather than being created per
		// screen.
		mWUSB = BaseApplication.getInstance().getmWUSB();
		SoundPoolUtil = BaseApplication.getInstance().getmSoundPoolUtil();
		initView();
		updateView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		mFlickerTextView = (FlickerTextView) findViewById(R.id.thumb);

		fingerPrintBtn1 = (RelativeLayout) findViewById(R.id.fingerPrintBtn1);
		fingerPrintBtn2 = (RelativeLayout) findViewById(R.id.fingerPrintBtn2);
		fingerPrintBtn3 = (RelativeLayout) findViewById(R.id.fingerPrintBtn3);

		fingerPrintBtn1.setOnClickListener(this);
		fingerPrintBtn2.setOnClickListener(this);
		fingerPrintBtn3.setOnClickListener(this);

		fingerPrintSW1 = (SampleView) this.findViewById(R.id.fingerPrint1);
		fingerPrintSW2 = (SampleView) this.findViewById(R.id.fingerPrint2);
		fingerPrintSW3 = (SampleView) this.findViewById(R.id.fingerPrint3);

		// 返回按钮
		backBtn = (LinearLayout) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(this);

		title = (TextView) findViewById(R.id.titleFingerPrinter);
		if (fingerType == 0) { // 0左/1右大拇指
			title.setText("左大拇指");
		} else if (fingerType == 1){
			title.setText("右大拇指");
		}
		Feature = (TextView) findViewById(R.id.Feature);
	}

	private void updateView() {
		if (!isONE) {
			// SoundPool.play arguments: sound 1, full left and right volume, priority 0, no loop,
			// normal rate; each step has its own pool.
			SoundPoolUtil.getSoundPoolprinterOne().play(1, 1, 1, 0, 0, 1);
			if (fingerType == 0) {
				mFlickerTextView.setText("左大拇指第1次");
			} else if (fingerType == 1) { // 1右大拇指
				mFlickerTextView.setText("右大拇指第1次");
			}
		} else if (!isTwo) {
			SoundPoolUtil.getSoundPoolprinterTow().play(1, 1, 1, 0, 0, 1);
			if (fingerType == 0) { // 0左/1右大拇指
				mFlickerTextView.setText("左大拇指第2次");
			} else if (fingerType == 1) {
				mFlickerTextView.setText("右大拇指第2次");
			}
		} else if (!isThree) {
			SoundPoolUtil.getSoundPoolprinterThree().play(1, 1, 1, 0, 0, 1);
			if (fingerType == 0) { // 0左/1右大拇指
				mFlickerTextView.setText("左大拇指第3次");
			} else if (fingerType == 1) {
				mFlickerTextView.setText("右大拇指第3次");
			}
		} else {
			//进行判断三个特征值
			// 模板合成
			mFlickerTextView.setText("模板合成...");
			
			// Reached only when all three slots are set. On failure the flags stay set, so the
			// next capture on any button retries the merge with the new bytes.
			StrRetInfo = GfpVerifyJni.FPIEnrollX(psFeatureBuf1, psFeatureBuf2, psFeatureBuf3);//调用模板合成函数 返回一个字符创 数组
			if (StrRetInfo[0].equals("0")) {
				// The merged template arrives as base64 in index 2 and is decoded to raw bytes
				// before being returned.
				FPIEnrollX = Base64.decode(StrRetInfo[2].getBytes(), Base64.DEFAULT);
				Intent intent = new Intent();
				intent.putExtra("FTP_TYPE", fingerType); // 0左/1右大拇指
				intent.putExtra("FINGER_TEMPLATE", FPIEnrollX);
				setResult(RESULT_OK, intent);
				SoundPoolUtil.getSoundPoolprinterSucess().play(1, 1, 1, 0, 0, 1);
				finish();
				overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			} else {
				mFlickerTextView.setText(StrRetInfo[1]);
				ToastUtil.showShortToast(this , "模板合成失败！");
			}
		}
	}

	public void updateStatusText(String text) {
		mFlickerTextView.setText(text);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
		}
		return super.dispatchKeyEvent(event);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			break;
		case R.id.fingerPrintBtn1:
			fingerPrinter(1, fingerPrintSW1);
			break;
		case R.id.fingerPrintBtn2:
			fingerPrinter(2, fingerPrintSW2);
			break;
		case R.id.fingerPrintBtn3:
			fingerPrinter(3, fingerPrintSW3);
			break;

		default:
			break;
		}
	}

	/**
	 * 采集一次指纹特征，index为第几次采集
	 */
	private void fingerPrinter(int index, SampleView fingerImage) {
		// A synchronous native capture inside the click handler, so the UI thread waits until it
		// returns.
		StrRetInfo=GfpVerifyJni.FPIGetFeature();
		if (StrRetInfo[0].equals("0"))
		{
			/////////////////////////从底层c文件中获取特征值/////////////////////////
			byte[] buf = Base64.decode(StrRetInfo[2].getBytes(), Base64.DEFAULT);
			System.arraycopy(buf, 0, TZBUF, 0, buf.length);
			/////////////////////////从底层c文件中获取指纹图片数据/////////////////////////
			byte[] imgBuf = Base64.decode(StrRetInfo[3].getBytes(), Base64.DEFAULT);
			// Skips the first 1078 bytes of the decoded image and copies 30400 bytes into
			// sharedata.ImgData, so the decoded image must hold at least 31478 bytes. The
			// SampleView is invalidated below so that it redraws.
			System.arraycopy(imgBuf, 1078, sharedata.ImgData, 0, 30400);
			
			// A new name is generated for each capture and kept in printerImgUrlS under the slot's
			// index.
			String fingerImgUrl = ImageUtil.generateImageName(); 
			
			
			if (1 == index) {
				try {
					isONE = true;
					// Decoded again from the same string so that each slot owns its own array,
					// unlike TZBUF, which the next capture overwrites.
					psFeatureBuf1 = Base64.decode(StrRetInfo[2].getBytes(), Base64.DEFAULT);
					printerImgUrlS[0] = fingerImgUrl;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (2 == index) {
				try {
					isTwo = true;
					psFeatureBuf2 = Base64.decode(StrRetInfo[2].getBytes(), Base64.DEFAULT);
					printerImgUrlS[1] = fingerImgUrl;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (3 == index) {
				try {
					isThree = true;
					psFeatureBuf3 = Base64.decode(StrRetInfo[2].getBytes(), Base64.DEFAULT);
					printerImgUrlS[2] = fingerImgUrl;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			fingerImage.setVisibility(View.VISIBLE);
			fingerImage.invalidate();
			// Chooses the next prompt, or starts the merge when this capture filled the last
			// missing slot.
			updateView();
		} else {
			ToastUtil.showShortToast(this , "采集指纹失败！");
			SoundPoolUtil.getSoundPoolprinterFail().play(1, 1, 1, 0, 0, 1);
		}
	}
}
