/*
 * Six tasks like TASK_TYPE, in a different order and with ZR0M014 added. ZR0M007 and ZR0M014 share
 * the name 失业签到, so a name does not identify one code. operateYype equals the code's trailing
 * digits.
 */
package com.galderia.socialinsurance.data.constant;

public enum YWTJ_TYPE {

	ZR0M012("ZR0M012", "指纹采集", 12), 
	ZR0M007("ZR0M007", "失业签到", 7), 
	ZR0B010("ZR0B010", "社保缴费", 10),
	ZR0M006("ZR0M006", "退休资格认证", 6), 
	ZR0M014("ZR0M014", "失业签到", 14), 
	ZR0M005("ZR0M005", "全民参保和就业登记", 5);

	private String code;//业务编号

	private String name;//业务名称
	
	private int operateYype ;//操作类别
	

	private YWTJ_TYPE(String code, String name, int operateYype) {
		this.code = code;
		this.name = name;
		this.setOperateYype(operateYype);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Linear scan that returns the first matching code's name, or null when none matches;
	 * getNameByCode("ZR0M014") gives 失业签到.
	 */
	public static String getNameByCode(String code) {
		String name = null;
		YWTJ_TYPE[] vals = YWTJ_TYPE.values();
		for (int i = 0; i < vals.length; i++) {
			if (vals[i].getCode().equals(code)) {
				name = vals[i].getName();
				break;
			}
		}
		return name;
	}

	public int getOperateYype() {
		return operateYype;
	}

	public void setOperateYype(int operateYype) {
		this.operateYype = operateYype;
	}

	 
}
