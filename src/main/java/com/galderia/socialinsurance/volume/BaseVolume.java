package com.galderia.socialinsurance.volume;

/**
 * Shared keys and values: intent-extra keys, a preference key, a broadcast action, the JSON keys
 * and result codes of the HTTP API, and the payment types.
 */
public class BaseVolume {

	/* Intent-extra keys */
	public static final String TASKID = "TASKID";// 任务ID
	public static final String BZR068 = "BZR068";// 任务类型
	public static final String BZR071 = "BZR071";// 任务子类型
	public static final String BAB002 = "BAB002";// 区划代码
	public static final String BIG_IMG_URL = "BIG_IMG_URL";
	public static final String BIG_IMG_TITLE = "BIG_IMG_TITLE";
	public static final String PAYMENT_DETAIL = "PAYMENT_DETAIL";
	public static final String GOTO_STATISTICS_DETAILE = "GOTO_STATISTICS_DETAILE";
	public static final String STATISTICS_TIMEFILTER = "STATISTICS_TIMEFILTER";

	/* Preference key (boolean): the insurance type has an employer (单位) */
	public static final String PAYMENT_HASDW = "PAYMENT_HASDW";

	/* Payment types: 个人缴费, 家庭缴费 */
	public static final int PAYMENT_TYPE_SELF = 1;
	public static final int PAYMENT_TYPE_FAMILY = 2;

	/* Statistics time filters: 按周, 按月, 按季度 */
	public static final String STATISTICS_WEEK = "WEEK";
	public static final String STATISTICS_MONTH = "MONTH";
	public static final String STATISTICS_SEASON = "SEASON";

	/* Broadcast action: switch the main screen to the collection tab */
	public static final String GOTO_QUANMIN_COLLECT = "GOTO_QUANMIN_COLLECT";

	/* HTTP API: JSON keys and result codes */
	public static final String RESULT_CODE = "ResultCode";
	public static final String RESULT_DES = "ResultDes";
	public static final String RESULT_DATA = "ResultData";
	public static final String BUSSINESS_SUCCESS = "0000";
	public static final String BUSSINESS_FAILED = "9999";

	/* HTTP API: request form value and keys */
	public static final String RequestType = "APP";
	public static final String SESSION_ID = "SessionID";
	public static final String AGENT_ID = "AgentId";

	/* HTTP API: the "Retirement" field, 已退休 (receives) or 未退休 (pays in) */
	public static final String DETAILE_TYPE_RECEIVET = "3";
	public static final String DETAILE_TYPE_DEPOSIT = "1";

	/* HTTP API: the "AccountType" field */
	public static final String IDENTITY_TYPE_WORKER = "WORKER";
	public static final String IDENTITY_TYPE_FARMER = "FARMER";
}
