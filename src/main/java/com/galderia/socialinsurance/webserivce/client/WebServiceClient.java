/*
 * Sends one request message to a SOAP 1.1 service and returns the reply message carried in its
 * return element. defInit must run first to load the address, or getRemoteCall throws IOException.
 * The request is escaped into arg0, POSTed, read fully as UTF-8, and then pull-parsed for return.
 * Each call opens and closes its own connection, so one instance can be reused for many calls in
 * sequence.
 */
package com.galderia.socialinsurance.webserivce.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.transport.HttpResponseException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.galderia.socialinsurance.BaseApplication;
import com.zendeza.syx.socialinsurance.R;

/**
 * WebService 调用客户端：把请求报文包进 SOAP 1.1 信封 POST 到服务地址，取回 return 中的返回报文
 */
public class WebServiceClient {

	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String METHOD_NAME = "getBNC_APP";
	private static final String CHARSET = "UTF-8";
	/**
	 * Milliseconds, applied separately to connecting and to reading.
	 */
	private static final int TIMEOUT = 30 * 1000;

	/**
	 * 服务地址
	 */
	private String url;

	/**
	 * Leaves url null, so defInit is required before any call.
	 */
	public WebServiceClient() {
	}

	/**
	 * 初始化：服务地址取自 res/values/server.xml 的 ws_url
	 */
	public void defInit() {
		BaseApplication app = BaseApplication.getInstance();
		// With no application instance the address stays null and the next call fails with
		// IOException.
		if (app != null) {
			url = app.getResources().getString(R.string.ws_url);
		}
	}

	/**
	 * 同步调用服务
	 * 
	 * @param xml 请求报文（加头后）
	 * @return 返回报文，不为 null
	 * @throws HttpResponseException HTTP 状态不是 200
	 * @throws IOException 网络错误
	 * @throws XmlPullParserException 返回的 SOAP 信封无法解析或没有 return
	 */
	public String getRemoteCall(String xml) throws HttpResponseException, IOException,
			XmlPullParserException {
		if (url == null || url.length() == 0) {
			throw new IOException("服务地址未配置");
		}
		// The body is encoded before connecting so the fixed length is its byte count. A Chinese
		// character takes three UTF-8 bytes, not one.
		byte[] body = buildEnvelope(xml).getBytes(CHARSET);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			// SOAP 1.1 expects the action as a quoted string.
			conn.setRequestProperty("SOAPAction", "\"" + METHOD_NAME + "\"");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
				out.flush();
			} finally {
				out.close();
			}
			int status = conn.getResponseCode();
			// Any status other than 200, including a SOAP fault sent with 500, ends here without
			// the body being read.
			if (status != HttpURLConnection.HTTP_OK) {
				throw new HttpResponseException("HTTP " + status, status);
			}
			InputStream in = conn.getInputStream();
			String reply;
			try {
				reply = readAll(in);
			} finally {
				in.close();
			}
			return parseReturn(reply);
		} finally {
			// Disconnect runs in finally, so the socket is released on success, on a bad status
			// and on a parse failure.
			conn.disconnect();
		}
	}

	/**
	 * 组装 SOAP 信封，请求报文转义后放入 arg0
	 */
	private String buildEnvelope(String xml) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"").append(SOAP_NS).append("\">");
		sb.append("<soap:Body>");
		sb.append("<").append(METHOD_NAME).append(">");
		// The request goes in as escaped text, not as child elements, so "<a>&</a>" becomes
		// "&lt;a&gt;&amp;&lt;/a&gt;".
		sb.append("<arg0>").append(escape(xml)).append("</arg0>");
		sb.append("</").append(METHOD_NAME).append(">");
		sb.append("</soap:Body>");
		sb.append("</soap:Envelope>");
		return sb.toString();
	}

	private static String escape(String s) {
		if (s == null) {
			// A null request becomes an empty arg0.
			return "";
		}
		// The extra 64 characters leave room for entities without regrowing in most cases.
		StringBuilder sb = new StringBuilder(s.length() + 64);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '&') {
				sb.append("&amp;");
			} else if (c == '<') {
				sb.append("&lt;");
			} else if (c == '>') {
				sb.append("&gt;");
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		while ((len = in.read(buf)) != -1) {
			bos.write(buf, 0, len);
		}
		// The whole body is decoded at once, because decoding each 4096-byte read separately could
		// split a multibyte character.
		return new String(bos.toByteArray(), CHARSET);
	}

	/**
	 * 取返回信封中 return 元素的文本
	 */
	private static String parseReturn(String reply) throws XmlPullParserException, IOException {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(new StringReader(reply));
		int type = parser.getEventType();
		while (type != XmlPullParser.END_DOCUMENT) {
			// Matching on the local name accepts both return and a prefixed form such as
			// ns2:return. The first match wins, and nextText returns its text with entities
			// already unescaped.
			if (type == XmlPullParser.START_TAG && "return".equals(localName(parser.getName()))) {
				return parser.nextText();
			}
			type = parser.next();
		}
		// Reached only when the document ends without any return element.
		throw new XmlPullParserException("返回报文中没有 return 元素");
	}

	private static String localName(String name) {
		if (name == null) {
			return null;
		}
		int i = name.indexOf(':');
		// "soap:Body" gives "Body". A name without a colon is returned unchanged.
		return i < 0 ? name : name.substring(i + 1);
	}
}
