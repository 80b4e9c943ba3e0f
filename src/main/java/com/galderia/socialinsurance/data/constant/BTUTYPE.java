/*
 * Terminal type codes "1" to "6" as strings; PC here is "1", while DEVICE_TYPE.PC is "2".
 */
package com.galderia.socialinsurance.data.constant;

public class BTUTYPE {
	public static final String PC = "1"; /* PC */

	public static final String Telephone = "2"; /* 电话 */

	public static final String MobilePhone = "3"; /* 手机 */

	public static final String SelfService = "4"; /* 自助服务机 */

	public static final String PAD = "5"; /* 平板 */
	
	public static final String  Other = "6";  /*其他设备*/
}
