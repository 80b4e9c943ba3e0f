/*
 * Sends one RequestXmlMessage through BusinessManage.getBNC_APP in the background and maps the
 * outcome to a Handler code. An HTTP error gives ERROR_Response, a parse failure or null reply
 * gives ERROR_Data, and other I/O failures give ERROR_Server. Each code is sent after a BEGINNING
 * message, with the response field as obj.
 */
package com.galderia.socialinsurance.AsyncOperate;

import android.os.Handler;
import android.os.Message;

import com.galderia.socialinsurance.webserivce.business.BusinessManage;
import com.galderia.socialinsurance.webserivce.dto.RequestXmlMessage;
import com.galderia.socialinsurance.webserivce.dto.ResponseXmlMessage;

import java.io.IOException;

import org.ksoap2.transport.HttpResponseException;
import org.xmlpull.v1.XmlPullParserException;

public class AsyncWebserviceTask extends BaseAsynctask{
	public static final int BEGINNING=1;
	public static final int OK=0;
	public static final int ERROR_Response=-1;
	public static final int ERROR_Data=-2;
	public static final int ERROR_Server=-3;
	/**
	 * Starts as an empty message, so after a caught exception the handler receives this object,
	 * not null.
	 */
	private ResponseXmlMessage response=new ResponseXmlMessage();
	protected Handler handler=null;
	private RequestXmlMessage request=new RequestXmlMessage();
	public AsyncWebserviceTask(Handler handler){
		this.handler=handler;
	}
	@Override
	protected Integer doInBackground(Object... params) {
		int flag=OK;
		request=(RequestXmlMessage) params[0];
		try {			
			response=new BusinessManage().getBNC_APP(request);
			// A null reply also replaces response with null, so ERROR_Data can arrive with a null
			// obj.
			if(response==null){
				flag=ERROR_Data;
			}
		} catch (HttpResponseException e){
			flag=ERROR_Response;
		} catch (XmlPullParserException e) {
			flag=ERROR_Data;
		} catch (IOException e) {
			flag=ERROR_Server;
		}
		return flag;
	}
	
	@Override
	protected void onPostExecute(Object isResult) {
		super.onPostExecute(isResult);
		Message resultMessage=new Message();
		int result=(Integer) isResult;
		// The result code is copied into what, so the handler matches the same constants that
		// doInBackground returns.
		if(result==OK){
			resultMessage.what=OK;
			resultMessage.obj=response;
		}else if(result==ERROR_Response){
			resultMessage.what=ERROR_Response;
			resultMessage.obj=response;
		}else if(result==ERROR_Data){
			resultMessage.what=ERROR_Data;
			resultMessage.obj=response;
		}else if(result==ERROR_Server){
			resultMessage.what=ERROR_Server;
			resultMessage.obj=response;
		}
		handler.sendMessage(resultMessage);
	}
	@Override
	public void onPreExecute() {
		super.onPreExecute();
		Message m = new Message();
		m.what=BEGINNING;
		handler.sendMessage(m);
	}

}
