/*
 * Returns true only for a Xiaomi device on release 4.2.1 or a ZTE device on 4.1.2, compared as
 * exact, case-sensitive strings.
 */
package com.zenvozo.verify;

import android.os.Build;

public class DeviceDependency {

	
	/**
	 * 根据厂商和系统版本判断该机型是否需要使用安全方式
	 * */
	public static boolean shouldUseSecure ()
	{
		if(Build.MANUFACTURER.equals("Xiaomi"))
		{
			if(Build.VERSION.RELEASE.equals("4.2.1"))
				return true;

		}
		else if(Build.MANUFACTURER.equals("ZTE"))
		{
			if(Build.VERSION.RELEASE.equals("4.1.2"))
				return true;
		}
		return false;
		
		
	}
}
