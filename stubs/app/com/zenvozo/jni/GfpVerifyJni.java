// Stand-in for com.zenvozo.jni.GfpVerifyJni, the JNI binding of the fingerprint reader's native library (no native library exists here).
package com.zenvozo.jni;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * Plain Java answers in the layout the native library used: [0] "0" for success, [1] a message,
 * [2] Base64 feature or template, and for FPIGetFeature [3] a Base64 8-bit grey BMP of 152x200.
 */
public class GfpVerifyJni {
	private static final int FEATURE_LEN = 256;
	private static final int WIDTH = 152;
	private static final int HEIGHT = 200;
	private static final int HEADER_LEN = 1078; // 14 file + 40 info + 256*4 palette
	private static final SecureRandom RANDOM = new SecureRandom();

	/** One capture: a made-up feature and a made-up grey image. */
	public static String[] FPIGetFeature() {
		byte[] feature = new byte[FEATURE_LEN];
		RANDOM.nextBytes(feature);
		return new String[] { "0", "ok", Base64.getEncoder().encodeToString(feature),
				Base64.getEncoder().encodeToString(makeBmp()) };
	}

	/** Template from three features: SHA-256 digests of their XOR and of each feature, joined. */
	public static String[] FPIEnrollX(byte[] f1, byte[] f2, byte[] f3) {
		if (f1 == null || f2 == null || f3 == null) {
			return new String[] { "-1", "特征值为空", "" };
		}
		try {
			int len = Math.max(f1.length, Math.max(f2.length, f3.length));
			byte[] mixed = new byte[len];
			for (int i = 0; i < len; i++) {
				mixed[i] = (byte) (at(f1, i) ^ at(f2, i) ^ at(f3, i));
			}
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			byte[] template = new byte[4 * 32];
			System.arraycopy(md.digest(mixed), 0, template, 0, 32);
			System.arraycopy(md.digest(f1), 0, template, 32, 32);
			System.arraycopy(md.digest(f2), 0, template, 64, 32);
			System.arraycopy(md.digest(f3), 0, template, 96, 32);
			return new String[] { "0", "ok", Base64.getEncoder().encodeToString(template) };
		} catch (Exception e) {
			return new String[] { "-1", "模板合成失败", "" };
		}
	}

	private static int at(byte[] b, int i) {
		return i < b.length ? b[i] : 0;
	}

	/** 8-bit grey BMP, bottom-up rows (152 is a multiple of 4, so no row padding). */
	private static byte[] makeBmp() {
		int pixels = WIDTH * HEIGHT;
		byte[] bmp = new byte[HEADER_LEN + pixels];
		bmp[0] = 'B';
		bmp[1] = 'M';
		putInt(bmp, 2, bmp.length);
		putInt(bmp, 10, HEADER_LEN);
		putInt(bmp, 14, 40);
		putInt(bmp, 18, WIDTH);
		putInt(bmp, 22, HEIGHT);
		bmp[26] = 1; // planes
		bmp[28] = 8; // bits per pixel
		putInt(bmp, 34, pixels);
		putInt(bmp, 46, 256);
		for (int i = 0; i < 256; i++) {
			int p = 54 + i * 4;
			bmp[p] = bmp[p + 1] = bmp[p + 2] = (byte) i;
		}
		// Concentric ridges around a random centre, so each capture looks a little different.
		double cx = WIDTH / 2.0 + RANDOM.nextInt(21) - 10;
		double cy = HEIGHT / 2.0 + RANDOM.nextInt(21) - 10;
		for (int y = 0; y < HEIGHT; y++) {
			for (int x = 0; x < WIDTH; x++) {
				double r = Math.hypot((x - cx) / 0.8, y - cy);
				int grey = r > 90 ? 255 : (Math.sin(r / 1.6) > 0 ? 60 : 220);
				bmp[HEADER_LEN + y * WIDTH + x] = (byte) grey;
			}
		}
		return bmp;
	}

	private static void putInt(byte[] b, int off, int v) {
		b[off] = (byte) v;
		b[off + 1] = (byte) (v >> 8);
		b[off + 2] = (byte) (v >> 16);
		b[off + 3] = (byte) (v >> 24);
	}
}
