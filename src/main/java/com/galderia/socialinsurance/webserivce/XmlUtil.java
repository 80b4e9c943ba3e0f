package com.galderia.socialinsurance.webserivce;

import com.cyroza.tools.xml.packaging.Xml_BeanConvert;

/**
 * 返回报文解析工具
 */
public class XmlUtil {

	/**
	 * 解析返回报文，结果集按 objName 指定的类转换
	 * 
	 * @param t
	 * @param xml
	 * @param objName 结果集对象的完整类名
	 * @return xml 为空时返回 null
	 */
	public static <T> T xmlToBean(Class<T> t, String xml, String objName) {
		if (xml == null || xml.length() == 0) {
			return null;
		}
		// Upper-case reply tags match the lower-case field names only with ignoreCase. The texts are
		// Chinese, so the bytes are taken as UTF-8 whatever the platform default is.
		return Xml_BeanConvert.xmlToBean(t, xml, "UTF-8", null, true, null, objName);
	}

	/**
	 * 解析返回报文，不指定结果集类
	 * 
	 * @param t
	 * @param xml
	 * @return xml 为空时返回 null
	 */
	public static <T> T xmlToBean(Class<T> t, String xml) {
		return xmlToBean(t, xml, null);
	}
}
