/*
 * Converts between bytes and hex strings and runs DES or triple-DES in ECB mode with no padding
 * over hex-encoded data. desecb decodes the hex key and data with str2bytes, encrypts or decrypts,
 * and re-encodes the result as uppercase hex. Because NoPadding needs whole 8-byte blocks,
 * padding00To16 can first left-pad the data with "00" pairs.
 */
package com.galderia.socialinsurance.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Tools {
	public static String bytesToHexString(byte[] src) {
		if (src != null) {
			StringBuffer buff = new StringBuffer();
			int len = src.length;
			for (int j = 0; j < len; ++j) {
				// Bytes below 16 get a leading '0' so each byte always yields exactly two hex
				// digits.
				if ((src[j] & 255) < 16)
					buff.append('0');

				buff.append(Integer.toHexString(src[j] & 255));
			}
			return buff.toString();
		}
		return "";
	}

	public static byte[] str2bytes(String src) {
		byte[] byteArrayResult = (byte[]) null;
		// Returns null for null, empty, or odd-length input, since every byte needs two hex
		// characters.
		if ((src == null) || (src.length() == 0) || (src.length() % 2 != 0))
			return byteArrayResult;
		int nSrcLen = src.length();
		byteArrayResult = new byte[nSrcLen / 2];
		StringBuffer strBufTemp = new StringBuffer(src);
		String strTemp = null;
		for (int i = 0; i < strBufTemp.length() - 1; i += 2) {
			strTemp = src.substring(i, i + 2);
			byteArrayResult[(i / 2)] = (byte) Integer.parseInt(strTemp, 16);
		}
		return byteArrayResult;
	}

	public static String padding00To16(String data) {
		// For example, 10 hex characters are 5 bytes, 5 % 8 is 5 and padlen is 3, so "000000" is
		// prepended to reach 16 characters; whole blocks are left unchanged.
		int padlen = 8 - data.length() / 2 % 8;
		if (padlen != 8) {
			StringBuffer s = new StringBuffer("");
			for (int i = 0; i < padlen; ++i)
				s.append("00");
			s.append(data);
			return s.toString();
		}
		return data;
	}

	public static String desecb(String key, String data, int mode) {
		int opmode;

		// Mode 0 selects Cipher.ENCRYPT_MODE (1), and any other mode selects Cipher.DECRYPT_MODE
		// (2).
		if (mode == 0)
			opmode = 1;
		else {
			opmode = 2;
		}
		try {
			SecretKey secretKey;
			Cipher enc;
			if (key.length() == 16) {
				secretKey = new SecretKeySpec(str2bytes(key), "DES");
				enc = Cipher.getInstance("DES/ECB/NoPadding");
			} else {
				if (key.length() == 32) {
					secretKey = new SecretKeySpec(str2bytes(key
							+ key.substring(0, 16)), "DESede");
					enc = Cipher.getInstance("DESede/ECB/NoPadding");
				} else {
					if (key.length() == 48) {
						secretKey = new SecretKeySpec(str2bytes(key), "DESede");
						enc = Cipher.getInstance("DESede/ECB/NoPadding");
					} else {
						System.out.println("Key length is error");
						return null;
					}
				}
			}
			enc.init(opmode, secretKey);
			return bytesToHexString(enc.doFinal(str2bytes(data)))
					.toUpperCase();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}
}
