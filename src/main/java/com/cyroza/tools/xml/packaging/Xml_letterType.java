package com.cyroza.tools.xml.packaging;

/**
 * Applied only to tag names when writing. KEEP leaves field names as declared.
 */
@SuppressWarnings("all")
public enum Xml_letterType {
	SMALL,		//电文注入的属性都为小写
	CAPITAL,	//电文注入的属性都为大写
	KEEP  		//不变
}
