/*
 * Plain holder for one AA10 row: fourteen string fields whose names match DBContent.AA10.Columns
 * one for one, exposed through getters and setters. Nothing here checks or converts values, so
 * each is kept exactly as the string passed in, null included.
 */
package com.galderia.socialinsurance.db.bean;

public class AA10Data {
	/**
	 * Field order follows DBContent.AA10.Columns, which makes the long constructor's argument
	 * order easy to check against the column list.
	 */
	private String AAZ093;
	private String AAZ094;
	private String AAA100;
	private String AAA102;
	private String AAA103;
	private String AAE030;
	private String AAE031;
	private String BAZ030;
	private String AAE013;
	private String BAE008;
	private String AAE100;
	private String AAA181;
	private String AAA182;
	private String AAA183;

	/**
	 * Leaves all fourteen fields null; callers fill them through setters.
	 */
	public AA10Data() {
	}

	/**
	 * Takes the fourteen values by position, in the same order as the fields. All are Strings, so
	 * swapping two arguments still compiles and stores the values in the wrong fields.
	 */
	public AA10Data(String aAZ093, String aAZ094, String aAA100,
			String aAA102, String aAA103, String aAE030, String aAE031,
			String bAZ030, String aAE013, String bAE008, String aAE100,
			String aAA181, String aAA182, String aAA183) {
		super();

		this.AAZ093 = aAZ093;
		this.AAZ094 = aAZ094;
		this.AAA100 = aAA100;
		this.AAA102 = aAA102;
		this.AAA103 = aAA103;
		this.AAE030 = aAE030;
		this.AAE031 = aAE031;
		this.BAZ030 = bAZ030;
		this.AAE013 = aAE013;
		this.BAE008 = bAE008;
		this.AAE100 = aAE100;
		this.AAA181 = aAA181;
		this.AAA182 = aAA182;
		this.AAA183 = aAA183;
	}

	public String getAAZ093() {
		return AAZ093;
	}

	public void setAAZ093(String aAZ093) {
		AAZ093 = aAZ093;
	}

	public String getAAZ094() {
		return AAZ094;
	}

	public void setAAZ094(String aAZ094) {
		AAZ094 = aAZ094;
	}

	public String getAAA100() {
		return AAA100;
	}

	public void setAAA100(String aAA100) {
		AAA100 = aAA100;
	}

	public String getAAA102() {
		return AAA102;
	}

	public void setAAA102(String aAA102) {
		AAA102 = aAA102;
	}

	public String getAAA103() {
		return AAA103;
	}

	public void setAAA103(String aAA103) {
		AAA103 = aAA103;
	}

	public String getAAE030() {
		return AAE030;
	}

	public void setAAE030(String aAE030) {
		AAE030 = aAE030;
	}

	public String getAAE031() {
		return AAE031;
	}

	public void setAAE031(String aAE031) {
		AAE031 = aAE031;
	}

	public String getBAZ030() {
		return BAZ030;
	}

	public void setBAZ030(String bAZ030) {
		BAZ030 = bAZ030;
	}

	public String getAAE013() {
		return AAE013;
	}

	public void setAAE013(String aAE013) {
		AAE013 = aAE013;
	}

	public String getBAE008() {
		return BAE008;
	}

	public void setBAE008(String bAE008) {
		BAE008 = bAE008;
	}

	public String getAAE100() {
		return AAE100;
	}

	public void setAAE100(String aAE100) {
		AAE100 = aAE100;
	}

	public String getAAA181() {
		return AAA181;
	}

	public void setAAA181(String aAA181) {
		AAA181 = aAA181;
	}

	public String getAAA182() {
		return AAA182;
	}

	public void setAAA182(String aAA182) {
		AAA182 = aAA182;
	}

	public String getAAA183() {
		return AAA183;
	}

	public void setAAA183(String aAA183) {
		AAA183 = aAA183;
	}

}
