/*
 * Downloads one file from an FTP server in the background and reports start, progress and result
 * to a Handler as Message codes. doInBackground splits the remote URL into a directory and a file
 * name, logs in with the FTPServer settings and finds the file in a listing. It then streams the
 * file into the local folder and publishes whole-step progress. onProgressUpdate forwards each
 * step, and onPostExecute sends OK with the local File or ERROR. localFile and progress are fields
 * shared between the download and these callbacks.
 */
package com.galderia.socialinsurance.AsyncOperate;

import android.os.Handler;
import android.os.Message;

import com.galderia.socialinsurance.data.FtpFiileUrl;
import com.galderia.socialinsurance.ftp.FTPServer;
import com.galderia.socialinsurance.ftp.FTPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class AsynFtpDownloadTask extends BaseAsynctask{
	/**
	 * These are the "what" codes given to the Handler; AsynFtpTask uses the same BEGINNING, OK and
	 * ERROR values.
	 */
	public static final int BEGINNING=8;
	public static final int OK=9;
	public static final int ERROR=-8;
	public static final int PROGRESS=107;
	private File localFile;
	private FtpFiileUrl mFtpFiileUrl;
	private FTPUtil ftpUtil=null;
	//当前下载是否要中断
	private boolean isInterceptDownload = false;
	private int progress = 0;
	protected Handler handler=null;

	public AsynFtpDownloadTask(Handler handler){
		this.handler=handler;
		ftpUtil=new FTPUtil();
	}
	@SuppressWarnings({ "resource" })
	@Override
	protected Boolean doInBackground(Object... param) {
	    mFtpFiileUrl=(FtpFiileUrl) param[0];
	    FTPClient ftpClient = new FTPClient();
	    boolean downloaded = false;
	    try{ 
	    	  //服务器相对路径
	    	  String rpath=mFtpFiileUrl.getRemoteUrl();
	    	  FTPServer ftpServer = new FTPServer();
	    	  //文件名与服务器目录
	    	  String fileName=rpath.substring(rpath.lastIndexOf("/")+1);
	    	  String remotePath=rpath.substring(rpath.lastIndexOf(":"));
	    	  remotePath=remotePath.substring(remotePath.indexOf("/"),remotePath.lastIndexOf("/"));
			  //下载到本地路径
			  String localFilePath = mFtpFiileUrl.getLocaleUrl()+"/"+fileName;
			  localFile=new File(localFilePath);
			  ftpClient.connect(ftpServer.getIp(), ftpServer.getPort());
			  boolean loginResult = ftpClient.login(ftpServer.getUsername(), ftpServer.getPassword());
			  int returnCode = ftpClient.getReplyCode();
				// Login must succeed and the last reply must be a 2xx completion; otherwise
				// nothing is fetched and false is returned after disconnecting.
				if (loginResult && FTPReply.isPositiveCompletion(returnCode)) {
					ftpClient.enterLocalPassiveMode();
					ftpClient.changeWorkingDirectory(remotePath);
					ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
					FTPFile[] fs = ftpClient.listFiles();
					// Only a listing entry with exactly this file name is fetched; if none
					// matches, downloaded stays false.
					for (FTPFile ff : fs) {
						if (ff.getName().equals(fileName)) {
			    		 OutputStream out = new FileOutputStream(localFile);
			    		 InputStream in = null;
			    		 try {
			    		 // Re-encoding the UTF-8 bytes as ISO-8859-1 sends each byte of the name
			    		 // as one character on the control connection.
			    		 in=ftpClient.retrieveFileStream( new String(fileName.getBytes("UTF-8"), "iso-8859-1"));
			    		 byte[] bytes = new byte[1024]; 
			    		 // Progress counts steps of one hundredth of the listed size; for example,
			    		 // 250000 bytes gives a step of 2500, so 5000 bytes read gives progress 2.
			    		 long step = ff.getSize() /100; 
			    		 // 小于100字节的文件按每字节计算进度，避免除以零
			    		 if (step <= 0) {
			    			 step = 1;
			    		 }
			             progress = 0;
			             long localSize = 0L;
    		 				while (true) {   
							     int c = in.read(bytes);
							     if (c == -1 || isInterceptDownload) {
							            break;
							     }
							     out.write(bytes, 0, c);
							     
							     localSize += c;
							     long nowProcess = localSize / step;
							     // Publishes only when a new whole step is reached, so each value
							     // is sent once instead of once per 1 KB buffer.
							     if (nowProcess > progress) { 
							            progress = (int) nowProcess;
							            publishProgress(progress);
							     }
    		 				}
			    		 } finally {
			    			 // The nested finally closes the local file even if closing the FTP
			    			 // stream throws.
			    			 try {
			    				 if (in != null) {
			    					 in.close();
			    				 }
			    			 } finally {
			    				 out.close();
			    			 }
			    		 }
			    		 downloaded = true;
			    		 // Stops after the first matching entry.
			    		 break;
			    		}
					}
	    	    }
	    }catch (Exception e) {
	    	e.printStackTrace();
	    	return false;
	    }finally {
	    	// Disconnects on every path, including a failed login and exceptions; errors from
	    	// disconnect are only logged.
	    	if (ftpClient.isConnected()) {
	    		try {
	    			ftpClient.disconnect();
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}
	    	}
	    }
			return downloaded;
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
		Message m = new Message();
		m.what=PROGRESS;
		// Keeps the published step and forwards it as an Integer obj under PROGRESS.
		progress = (Integer) values[0];
		m.obj = progress;
		handler.sendMessage(m);
	}
	@Override
	protected void onPostExecute(Object isResult) {
		super.onPostExecute(isResult);
		Message resultMessage=new Message();
		boolean result=(Boolean) isResult;
		if(result){
			resultMessage.what=OK;
			// On success the handler receives the written File; an ERROR message carries no obj.
			resultMessage.obj=localFile;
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
		// Sent before the download starts, with no obj.
		handler.sendMessage(m);
	}

}
