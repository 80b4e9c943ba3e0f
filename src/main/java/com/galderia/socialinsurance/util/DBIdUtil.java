/*
 * Produces a primary-key string from a random UUID with its hyphens removed, leaving 32
 * hexadecimal characters.
 */
package com.galderia.socialinsurance.util;

import java.util.UUID;

public class DBIdUtil {
	/**
	 * 自动生成id长度
	 */
	private static final int ID_LENGTH = 32;
	
	/**
	 * 返回唯一标识32位ID
	 * @return
	 */
	public static String getDbPrimaryKey(){
		String primaryKey = "";
		try {
			primaryKey = UUID.randomUUID().toString().replace("-", "");
			if(primaryKey != ""){
				if(primaryKey.length() == ID_LENGTH){
					return primaryKey;
				}
			}
		} catch (Exception e) {
		}
		return primaryKey;
	}
	
}
