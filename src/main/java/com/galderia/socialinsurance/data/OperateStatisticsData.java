/*
 * Holds five strings describing one recorded operation, set and read through plain accessors with
 * no checks.
 */
package com.galderia.socialinsurance.data;

public class OperateStatisticsData extends BaseData{
	private static final long serialVersionUID = 1L;
	/**
	 * No field here has an initializer, so every getter returns null until its setter runs, and
	 * callers that concatenate or compare these values must allow for that.
	 */
	private String operateSum;		//业务名字
	private String operateName;		//姓名
	private String operateIDCard;	//身份证号码
	private String operateInsuranceId;	//保险号
	/**
	 * The time is kept as text, so sorting by it depends on whatever format the setter was given.
	 */
	private String operateTime;

	public String getOperateSum() {
		return operateSum;
	}

	public void setOperateSum(String operateSum) {
		this.operateSum = operateSum;
	}

	public String getOperateName() {
		return operateName;
	}

	public void setOperateName(String operateName) {
		this.operateName = operateName;
	}

	public String getOperateIDCard() {
		return operateIDCard;
	}

	public void setOperateIDCard(String operateIDCard) {
		this.operateIDCard = operateIDCard;
	}

	public String getOperateInsuranceId() {
		return operateInsuranceId;
	}

	public void setOperateInsuranceId(String operateInsuranceId) {
		this.operateInsuranceId = operateInsuranceId;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
	
}
