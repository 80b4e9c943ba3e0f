/*
 * Wraps one response: a code and a description that default to empty strings, plus an untyped
 * payload and an error description that start as null.
 */
package com.galderia.socialinsurance.data;

public class Result extends BaseData {
	private static final long serialVersionUID = 1L;
	private String res_code = "";
	private String res_des = "";
	/**
	 * Declared as Object, so readers must cast it to the type the producer stored.
	 */
	private Object responseData;
	private String errorDes;

	public String getRes_code() {
		return res_code;
	}
	public void setRes_code(String res_code) {
		this.res_code = res_code;
	}
	public String getRes_des() {
		return res_des;
	}
	public void setRes_des(String res_des) {
		this.res_des = res_des;
	}
	public Object getResponseData() {
		return responseData;
	}
	public void setResponseData(Object responseData) {
		this.responseData = responseData;
	}
	public String getErrorDes() {
		return errorDes;
	}
	public void setErrorDes(String errorDes) {
		this.errorDes = errorDes;
	}
}
