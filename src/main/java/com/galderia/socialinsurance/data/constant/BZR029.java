/*
 * String codes "10", "20", "30" and "00", the last marked as system notification.
 */
package com.galderia.socialinsurance.data.constant;

public class BZR029 {

	public static final String ZCWJFB = "10";

	public static final String CBDXXBD = "20";

	public static final String XBBSJ = "30";
	
	public static final String XTTZ = "00";  /* 系统通知*/
}
