/*
 * Takes a fingerprint type from the second task parameter and reports it to a Handler: first
 * BEGINNING, then OK with the type as obj.
 */
package com.galderia.socialinsurance.AsyncOperate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class AsyncDoFingerprintTask extends BaseAsynctask{
	public static final int BEGINNING=1;
	public static final int OK=0;
	public static final int ERROR=-1;
	/**
	 * Static, so every instance reports the last value set by any instance.
	 */
	public static int FingerprintType=0;
	protected Handler handler=null;
	public AsyncDoFingerprintTask(Context mContext, Handler handler){
		this.handler=handler;
	}
	@Override
	protected Boolean doInBackground(Object... param) {
		// param needs an Integer at index 1; param[0] is not read, and the result is always true.
		FingerprintType=(Integer) param[1];
		return true;
	}

	@Override
	protected void onPostExecute(Object isResult) {
		super.onPostExecute(isResult);
		Message resultMessage=new Message();
		boolean result=(Boolean) isResult;
		if(result){
			resultMessage.what=OK;
			resultMessage.obj=FingerprintType;
		}else{
			resultMessage.what=ERROR;
		}
		handler.sendMessage(resultMessage);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Message m = new Message();
		m.what=BEGINNING;
		handler.sendMessage(m);
	}

}
