/*
 * Each call opens the same private preferences file by name and reads or writes one key. Writes
 * use commit, so they are on disk when the call returns.
 */
package com.galderia.socialinsurance.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All settings live in one SharedPreferences file. Setting a null string removes the key, so a
 * later read gets the caller's default.
 */
public class PreferencesUtil {
	/**
	 * Renaming this moves every setting to a new, empty file, and reads then fall back to their
	 * defaults.
	 */
	private static final String PREFERENCE_NAME = "socialinsurance_preferences";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getPreferenceBooleanData(Context context, String key, boolean defValue) {
		return getPreferences(context).getBoolean(key, defValue);
	}

	public static String getPreferenceStringData(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	public static void setPreferenceBooleanData(Context context, String key, boolean value) {
		// commit() blocks until the write finishes, unlike apply(), so a main-thread caller waits
		// for disk.
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static void setPreferenceStringData(Context context, String key, String value) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		if (value == null) {
			editor.remove(key);
		} else {
			editor.putString(key, value);
		}
		editor.commit();
	}
}
