/*
 * Holds the fixed key string that JLSBPlugin uses to encrypt order and amount values.
 */
package com.galderia.socialinsurance.pos.equipment;

public class AppData {

	private final String AMOUNT_KEY = "11111111111111111111111111111111";

	public String getAMOUNT_KEY(){
		return AMOUNT_KEY;
	}


}
