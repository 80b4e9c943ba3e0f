/*
 * Return_OK is "0000"; each other value is two digits plus a literal asterisk, so String.equals
 * against a four-digit code matches only Return_OK.
 */
package com.galderia.socialinsurance.data.constant;

public class ReturnCode {

	public static final String Return_OK = "0000";
	
	public static final String Return_JYL = "20*";

	public static final String Return_TXL = "10*";
	
	public static final String Return_KHL = "30*";

	public static final String Return_YHL = "40*";

	public static final String Return_YHSBL = "50*";

	public static final String Return_YYL = "60*";

	public static final String Return_PTL = "70*";
	
	public static final String Return_QT ="99*" ;
}
