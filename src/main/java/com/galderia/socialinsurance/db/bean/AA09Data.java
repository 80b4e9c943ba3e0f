/*
 * Plain holder for one AA09 row: five string fields named like DBContent.AA09.Columns, with
 * getters and setters and no validation.
 */
package com.galderia.socialinsurance.db.bean;

public class AA09Data {
	private String AAZ094;
	private String AAA100;
	private String AAA101;
	private String AAA104;
	private String BAE008;

	public AA09Data() {
	}

	/**
	 * Stores the arguments in declaration order. The no-argument constructor instead leaves every
	 * field null until a setter is called.
	 */
	public AA09Data(String aAZ094, String aAA100, String aAA101,
			String aAA104, String bAE008) {
		super();

		this.AAZ094 = aAZ094;
		this.AAA100 = aAA100;
		this.AAA101 = aAA101;
		this.AAA104 = aAA104;
		this.BAE008 = bAE008;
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

	public String getAAA101() {
		return AAA101;
	}

	public void setAAA101(String aAA101) {
		AAA101 = aAA101;
	}

	public String getAAA104() {
		return AAA104;
	}

	public void setAAA104(String aAA104) {
		AAA104 = aAA104;
	}

	public String getBAE008() {
		return BAE008;
	}

	public void setBAE008(String bAE008) {
		BAE008 = bAE008;
	}

}
