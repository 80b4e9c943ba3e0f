/*
 * Carries the options for Xml_BeanConvert.xmlToBean(Class, Xml_paramBean), which reads every field
 * here except listElement and unpacks them into the seven-argument overload.
 */
package com.cyroza.tools.xml.packaging;

public class Xml_paramBean {
	
	/**
	 * When null, xmlToBean returns null without parsing.
	 */
	private String xmlstr;		 //待解析xml字符串
	
	/**
	 * Empty means the platform default charset is used to encode xmlstr.
	 */
	private String charset;   	 //编码格式
	
	/**
	 * When set, only the first child of the root with this name is mapped.
	 */
	private String sonElem;		 //根节点下的子节点
	
	private boolean receiveIgnoreCase;//解析xml忽略大小写

	/**
	 * Kept as a plain string rather than Xml_letterType.
	 */
	private String sendLetter;//报文转换类型 CAPITAL:报文注入的属性都为大写...... SMALL:报文注入的属性都为小写......

	private String listElement;//需要转换成列表的节点名称
	
	/**
	 * Class name used for Object fields that lack a ClassTarget annotation; when empty, those
	 * fields get the raw text.
	 */
	private String objectName;//将为多值转换为对象时未标记注释，并且存在的对象名称

	public String getXmlstr() {
		return xmlstr;
	}

	public void setXmlstr(String xmlstr) {
		this.xmlstr = xmlstr;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public String getSonElem() {
		return sonElem;
	}

	public void setSonElem(String sonElem) {
		this.sonElem = sonElem;
	}

	public boolean isReceiveIgnoreCase() {
		return receiveIgnoreCase;
	}

	public void setReceiveIgnoreCase(boolean receiveIgnoreCase) {
		this.receiveIgnoreCase = receiveIgnoreCase;
	}

	public String getSendLetter() {
		return sendLetter;
	}

	public void setSendLetter(String sendLetter) {
		this.sendLetter = sendLetter;
	}

	public String getListElement() {
		return listElement;
	}

	public void setListElement(String listElement) {
		this.listElement = listElement;
	}
	
	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}
	
}
