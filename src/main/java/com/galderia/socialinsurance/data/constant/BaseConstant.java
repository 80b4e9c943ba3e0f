/*
 * Shared string constants: two root paths that start with "/" and have no trailing slash, so
 * SYS_DIR + "/x" gives "/shebao/x"; plus "1"/"0" yes-no, sex and head-of-household codes.
 */
package com.galderia.socialinsurance.data.constant;

public class BaseConstant {
	public static final String SYS_DIR = "/shebao";

	public static final String SYS_PLUGINDIR = "/shebaoplugin";

	public static final String BZZ001_Y = "1"; /* 是 */

	public static final String BZZ001_N = "0"; /* 否 */

	public static final String AAC004_NAN = "1"; /* 男 */

	public static final String AAC004_NV = "2"; /* 女 */
	
	
	public static final String AAC068_ISHZ = "1";  /*是否户主--是*/
	
	public static final String AAC068_ISNOTHZ = "0";  /*是否户主--否*/ 

	
}
