/*
 * Client platform codes "1" to "5" as strings; PC here is "2", while BTUTYPE.PC is "1".
 */
package com.galderia.socialinsurance.data.constant;

public class DEVICE_TYPE {
	/**
	 * WEB
	 */
	public static final String WEB = "1";

	/**
	 * PC客户端
	 */
	public static final String PC = "2";

	/**
	 * Android安卓客户端
	 */
	public static final String ANDROID = "3";

	/**
	 * IOS移动端client
	 */
	public static final String IOS = "4";
	/**
	 * WP移动端client
	 */
	public static final String WP = "5";
}
