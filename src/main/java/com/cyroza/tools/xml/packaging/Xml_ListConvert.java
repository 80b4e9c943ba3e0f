/*
 * Converts between XML and lists of beans by delegating each item to Xml_BeanConvert. Serializing
 * wraps each object's fields in a row element, optionally inside an outer element. Parsing reads
 * the direct children of the root that carry a given name and maps each one with elemsToArray and
 * arrayToBean.
 */
package com.cyroza.tools.xml.packaging;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

@SuppressWarnings("all")
public class Xml_ListConvert {
	/**
	 * 将对象集合转换为xml
	 * @param list
	 * @param elem
	 * @param lettype
	 */
	public static String listToXml(List list,String elem,Xml_letterType lettype) {
		// A null list gives null and an empty list gives "". Each item becomes <row>…</row> with
		// its fields named according to lettype, and the outer elem name is written exactly as
		// given.
		if (list != null) {
			StringBuffer result = new StringBuffer();
			for (Object obj : list) {
				result.append(Xml_BeanConvert.BeanToXml(obj, "row",lettype));
			}
			return StringUtil.validateNull(elem) ? result.toString() : "<" + elem
					+ ">" + result.toString() + "</" + elem + ">";
		}
		return null;

	}
	/**
	 * 将对象集合转换为xml
	 * @param list
	 * @param elem
	 */
	public static String listToXml(List list,String elem) {
		return listToXml(list, elem, Xml_letterType.KEEP);
	}

	/**
	 * 将xml转为集合
	 * @param t
	 * @param s
	 * @param sonElem
	 * @return
	 */
	public static <T> List xmlToList(Class<T> t, String s,String sonElem) {
		return xmlToList(t, s, sonElem, false);
	}
	
	/**
	 * 将xml转为集合
	 * @param t
	 * @param s
	 * @param sonElem
	 * @param ignoreCase
	 * @return
	 */
	public static <T> List xmlToList(Class<T> t, String s,String sonElem,boolean ignoreCase) {
		byte[] b = null;
		try {
			// The text is always encoded as UTF-8 bytes, whatever encoding the XML declaration
			// names.
			b = s.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		InputStream in = new ByteArrayInputStream(b);
		SAXBuilder builder = new SAXBuilder();
		// 禁用外部实体解析
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc;
		List<T> lt = new ArrayList<T>();
		try {
			doc = builder.build(in);
			Element root = doc.getRootElement();
			// Only direct children of the root with exactly this name become items; deeper matches
			// are ignored.
			List<Element> list = root.getChildren(sonElem);
			for (Element elem : list) {
				// A null objName is passed, so Object fields without ClassTarget receive their raw
				// text.
				lt.add(Xml_BeanConvert.arrayToBean(t, Xml_BeanConvert.elemsToArray(elem),ignoreCase,null));
			}	
			return lt;
		} catch (Exception e) {
			e.printStackTrace();
			// Returns whatever was collected before the failure, which is an empty list when
			// parsing itself failed.
			return lt;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	
	}
}
