// Stand-in for org.ksoap2.transport.HttpResponseException of ksoap2-android (not served on Maven Central).
package org.ksoap2.transport;

import java.io.IOException;

/**
 * Thrown when the web service answers with an HTTP status other than 200.
 */
public class HttpResponseException extends IOException {
	private static final long serialVersionUID = 1L;
	private int statusCode;

	public HttpResponseException(int statusCode) {
		super();
		this.statusCode = statusCode;
	}

	public HttpResponseException(String detailMessage, int statusCode) {
		super(detailMessage);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
