/*
 * Makes the USB block device nodes readable and writable by all by running chmod 666 through su.
 * It tries for up to ten rounds, pausing 100 ms between them, until a round sends the command.
 */
package com.galderia.socialinsurance.activity.fingerUsbNew;

import java.io.DataOutputStream;
import java.io.File;

/**
 * 描述指纹基本操作
 * 
 */
public class NewFingerPrinter {
	/**
	 * 获取ROOT权限
	 */
	public static boolean GiveROOTRight() {
		boolean GetRight = false;
		int DelayTime = 10;
		do {
			DelayTime--;
			// Only the first two letters of devlist are used, so the paths checked are
			// /dev/block/sda and /dev/block/sdb.
			for (int i = 0; i < 2; i++) {
				String devlist = "abcdefghijk";
				String filePath = "/dev/block/sd" + devlist.substring(i, i + 1);
				File file = new File(filePath);
				if (file.exists()) {

					Process process = null;
					try {
						// 切换到root帐号

						process = Runtime.getRuntime().exec("su");
						DataOutputStream os = new DataOutputStream(process.getOutputStream());

						String strwellcom = "chmod 666  " + filePath + "\n";
						os.writeBytes(strwellcom);
						os.writeBytes("exit\n");
						os.flush();
						// Set once the commands are written, before the shell's exit status is
						// known.
						GetRight = true;
						os.close();
						process.waitFor();
					} catch (Exception e) {
					} finally {
						if (process != null) {
							process.destroy();
						}
					}
				}
			}
			if (GetRight) {
				GetRight = true;
				break;
			} else {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		} while (DelayTime != 0);
		return GetRight;
	}
}
