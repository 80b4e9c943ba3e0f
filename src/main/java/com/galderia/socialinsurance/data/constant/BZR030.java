/*
 * Four period choices coded "0" to "3" in declaration order, so reordering the constants would
 * break ordinal matching V().
 */
package com.galderia.socialinsurance.data.constant;

public enum BZR030 {
	/**
	 * 本周
	 */
	BZ("0"),
	/**
	 * 本月
	 */
	BY("1"),
	/**
	 * 本季度
	 */
	BJD("2"),
	/**
	 * 自定义日期
	 */
	ZDYRQ("3");
	
	private BZR030(String value){
		this._value = value;
	}
	
    private String _value;
	
	public String V(){
		return _value;
	}
}
