/*
 * Process-wide Application that keeps a static instance of itself. On creation it passes two
 * database file names to SDCardUtil.writeToSD, creates the WellcomApi and SoundPoolUtil helpers
 * that are exposed through getters, and initializes Frontia.
 */
package com.galderia.socialinsurance;

import android.app.Application;

import com.baidu.frontia.FrontiaApplication;
import com.galderia.socialinsurance.data.SoundPoolUtil;
import com.galderia.socialinsurance.util.SDCardUtil;

import usb.WellcomApi;

public class BaseApplication extends Application {
	private static BaseApplication mInstance = null;
	private WellcomApi mWUSB;
	private SoundPoolUtil mSoundPoolUtil;
	private SDCardUtil mSDCardUtil;
	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until onCreate has run; the first instance set is kept.
		if (mInstance == null) {
			mInstance = this;
		}
		mSDCardUtil= new SDCardUtil(this);
		mSDCardUtil.writeToSD("ZHSB_ZDX.db");
		mSDCardUtil.writeToSD("ZHSB_ZDX_SYX.db");
		
		// Both helpers are held for the application's lifetime and shared through the getters
		// below.
		mWUSB = new WellcomApi(this);
		mSoundPoolUtil = new SoundPoolUtil(this);
		FrontiaApplication.initFrontiaApplication(this);
	}
    public static BaseApplication getInstance() {
        return mInstance;
    }
	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	public WellcomApi getmWUSB() {
		return mWUSB;
	}
	public void setmWUSB(WellcomApi mWUSB) {
		this.mWUSB = mWUSB;
	}
	public SoundPoolUtil getmSoundPoolUtil() {
		return mSoundPoolUtil;
	}
	public void setmSoundPoolUtil(SoundPoolUtil mSoundPoolUtil) {
		this.mSoundPoolUtil = mSoundPoolUtil;
	}

}
