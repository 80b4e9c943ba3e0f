package com.galderia.socialinsurance.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the code-table databases shipped in assets into the app's files directory, where the
 * DAOs open them.
 */
public class SDCardUtil {
	private Context mContext;

	public SDCardUtil(Context context) {
		this.mContext = context;
	}

	/**
	 * Copies assets/fileName to getFilesDir()/fileName when that file is missing. An existing file
	 * is kept, since the app adds its own tables to it.
	 */
	public void writeToSD(String fileName) {
		File target = new File(mContext.getFilesDir(), fileName);
		if (target.exists()) {
			return;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = mContext.getAssets().open(fileName);
			out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			// A partial copy is removed so the next start tries again.
			target.delete();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
