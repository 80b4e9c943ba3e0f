/*
 * Defines a fixed pair of menu entries. Each entry carries a type code, a display name, a drawable
 * icon id and the fully qualified class name of the activity it opens.
 */
package com.galderia.socialinsurance.data.yyt;

import com.zendeza.syx.socialinsurance.R;

public enum DrugTypeData {

	/**
	 * Both constants share the same type code, icon and class path, so only the display name tells
	 * them apart.
	 */
	YYT_DRUGSEL("0105", "药品目录查询", R.drawable.app_facepay,
			"com.galderia.socialinsurance.activity.yyt.DrugdirectoryActivity"),
	YYT_DIAGNOSIS("0105", "诊疗项查询", R.drawable.app_facepay,
			"com.galderia.socialinsurance.activity.yyt.DrugdirectoryActivity");

	private String operateType;
	private String operateName;
	private int operateIconID;
	private String classPath;

	private DrugTypeData(String operateType, String operateName,
			int operateIconID, String classPath) {
		this.operateType = operateType;
		this.operateName = operateName;
		this.operateIconID = operateIconID;
		this.classPath = classPath;
	}

	public String getOperateType() {
		return operateType;
	}

	/**
	 * Setters change the single shared enum constant, so a new value is seen everywhere the
	 * constant is used, including lists built by YYDataSet.
	 */
	public void setOperateType(String operateType) {
		this.operateType = operateType;
	}

	public String getOperateName() {
		return operateName;
	}

	public void setOperateName(String operateName) {
		this.operateName = operateName;
	}

	public int getOperateIconID() {
		return operateIconID;
	}

	public void setOperateIconID(int operateIconID) {
		this.operateIconID = operateIconID;
	}

	public String getClassPath() {
		return classPath;
	}

	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

}
