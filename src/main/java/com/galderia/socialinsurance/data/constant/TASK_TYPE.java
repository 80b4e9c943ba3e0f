/*
 * Five tasks, each with a code, a Chinese name and an operateYype equal to the code's trailing
 * digits, e.g. ZR0M007 has 7. Setters change the shared constant for all users.
 */
package com.galderia.socialinsurance.data.constant;

public enum TASK_TYPE {

	ZR0B010("ZR0B010", "社保缴费", 10), 
	ZR0M012("ZR0M012", "指纹采集", 12), 
	ZR0M007("ZR0M007", "失业签到", 7), 
	ZR0M006("ZR0M006", "退休资格认证", 6), 
	ZR0M005("ZR0M005", "全民参保和就业登记", 5);

	private String code;//业务编号

	private String name;//业务名称
	
	private int operateYype ;//操作类别
	

	private TASK_TYPE(String code, String name, int operateYype) {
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
	 * Scans values() in declaration order and returns the first name whose code equals the
	 * argument; an unknown or null code yields null.
	 */
	public static String getNameByCode(String code) {
		String name = null;
		TASK_TYPE[] vals = TASK_TYPE.values();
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
