/*
 * Sends requests to the backend service and starts photo uploads to the FTP server. Each request
 * method stores its endpoint name in the shared apiName field and appends it to the base address.
 * It then gets the parameters from ProtocolManager and passes the URL, parameters and the caller's
 * handler to HttpUtil. login posts; every other request uses GET. The two upload methods check the
 * local file and the network, get the remote path from RemotePath and run an AsynFtpTask.
 */
package com.galderia.socialinsurance.protocol;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galderia.socialinsurance.AsyncOperate.AsynFtpTask;
import com.galderia.socialinsurance.data.FtpFiileUrl;
import com.galderia.socialinsurance.data.constant.YWTJ_TYPE;
import com.galderia.socialinsurance.ftp.RemotePath;
import com.galderia.socialinsurance.util.HttpUtil;
import com.galderia.socialinsurance.util.NetworkUtil;
import com.galderia.socialinsurance.util.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zendeza.syx.socialinsurance.R;

import java.io.File;
import java.util.concurrent.Executors;

public class BusinessManager {
	
    // 业务请求接口地址
    private  String mainUrl = "http://203.0.113.10:8080/annotationblank/api/";

	//接口名称
	private String apiName = "";
	// 协议报文处理类的实例化
	private ProtocolManager mProtocolManager;
	
	/**
	 * One protocol manager is created per instance and used for the parameters of every request.
	 */
	public BusinessManager() {
		mProtocolManager = new ProtocolManager();
	}
	
	/**
	 * 登录
	 *
	 * */
	public void login(String userName,String userPswd, final AsyncHttpResponseHandler async) {
		//请求urlString字符串
		apiName = "userLogin.do";

		// apiName is shared by all request methods of this instance. Each method sets it just
		// before building the URL from it.
		String urlString = mainUrl + apiName;
		// 设置请求参数
		RequestParams params = mProtocolManager.getUserLoginRequestParams(userName,userPswd);

		// 调用接口（用户名和密码放在请求体中，不进地址）
		HttpUtil.post(urlString, params, async);
	}
	
	/**
	 * 退出系统
	 *
	 * */
	public void logout( String sessionID, final AsyncHttpResponseHandler async) {
		//请求urlString字符串
		apiName = "exitSystem.do";

		String urlString = mainUrl + apiName;
		// 设置请求参数
		RequestParams params = mProtocolManager.getUserLogoutRequestParams(sessionID);

		// 调用接口
		HttpUtil.get(urlString, params, async);
	}
	
	/**
	 * 修改密码
	 *
	 * */
	public void modifyPwd(String sessionID, String agentID, String oldPwd, String newPwd, final AsyncHttpResponseHandler async) {
		//请求urlString字符串
		apiName = "modifyPassword.do";

		String urlString = mainUrl + apiName;
		// 设置请求参数
		RequestParams params = mProtocolManager.getUserPwdModifyRequestParams(sessionID,agentID,oldPwd,newPwd);

		// 调用接口
		HttpUtil.get(urlString, params, async);
	}
	
	/**
	 * 应用程序更新
	 *
	 * */
	public void versionUpdate(String versionCode, String sessionID, final AsyncHttpResponseHandler async) {
		//请求urlString字符串
		apiName = "upgrade.do";

		String urlString = mainUrl + apiName;
		// 设置请求参数
		RequestParams params = mProtocolManager.getAppVersionUpdate(versionCode, sessionID);

		// 调用接口
		HttpUtil.get(urlString, params, async);
	}
	

	/*************************************************************** 业务操作相关参数设置************************************************************/

	/**
	 * 通过卡号查询人员信息
	 * @param cardNum
	 * @param password
	 * @param sessionID
	 * @param async
	 */
	public void queryInsurancePersonInfoByCard(String cardNum,String password, String sessionID, final AsyncHttpResponseHandler async) {
		//请求urlString字符串
		apiName = "queryByInsuranceIdOrIdCard.do";

		String urlString = mainUrl + apiName;
		// 设置请求参数
		RequestParams params = mProtocolManager.getQueryByCardRequestParams(cardNum,password,sessionID);

		// 调用接口
		HttpUtil.get(urlString, params, async);
	}
	
	/**
	 * 按统计类型查询统计详情
	 * @param statisticsType
	 * @param sessionID
	 * @param agentID
	 * @param timeFilter
	 * @param async
	 */
	public void queryStatisticsDetail(String statisticsType, String sessionID, String agentID, String timeFilter, final AsyncHttpResponseHandler async) {
		// Maps the statistics code to an endpoint. Codes 0104 and 0105 return without sending
		// anything. Any other unmatched code keeps the endpoint name left by the previous call on
		// this instance. A null type throws.
		if(statisticsType.equals("0001")){
			//参保业务录入
			apiName = "queryInsuranceApplication.do";
		}else if(statisticsType.equals("0101")){
			//待证审核
			apiName = "queryCertification.do";
		}else if(statisticsType.equals("0102")){
			//待保审核
			apiName = "queryInsurance.do";
		}else if(statisticsType.equals("0103")){
			//停保审核
			apiName = "queryTerminationAudit.do";
		}else if(statisticsType.equals("0104")){
			//身份挂失
			return;
		}else if(statisticsType.equals("0105")){
			//解除挂失
			return;
		}


		// The session, agent and time filter are the same for all statistics types; only the
		// endpoint differs.
		String urlString = mainUrl + apiName;
		
		// 设置请求参数
		RequestParams params = mProtocolManager.getSatisticsRequestParams(sessionID,agentID,timeFilter);

		// 调用接口
		HttpUtil.get(urlString, params, async);
	}
	
	/**
	 * 查询保费信息
	 * @param sessionID
	 * @param personName
	 * @param IdCard
	 * @param async
	 */
	public void queryPayment(String sessionID, String personName, String IdCard, final AsyncHttpResponseHandler async) {
		//查询保费信息
		apiName = "queryPayment.do";

		String urlString = mainUrl + apiName;
		// 设置请求参数
		RequestParams params = mProtocolManager.getQueryPaymentRequestParams(sessionID,personName,IdCard);

		// 调用接口
		HttpUtil.get(urlString, params, async);
	}
	
	/**
	 * 确认一次性缴清交易完成
	 * @param sessionID
	 * @param personName
	 * @param IdCard
	 * @param async
	 */
	public void queryPaymentDisposable(String sessionID, String personName, String IdCard, final AsyncHttpResponseHandler async) {
		//确认一次性缴清交易完成
		apiName = "confirmLastPayment.do";

		String urlString = mainUrl + apiName;
		// 设置请求参数
		RequestParams params = mProtocolManager.getConfirmLastPaymentParams(sessionID,personName,IdCard);

		// 调用接口
		HttpUtil.get(urlString, params, async);
	}

	/**
	 * 上传推送信息
	 * @param sessionID
	 * @param agentID
	 * @param channel_id
	 * @param user_id
	 * @param bind_time
	 * @param async
	 */
	public void sendPushInfo(String sessionID, String agentID, String channel_id, String user_id, String bind_time,
			final AsyncHttpResponseHandler async) {
		//上传推送信息
		apiName = "sendPushInfo.do";

		String urlString = mainUrl + apiName;
		// 设置请求参数
		RequestParams params = mProtocolManager.getsendPushInfoRequestParams(sessionID,agentID,channel_id,user_id,bind_time);

		// 调用接口
		HttpUtil.get(urlString, params, async);
	}

	
	/*************************************************************** FTP图片保存相关参数设置************************************************************/
	/**
	 * 将本地图片上传到FTP服务器，失败时通过sysHandler通知
	 */
	public void imageUpLoad(int ftpType, String localPath, Context mContext,
			Handler sysHandler, int imageTag, YWTJ_TYPE ywType, String IDcard) {
		// A missing file or missing network sends sysHandler a message with what -8 and an
		// FtpFiileUrl holding only the image tag, so the handler can tell which image failed. On
		// success, sysHandler is handed to AsynFtpTask.
		File dbFile = new File(localPath);
		if (dbFile.exists()) {
			if (NetworkUtil.isNetworkAvailable(mContext)) {
				AsynFtpTask ftpTask = new AsynFtpTask(sysHandler);
				// 获取远程路径
				String remothPath = RemotePath.getRemoteFilePath(ywType, IDcard);
				// The task's single argument carries the remote and local paths, plus the tag set
				// next.
				FtpFiileUrl temp = new FtpFiileUrl(remothPath, localPath);
				//设置上传标记
				temp.setFileTag(imageTag);
				ftpTask.execute(temp);// 将Ftp文件上传到服务器
			} else {
				ToastUtil.showShortToast(mContext,
						mContext.getString(R.string.network_error));
				// The no-network case builds the same failure message as the missing-file case
				// below.
				Message msg = new Message();
				// 上传失败
				msg.what = -8;
				FtpFiileUrl temp = new FtpFiileUrl();
				temp.setFileTag(imageTag);
				msg.obj = temp;
				sysHandler.sendMessage(msg);
			}
		} else {
			ToastUtil.showShortToast(mContext, "获取图片失败");
			Message msg = new Message();
			// 上传失败
			msg.what = -8;
			FtpFiileUrl temp = new FtpFiileUrl();
			temp.setFileTag(imageTag);
			msg.obj = temp;
			sysHandler.sendMessage(msg);
		}
	}
	/**
	 * 将本地指纹图片上传到FTP服务器
	 */
	public void imageFingerUpLoad(String IDCard,
			YWTJ_TYPE operateType ,int fingerTag ,String localPath, Context mContext,
			Handler sysHandler) {
		// Runs the same checks as imageUpLoad. On failure it only shows a toast and sends nothing
		// to sysHandler, so a caller waiting on the handler gets no message in those cases.
		File dbFile = new File(localPath);
		if (dbFile.exists()) {
			if (NetworkUtil.isNetworkAvailable(mContext)) {
				AsynFtpTask ftpTask = new AsynFtpTask(sysHandler);
				// 获取远程路径
				String remothPath = RemotePath.getRemoteFilePath(operateType, IDCard);
				FtpFiileUrl temp = new FtpFiileUrl(remothPath, localPath);
				//设置上传标记
				temp.setFileTag(fingerTag);
				// Runs the task on a new cached thread pool created for each call, not through
				// execute as imageUpLoad does.
				ftpTask.executeOnExecutor(Executors.newCachedThreadPool(),temp);// 将Ftp文件上传到服务器
				
			} else {
				ToastUtil.showShortToast(mContext,
						mContext.getString(R.string.network_error));
			}
		} else {
			ToastUtil.showShortToast(mContext, "获取图片失败");
		}
	}

}
