/*
 * Downloads a file over HTTP GET on a background thread into VersionUtil.getApkFile() and reports
 * each stage to the Handler given at construction. onPreExecute sends BEGINNING, doInBackground
 * streams the body to disk and publishes a whole percent each time it rises, onProgressUpdate
 * forwards that percent as PROGRESS, and onPostExecute turns the Boolean result into END or ERROR.
 * The progress field carries the last published percent from one chunk to the next.
 */
package com.galderia.socialinsurance.AsyncOperate;

import android.os.Handler;
import android.os.Message;

import com.galderia.socialinsurance.util.VersionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's APK from params[0] (an http URL) to VersionUtil.getApkFile() and
 * reports to the handler: BEGINNING, then PROGRESS with a percent in obj, then END with 0 in obj,
 * or ERROR.
 */
public class AsyncDownloadTask extends BaseAsynctask{
	public static final int BEGINNING=104;
	public static final int ERROR=105;
	public static final int END=106;
	public static final int PROGRESS=107;
	/**
	 * Last percent sent; it is reset to 0 at the start of each run so a new download reports from
	 * the beginning.
	 */
	private int progress = 0;
	protected Handler handler=null;

	public AsyncDownloadTask(Handler handler){
		this.handler=handler;
	}
	@Override
	protected Boolean doInBackground(Object... param) {
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try{
			String apkUrl=(String) param[0];
			File apkFile = VersionUtil.getApkFile();
			File dir = apkFile.getParentFile();
			// The parent directory must exist before the FileOutputStream below can create the
			// file.
			if (!dir.exists()) {
				dir.mkdirs();
			}
			conn = (HttpURLConnection) new URL(apkUrl).openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			// Any status other than 200 returns false before anything is written, so onPostExecute
			// sends ERROR.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			long total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(apkFile);
			byte[] bytes = new byte[4096];
			long localSize = 0L;
			progress = 0;
			while (true) {
				int c = in.read(bytes);
				if (c == -1) {
					break;
				}
				out.write(bytes, 0, c);
				localSize += c;
				// With an unknown length (-1) no progress is published.
				if (total > 0) {
					// The product is taken in long so localSize*100 cannot overflow int; e.g.
					// 20,480 of 2,000,000 bytes gives 2,048,000 / 2,000,000 = 1.
					int nowProcess = (int) (localSize * 100 / total);
					// Only a rise in the whole percent is published, which caps the PROGRESS
					// messages at one per percent.
					if (nowProcess > progress) {
						progress = nowProcess;
						publishProgress(progress);
					}
				}
			}
			out.flush();
		}catch (Exception e) {
			e.printStackTrace();
			return false;
		}finally{
			// Streams and connection are released on every path, including the early return for a
			// non-200 status.
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return true;
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
		Message m = new Message();
		m.what=PROGRESS;
		m.obj = (Integer) values[0];
		handler.sendMessage(m);
	}
	@Override
	protected void onPostExecute(Object isResult) {
		super.onPostExecute(isResult);
		Message resultMessage=new Message();
		boolean result=(Boolean) isResult;
		if(result){
			resultMessage.what=END;
			resultMessage.obj=0;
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
