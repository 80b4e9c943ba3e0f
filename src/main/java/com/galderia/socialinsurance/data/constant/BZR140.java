/*
 * Yes is "1" and no is "0", as in BaseConstant's BZZ001 flags.
 */
package com.galderia.socialinsurance.data.constant;

public class BZR140 {

	/**
	 * 否
	 */
	public static final String N = "0";

	/**
	 * 是
	 */
	public static final String Y = "1";
}
