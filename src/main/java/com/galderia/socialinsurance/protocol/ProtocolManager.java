/*
 * Builds the form parameters for each server request. Each method returns a new RequestParams
 * filled with fixed keys. Every request except login carries the BaseVolume.RequestType value and
 * a session id. The session and agent keys are written sometimes as literals ("SessionID",
 * "AgentId") and sometimes through BaseVolume.SESSION_ID and AGENT_ID, so changing a key means
 * checking both forms.
 */
package com.galderia.socialinsurance.protocol;

import com.galderia.socialinsurance.volume.BaseVolume;
import com.loopj.android.http.RequestParams;

public class ProtocolManager {
	
	public ProtocolManager(){
		
	}
	
	/**
	 * Login is the only request without RequestType or a session id: only name and password are
	 * sent.
	 */
	public RequestParams getUserLoginRequestParams(String userName , String userPswd){
		RequestParams params = new RequestParams();
		
		params.put("AgentSysName", userName);
		params.put("AgentPassword", userPswd);
		
		return params;
	}
	
	public RequestParams getUserLogoutRequestParams(String sessionID){
		
		RequestParams params = new RequestParams();
		
		params.put("SessionID", sessionID);
		params.put("RequestType", BaseVolume.RequestType);
		return params;
	}
	
	public RequestParams getUserPwdModifyRequestParams (String sessionID, String agentID, 
			String oldPwd, String newPwd) {
		RequestParams params = new RequestParams();

		params.put("RequestType", BaseVolume.RequestType);
	
		params.put("SessionID", sessionID);

		params.put("AgentId", agentID);

		params.put("OldPassword", oldPwd);
		
		params.put("NewPassword", newPwd);
		return params;
	}
	
	public RequestParams getAppVersionUpdate(String versionCode, String sessionID) {

		RequestParams params = new RequestParams();

		params.put("RequestType", BaseVolume.RequestType);

		params.put("appVersion", versionCode);
		
		params.put(BaseVolume.SESSION_ID, sessionID);

		return params;

	}
	
	/**
	 * One field carries either an insurance id or an ID card number; the caller decides which.
	 */
	public RequestParams getQueryByCardRequestParams(String cardNum, String password , String sessionID){
		RequestParams params = new RequestParams();
		
		params.put("RequestType", BaseVolume.RequestType);
		
		params.put("InsuranceIdOrIdCard", cardNum);
		
		params.put("Password", password);
		
		params.put(BaseVolume.SESSION_ID, sessionID);
		
		return params ;
	}
	
	/**
	 * timeFilter is passed through unchanged; no format is checked here.
	 */
	public RequestParams getSatisticsRequestParams(String sessionID , String agentId,String timeFilter){
		RequestParams params = new RequestParams();
		
		params.put("RequestType", BaseVolume.RequestType);
		
		params.put(BaseVolume.AGENT_ID, agentId);
		
		params.put(BaseVolume.SESSION_ID, sessionID);
		
		params.put("TimeFilter", timeFilter);
		
		return params;
	}
	
	/**
	 * Overloaded by arity with the four-argument version below; all parameters are Strings, so
	 * argument order must be matched by position.
	 */
	public RequestParams getQueryPaymentRequestParams(String sessionID , String personName , String IdCard){
		RequestParams params = new RequestParams();
		
		params.put("RequestType", BaseVolume.RequestType);
		
		params.put(BaseVolume.SESSION_ID, sessionID);
		
		params.put("IDCard", IdCard);
		
		params.put("Name", personName);
		
		return params;
	}
	
	//缴费时查询一次支付的按钮点击的协议的封装
	public RequestParams getConfirmLastPaymentParams(String sessionID , String personName , String IdCard){
		
		RequestParams params  = new RequestParams();
		params.put("RequestType", BaseVolume.RequestType);
		
		params.put(BaseVolume.SESSION_ID, sessionID);
		
		params.put("IDCard", IdCard);
		
		params.put("Name", personName);
		
		return params;
	}
	
	/*推送信息绑定协议*/
	public RequestParams getsendPushInfoRequestParams(
			String sessionID, String agentID, String channel_id,
			String user_id,String bind_time) {
		RequestParams params = new RequestParams();

		params.put("RequestType", BaseVolume.RequestType);

		params.put(BaseVolume.SESSION_ID, sessionID);
		
		params.put("AgentId", agentID);
		
		params.put("channel_id", channel_id);

		params.put("user_id", user_id);
		
		params.put("bind_time", bind_time);

		return params;
	}
	
	/**
	 * Same as the three-argument overload plus the agent id.
	 */
	public RequestParams getQueryPaymentRequestParams(String sessionID, String agentID, String personName,
			String IdCard) {
		RequestParams params = new RequestParams();

		params.put("RequestType", BaseVolume.RequestType);
		
		params.put(BaseVolume.AGENT_ID, agentID);
		
		params.put(BaseVolume.SESSION_ID, sessionID);

		params.put("IDCard", IdCard);

		params.put("Name", personName);

		return params;
	}
}
