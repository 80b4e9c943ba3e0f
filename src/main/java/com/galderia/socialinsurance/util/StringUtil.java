/*
 * Converts between compact numeric dates (yyyy, yyyyMM, yyyyMMdd) and text labelled with 年, 月 and
 * 日, in both directions.
 */
package com.galderia.socialinsurance.util;

public class StringUtil {
	/**
	 *	是否为空 
	 */
	public static boolean isEmpty(String str) {

		// Only null or a zero-length string counts as empty; whitespace does not.
		if (str == null || str=="" ||  str.length() == 0) {
			return true;
		}
		return false;
	}
	
	public static String Long2DateString(Long obj) {
		
		String str = "";
		if (obj == null) {
			str = "";
		} else {
			str = obj.toString();
			// Six digits become "yyyy年MM月" and eight digits add "dd日"; any other length returns
			// the plain digits.
			if (str.length() == 6) {
				str = str.substring(0, 4) + "年" + str.substring(4, 6) + "月";
			} else if (str.length() == 8) {
				str = str.substring(0, 4) + "年" + str.substring(4, 6) + "月"
						+ str.substring(6, 8) + "日";
			}
		}
		return str;
	}
	
	public static String Long2DateStringYear(Long obj) {
		
		String str = "";
		if (obj == null) {
			str = "";
		} else {
			str = obj.toString();
			if (str.length() == 6) {
				str = str.substring(0, 4) + "年" + str.substring(4, 6) + "月";
			} else if (str.length() == 8) {
				str = str.substring(0, 4) + "年" + str.substring(4, 6) + "月"
						+ str.substring(6, 8) + "日";
			} else if (str.length() == 4) {
				str = str.substring(0, 4) + "年";
			}
		}
		return str;
	}
	
	public static String replaceDateTozh(String obj) {
		
		String str = "";
		if (StringUtil.isEmpty(obj)){
			str = "";
		}else {
			str = obj.toString();
			// Without a hyphen the text is read as compact digits. With one it is read as yyyy-MM
			// or yyyy-MM-dd, where the month sits at positions 5-7 and the day runs from position
			// 8.
			if (obj.indexOf("-") == -1) {
				if (str.length() == 6) {
					str = str.substring(0, 4) + "年" + str.substring(4, 6) + "月";
				} else if (str.length() == 8) {
					str = str.substring(0, 4) + "年" + str.substring(4, 6) + "月"
							+ str.substring(6, 8) + "日";
				} else if (str.length() == 4) {
					str = str.substring(0, 4) + "年";
				}
			} else {
				if (str.length() == 4) {
					str = str.substring(0, 4) + "年";
				} else if (str.length() == 7) {
					str = str.substring(0, 4) + "年" + str.substring(5, 7) + "月";
				} else if (str.length() == 10) {
					str = str.substring(0, 4) + "年" + str.substring(5, 7) + "月"
							+ str.substring(8) + "日";
				}
			}
		}
		return str;
	}
	
	public static Long replaceDateToen(String obj) {
		
		if (StringUtil.isEmpty(obj)) {
			return null;
		}
		
		String str = obj.toString();
		// Inverts the labelled forms by length: 5 is "yyyy年", 8 is "yyyy年MM月" and 11 is
		// "yyyy年MM月dd日". Other lengths are parsed as they are, and Long.parseLong throws
		// NumberFormatException on any non-digit.
		if (str.length() == 5){
			str = str.substring(0, 4);
		} else if (str.length() == 8){
			str = str.substring(0, 4) + str.substring(5, 7);
		} else if (str.length() == 11){
			str = str.substring(0, 4) + str.substring(5, 7) + str.substring(8, 10);
		}
		Long strlong= Long.parseLong(str);
		return strlong;
	}
	
	
}
