/*
 * Static checks that return false on null or malformed input instead of throwing. Each one first
 * matches a precompiled pattern. ID numbers must also contain a real birth date, and 18-digit ones
 * a matching check character.
 */
package com.galderia.socialinsurance.util;

import java.util.regex.Pattern;

/**
 * 输入校验：身份证号、手机号、邮箱、邮编、密码
 */
public class CheckYz {
	private static final Pattern CARD_ID_15 = Pattern.compile("^\\d{15}$");
	/**
	 * Seventeen digits and then a digit or X in either case. The case is settled later by
	 * toUpperCase.
	 */
	private static final Pattern CARD_ID_18 = Pattern.compile("^\\d{17}[0-9Xx]$");
	/**
	 * Any eleven digits that start with 1. Prefixes are not checked further.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9_.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");
	private static final Pattern ZIP_CODE = Pattern.compile("^\\d{6}$");
	/**
	 * Only ASCII letters and digits, 6 to 20 of them. "abc12" fails for length and "abc12!" fails
	 * for the symbol.
	 */
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");

	// ISO 7064 MOD 11-2 weights of the first 17 digits, and the check character for each remainder
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	/**
	 * Indexed by the weighted sum mod 11: remainder 0 gives '1' and remainder 2 gives 'X'.
	 */
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * 身份证号：15位（出生日期为19yyMMdd）或18位（出生日期yyyyMMdd，末位为校验码，可为X）
	 */
	public static boolean isCardId(String cardId) {
		if (cardId == null) {
			return false;
		}
		if (CARD_ID_15.matcher(cardId).matches()) {
			// The parses cannot throw because the pattern has guaranteed digits. Positions 6 to 11
			// hold yyMMdd, so "850230" gives 1985, 2, 30, which isDate rejects.
			return isDate(1900 + Integer.parseInt(cardId.substring(6, 8)),
					Integer.parseInt(cardId.substring(8, 10)),
					Integer.parseInt(cardId.substring(10, 12)));
		}
		if (!CARD_ID_18.matcher(cardId).matches()) {
			return false;
		}
		if (!isDate(Integer.parseInt(cardId.substring(6, 10)),
				Integer.parseInt(cardId.substring(10, 12)),
				Integer.parseInt(cardId.substring(12, 14)))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// charAt(i) - '0' is the digit's value. Only digits reach this point, because the
			// pattern allows X at index 17 alone.
			sum += (cardId.charAt(i) - '0') * WEIGHTS[i];
		}
		// Upper-casing lets a lower-case x match the 'X' in the table.
		return Character.toUpperCase(cardId.charAt(17)) == CHECK_CODES.charAt(sum % 11);
	}

	/**
	 * 手机号：以1开头的11位数字
	 */
	public static boolean isMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	/**
	 * 邮政编码：6位数字
	 */
	public static boolean isZipCode(String zipCode) {
		return zipCode != null && ZIP_CODE.matcher(zipCode).matches();
	}

	/**
	 * 密码：最小6位，最大为20位的数字或字母
	 */
	public static boolean isPassword(String password) {
		return password != null && PASSWORD.matcher(password).matches();
	}

	private static boolean isDate(int year, int month, int day) {
		// Years before 1800, months outside 1 to 12 and days below 1 fail before the month table
		// is used.
		if (year < 1800 || month < 1 || month > 12 || day < 1) {
			return false;
		}
		int[] days = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		// Gregorian leap rule: 2000 gets 29 February days, 1900 keeps 28.
		if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
			days[1] = 29;
		}
		// month - 1 because the table is indexed from zero.
		return day <= days[month - 1];
	}
}
