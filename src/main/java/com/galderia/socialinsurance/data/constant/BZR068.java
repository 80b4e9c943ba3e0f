/*
 * Task codes whose five strings and labels match TASK_TYPE's constants, which also carry
 * operateYype numbers; each value equals its name after the BZR068_ prefix.
 */
package com.galderia.socialinsurance.data.constant;

public class BZR068 {
	/**
	 * 全民参保和就业登记
	 */
	public static final String BZR068_ZR0M005 = "ZR0M005";

	/**
	 * 退休资格认证
	 */
	public static final String BZR068_ZR0M006 = "ZR0M006";

	/**
	 * 失业签到
	 */
	public static final String BZR068_ZR0M007 = "ZR0M007";

	/**
	 * 指纹采集
	 */
	public static final String BZR068_ZR0M012 = "ZR0M012";

	/**
	 * 社保缴费
	 */
	public static final String BZR068_ZR0B010 = "ZR0B010";
	
}
