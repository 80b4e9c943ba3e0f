/*
 * Base for payment plugins. Subclasses implement the three jump2 actions. This class gives them
 * the shared context, a toast helper, a mobile number holder, yuan-to-fen conversion and
 * encryption of a value under a work key.
 */
package com.galderia.socialinsurance.pos.plugintype;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.galderia.socialinsurance.util.Tools;

import java.text.DecimalFormat;

public abstract class AbsPlugin {
	
	private static final String TAG = "AbsPlugin";
	
	protected Context mContext;
	
	private String mobileStr = "";
	
	public AbsPlugin(Context context) {
		mContext = context;
	}
	
	public abstract void jump2LAUNCH(String realMonCipher);
	public abstract void jump2Setting();
	public abstract void jump2Trans();
	
	public void showToast(String msgStr){
		Toast.makeText(mContext, msgStr, Toast.LENGTH_LONG).show();
	}
	
	public int LAUNCH = 0;
	public int SETTING = 1;
	public int TRANS = 2;
	
	/**
	 * Returns an empty string when either the key or the amount is empty. Otherwise the amount's
	 * bytes in the platform default charset become hex, which Tools pads and then encrypts with
	 * desecb.
	 */
	public String getCipherForAmount(String workKey,String amount){
		String enDesData = "";
		if(!TextUtils.isEmpty(workKey)&&!TextUtils.isEmpty(amount)){
			
			String postDataHex = Tools.bytesToHexString(amount.getBytes());
		      
			postDataHex = Tools.padding00To16(postDataHex);
		      
	    	Log.d(TAG, "amount: " + amount);
	    	Log.d(TAG, "postDataHex: " + postDataHex);
	    	
	    	enDesData = Tools
					.desecb(workKey,
		            		postDataHex, 0);
		}
		Log.d(TAG, "enDesData: " + enDesData);
		
		return enDesData;
	}
	
	/**
	 * Multiplies by 100, adds 0.05 so a product such as 1233.9999 still reaches the right whole
	 * number, then truncates; "12.34" gives 1234. A null or non-numeric string throws.
	 */
	public static String yuanToFen(String yuan){
		Double m = Double.parseDouble(yuan);
		DecimalFormat df = new DecimalFormat("0.00");
		df.format(m);
		String fen = "0";
		fen = (long)((m*100) + 0.05) + "";
		return fen;
	}

	public String getMobileStr() {
		return mobileStr;
	}

	public void setMobileStr(String mobileStr) {
		this.mobileStr = mobileStr;
	}
	
}
