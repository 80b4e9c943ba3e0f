/*
 * Five string codes "0" to "4"; each name ends with its own value, e.g. BZR069_3 is "3".
 */
package com.galderia.socialinsurance.data.constant;

public class BZR069 {
	public static final String BZR069_0 = "0";

	public static final String BZR069_1 = "1";

	public static final String BZR069_2 = "2";

	public static final String BZR069_3 = "3";

	public static final String BZR069_4 = "4";
}
