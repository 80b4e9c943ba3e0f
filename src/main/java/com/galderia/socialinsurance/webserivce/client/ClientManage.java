package com.galderia.socialinsurance.webserivce.client;

import java.io.IOException;

import org.ksoap2.transport.HttpResponseException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 请求管理类
 */
public class ClientManage
{
	
	/**
	 * 单例模型
	 */
	public static final ClientManage INSTANCE = new ClientManage();

	public String backinfo;
	public String in_xml;

	/**
	 * 同步请求
	 * 
	 * @param xml
	 *            当前请求服务器信息－加头后
	 * @return
	 * @throws HttpResponseException 
	 * @throws XmlPullParserException 
	 * @throws IOException 
	 */
	public String SyncGetXml(String xml) throws HttpResponseException, IOException, XmlPullParserException {
		// A new client is built and initialized on every call, so no connection state is kept
		// between requests. This call blocks until the reply arrives.
		WebServiceClient client = new WebServiceClient();
		client.defInit();
		return client.getRemoteCall(xml);
	}

	/**
	 * 异步请求，结果写入 backinfo
	 * 
	 * @return
	 */
	public String AsyncGetXml(String xml) {
		// The request is kept on the shared singleton, and the thread sends the one it was started
		// with.
		this.in_xml = xml;
		new Thread() {

			@Override
			public void run() {
				super.run();
				WebServiceClient client = new WebServiceClient();
				client.defInit();
				try {
					// The reply reaches callers only through the shared backinfo field. On any
					// exception backinfo is set to null.
					backinfo  = client.getRemoteCall(xml);
				} catch (HttpResponseException e) {
					backinfo = null;
					e.printStackTrace();
				} catch (IOException e) {
					backinfo = null;
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					backinfo = null;
					e.printStackTrace();
				}
			}
		}.start();
		// Always null; read backinfo once the thread has finished.
		return null;
	}
}
