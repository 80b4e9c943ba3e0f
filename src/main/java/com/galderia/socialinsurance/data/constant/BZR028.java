/*
 * Two states coded "0" and "1", equal to each ordinal; V() returns the code.
 */
package com.galderia.socialinsurance.data.constant;

public enum BZR028 {
	WCJZW("0"),
	YWCJZW("1");
	
	private BZR028(String value){
		this._value = value;
	}
	
    private String _value;
	
	public String V(){
		return _value;
	}
}
