/*
 * Holds three strings and four Double values, aae239, bkc004, bkc014 and bkc061, through plain
 * accessors with no conversion.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/** 
 * @Title: Zr0q007OutListDTO.java 
 * @Description: 养老保险
 * @input: Zr0q007OutListDTO
 */
public class Zr0q007OutListDTO extends BaseData {

	private String aaa027;
	private String aaa119;
	private String aae140;
	/**
	 * Double wrappers start as null, so unboxing an unset one throws NullPointerException. Sums in
	 * binary floating point can also drift: 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private Double aae239;
	private Double bkc004;
	private Double bkc014;
	private Double bkc061;
	public String getAaa027() {
		return aaa027;
	}
	public String getAaa119() {
		return aaa119;
	}
	public String getAae140() {
		return aae140;
	}
	public Double getAae239() {
		return aae239;
	}
	public Double getBkc004() {
		return bkc004;
	}
	public Double getBkc014() {
		return bkc014;
	}
	public Double getBkc061() {
		return bkc061;
	}
	public void setAaa027(String aaa027) {
		this.aaa027 = aaa027;
	}
	public void setAaa119(String aaa119) {
		this.aaa119 = aaa119;
	}
	public void setAae140(String aae140) {
		this.aae140 = aae140;
	}
	public void setAae239(Double aae239) {
		this.aae239 = aae239;
	}
	public void setBkc004(Double bkc004) {
		this.bkc004 = bkc004;
	}
	public void setBkc014(Double bkc014) {
		this.bkc014 = bkc014;
	}
	public void setBkc061(Double bkc061) {
		this.bkc061 = bkc061;
	}
	
	
}
