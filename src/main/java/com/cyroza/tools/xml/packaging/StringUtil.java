/*
 * Static string helpers used by the XML converters: null or empty checks, null-to-default
 * replacement, HTML escaping, padding, SQL LIKE patterns and per-character hex output.
 */
package com.cyroza.tools.xml.packaging;

/**
 * 常用判断
 * 
 */
public class StringUtil {
	/**
	 * 判断空字符串
	 * @param paramString
	 * @return
	 */
	public static boolean validateNull(String paramString) {
		return (paramString == null) || (paramString.length() == 0);
	}
	
	/**
	 * 判断两个字符相等
	 * @param s1
	 * @param s2
	 * @return
	 */
	public static boolean isEquals(String s1, String s2){
		// A null s1 counts as equal to a null or empty s2, but an empty s1 against a null s2 goes
		// through equals and gives false.
		return  (s1 != null ? s1.equals(s2)
				: (s2 == null || s2.length() == 0));
	}
	
	/**
	 * 将空''或null替换为指定字符
	 * @param paramsString
	 * @param replaceStr
	 * @return
	 */
	public static String chanageNull(String paramsString, String replaceStr) {
		// The literal text "null" in any letter case is also treated as missing, so "NULL" is
		// replaced as well.
		return ((paramsString == null)
				|| (paramsString.length() == 0)
				|| paramsString.equalsIgnoreCase("null")) ? replaceStr
				: paramsString;
	}

	/**
	 * 将空字符或null 转换为""
	 * @param paramString
	 * @return
	 */
	public static String ReplaceNull(String paramString) {
		if ((paramString == null) || (paramString.length() == 0))
			paramString = "";
		return paramString;
	}

	/**
	 * 转义HTML特殊字符，换行转换为<br>
	 * @param paramString
	 * @return
	 */
	public static String filterHtml(String paramString) {
		if (paramString == null)
			paramString = null;
		else if (paramString.length() != 0) {
			// Ampersands are escaped first so the entities added below are not escaped again: "<"
			// becomes "&lt;", not "&amp;lt;".
			paramString = paramString.replaceAll("&", "&amp;");
			paramString = paramString.replaceAll("<", "&lt;");
			paramString = paramString.replaceAll(">", "&gt;");
			paramString = paramString.replaceAll(" ", "&nbsp;");
			paramString = paramString.replaceAll("'", "&#39;");
			paramString = paramString.replaceAll("\"", "&quot;");
			paramString = paramString.replaceAll("\n", "<br>");
		}
		return paramString;
	}

	public static String filterString(String paramStr) {
		if (validateNull(paramStr))
			return null;
		// The regex "\\." splits on literal dots; a plain "." would match every character.
		String[] arrayOfString = paramStr.split("\\.");
		return arrayToString(arrayOfString);
	}

	public static void main(String[] args) {
		System.out.println(filterString("com.xzr.module.scoket.factory.BNConvene"));
	}
	
	public static String arrayToString(String[] arrayOfString) {
		if ((arrayOfString == null) || (arrayOfString.length == 0))
			return null;
		StringBuffer localStringBuffer = new StringBuffer();
		// The last element is skipped and each kept one gets a trailing slash, so {"a","b","C"}
		// gives "a/b/"; a one-element array gives "".
		for (int i = 0; i < (arrayOfString.length - 1); i++)
			localStringBuffer.append(arrayOfString[i] + "/");
		return localStringBuffer.toString();
	}

	public static String toTrim(String paramString) {
		return validateNull(paramString) ? "" : paramString.trim();
	}

	public static String ObjectTrim(Object phone) {
		String phones = "";
		try {
			// A null argument makes toString throw NullPointerException, which is caught, so the
			// result is "".
			phones = phone.toString();
		} catch (Exception e) {
			return phones;
		}
		return validateNull(phones) ? "" : phones.trim();
	}

	/**
	 * 将字符串补齐到指定长度，在空位插入指定数据
	 * @param paramString
	 * @param paramInt
	 * @param paramString2
	 * @param paramBoolean
	 * @return
	 */
	public static String strToLenth(String paramString, int paramInt,String paramString2, boolean paramBoolean) {
		if (paramString == null)
			paramString = "";
		int i = paramString.length();
		if (i < paramInt) {
			// The pad string is prepended j times, so a pad longer than one character overshoots
			// paramInt; for example ("7", 3, "0", true) gives "007", and with false it gives
			// "700".
			int j = paramInt - i;
			String str = "";
			for (int k = 0; k < j; k++)
				str = paramString2 + str;
			if (paramBoolean)
				paramString = str + paramString;
			else
				paramString = paramString + str;
			return paramString;
		}

		return paramString;
	}

	public static String strToLenth(String paramString1, int paramInt,String paramString2) {
		return strToLenth(paramString1, paramInt, paramString2, false);
	}

	/**
	 * sql模糊查询
	 * @param str
	 * @return
	 */
	public static String sql_like(String str) {
		return validateNull(str) ? "" : ("%" + str + "%");
	}

	public static String sql_rightLike(String paramString) {
		return validateNull(paramString) ? "" : (paramString + "%");
	}

	/**
	 * 将字符串逐字符转换为十六进制
	 * @param str
	 * @return
	 */
	public static String toHexString(String str) {   
        String   rtStr   =   "";   
        for (int   i=0;   i <str.length(); i++){   
                int   ch   =   (int)   str.charAt(i);   
                // Hex digits are not zero-padded, so the output cannot be split back per
                // character; "A\n" gives "41" + "a" = "41a".
                String strHex   =   Integer.toHexString(ch);   
                rtStr   =   rtStr   +strHex;   
        }   
        return   rtStr;   

	}
}
