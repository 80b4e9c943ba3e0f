/*
 * Exposes native fingerprint matching, feature and template routines, backed by a library loaded
 * once when the class is initialized.
 */
package com.zenvozo.verify;

public class GfpVerifyWell {
	static {
		// If the library cannot be loaded, class initialization fails with UnsatisfiedLinkError,
		// so none of these methods can run.
		System.loadLibrary("gfp_v30_for_android");
	}

	public native int FPMatch(String strMB, String strTZ, int nSecLevel);

	public native String FPGetFeature(String strImage, int nImageLen,
									  int nGetMode, int nSecMode);

	public native int AgloVerify(byte[] data, int length);

	public native String FPGetTemplate(String strFeature1, String strFeature2, String strFeature3);
}
