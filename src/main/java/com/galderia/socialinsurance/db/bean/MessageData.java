/*
 * Plain holder of one message's values, with a getter and setter per field and no logic. The
 * setters only store their argument, so nothing checks notice_isRead or the format of the strings.
 */
package com.galderia.socialinsurance.db.bean;

import java.io.Serializable;

/**
 * One pushed message, one PUSH_MESSAGE row. notice_isRead is READ (0) or UNREAD (1).
 */
public class MessageData implements Serializable {
	/**
	 * The version number is fixed at 1, so Java serialization keeps accepting earlier streams
	 * while field names and types still fit.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A plain int, so an object built but never filled from a row has id 0.
	 */
	private int id;
	private String title;
	private String description;
	private String bzr029;
	/** 发布人 */
	private String aae011;
	/** 发布时间 */
	private String aae036;
	private String version;
	private String url;
	/**
	 * Defaults to 0, which the class comment gives as READ, so a new object counts as read until
	 * it is set.
	 */
	private int notice_isRead;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBzr029() {
		return bzr029;
	}

	public void setBzr029(String bzr029) {
		this.bzr029 = bzr029;
	}

	public String getAae011() {
		return aae011;
	}

	public void setAae011(String aae011) {
		this.aae011 = aae011;
	}

	public String getAae036() {
		return aae036;
	}

	public void setAae036(String aae036) {
		this.aae036 = aae036;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getNotice_isRead() {
		return notice_isRead;
	}

	public void setNotice_isRead(int notice_isRead) {
		this.notice_isRead = notice_isRead;
	}
}
