/*
 * Uploads a file over FTP in the background through FTPUtil.ftpUpload and reports to a Handler:
 * first BEGINNING, then OK or ERROR, both carrying the FtpFiileUrl so the receiver can tell which
 * transfer finished.
 */
package com.galderia.socialinsurance.AsyncOperate;

import android.os.Handler;
import android.os.Message;

import com.galderia.socialinsurance.data.FtpFiileUrl;
import com.galderia.socialinsurance.ftp.FTPUtil;

public class AsynFtpTask extends BaseAsynctask{
	public static final int BEGINNING=8;
	public static final int OK=9;
	public static final int ERROR=-8;
	private FtpFiileUrl mFtpFiileUrl;
	private FTPUtil ftpUtil=null;
	protected Handler handler=null;

	public AsynFtpTask(Handler handler){
		this.handler=handler;
		ftpUtil=new FTPUtil();
	}
	@Override
	protected Boolean doInBackground(Object... param) {
	    // param[0] must be an FtpFiileUrl; it is kept in a field because onPostExecute sends it.
	    mFtpFiileUrl=(FtpFiileUrl) param[0];
	    String s;
	    try{
			  // A null result from ftpUpload counts as failure, and so does any exception, which
			  // is logged.
			  s=ftpUtil.ftpUpload(mFtpFiileUrl.getRemoteUrl(), mFtpFiileUrl.getLocaleUrl());
	    }catch (Exception e) {
	    	e.printStackTrace();
	    	return false;
		}
		return s==null?false:true;
	}

	@Override
	protected void onPostExecute(Object isResult) {
		super.onPostExecute(isResult);
		Message resultMessage=new Message();
		boolean result=(Boolean) isResult;
		if(result){
			resultMessage.what=OK;
			resultMessage.obj=mFtpFiileUrl;
		}else{
			resultMessage.what=ERROR;
			resultMessage.obj=mFtpFiileUrl;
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
