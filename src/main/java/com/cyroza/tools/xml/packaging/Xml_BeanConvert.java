/*
 * Maps XML text to JavaBeans and JavaBeans back to XML by reflection over the declared fields of a
 * class and of its direct superclass. Parsing flattens the chosen element's direct children into
 * name/text pairs; an element that has children of its own is re-serialized as markup. Each pair
 * is then matched to a field by name and converted according to the field's type string. Object
 * and List fields recurse through this class and Xml_ListConvert. Serializing writes one element
 * per field, with names cased by Xml_letterType. Failures are printed and turn into null results,
 * or into fields left unset, rather than exceptions.
 */
package com.cyroza.tools.xml.packaging;

import com.cyroza.tools.xml.packaging.annotation.ClassTarget;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

@SuppressWarnings("all")
public class Xml_BeanConvert {

	/**
	 * 解析XML转化为JavaBean
	 * @param t
	 * @param param
	 * @return
	 */
	public static <T> T xmlToBean(Class<T> t,Xml_paramBean param) {
		Object obj = null;
		String objName = null;
		// A null param or a null xmlstr skips parsing entirely and returns null.
		if(param!=null && param.getXmlstr() != null){
			String xmlstr = param.getXmlstr();
			String charset = param.getCharset();
			String sonElem = param.getSonElem();
			boolean receiveIgnoreCase = param.isReceiveIgnoreCase();
			String sendLetter = param.getSendLetter();
			objName = param.getObjectName();
			
			obj = (T) xmlToBean(t, xmlstr, charset, sonElem, receiveIgnoreCase,sendLetter,objName);
		}
		return (T) obj;
	}

	
	/**
	 * 解析XML转化为JavaBean
	 * @param t
	 * @param xmlstr
	 * @return
	 */
	public static <T> T xmlToBean(Class<T> t, String xmlstr, String charset) {
		return (T) xmlToBean(t, xmlstr, charset, null);
	}

	/**
	 * 解析XML转化为JavaBean
	 * @param t
	 * @param xmlstr
	 * @return
	 */
	public static <T> T xmlToBean(Class<T> t, String xmlstr) {
		return (T) xmlToBean(t, xmlstr, null, null);
	}

	/**
	 * 解析XML转化为JavaBean
	 * @param t
	 * @param xmlstr 待解析xml字符串
	 * @param charset 编码格式
	 * @param sonElem 根节点下的子节点 不为空 只对该节点进行处理
	 * @return
	 */
	public static <T> T xmlToBean(Class<T> t, String xmlstr, String charset,
			String sonElem) {
		return xmlToBean(t, xmlstr, charset, sonElem, false,null,null);
	}

	/**
	 * 解析XML转化为JavaBean
	 * @param t
	 * @param xmlstr 待解析xml字符串
	 * @param charset 编码格式
	 * @param sonElem 根节点下的子节点 不为空 只对该节点进行处理
	 * @param ignoreCase 转换时是否忽略大小写
	 *  @param sendLetter 报文转换类型 CAPITAL:报文注入的属性都为大写...... SMALL:报文注入的属性都为小写......
	 *  @param objName 将为多值转换为对象时未标记注释，并且存在的对象名称
	 *  
	 * @return
	 */
	public static <T> T xmlToBean(Class<T> t, String xmlstr, String charset,
			String sonElem, boolean ignoreCase,String sendLetter,String objName) {
		T obj = null;
		byte[] b = null;
		// With no charset the string is encoded with the platform default charset before
		// SAXBuilder reads the bytes.
		if (StringUtil.validateNull(charset)) {
			b = xmlstr.getBytes();
		} else {
			try {
				b = xmlstr.getBytes(charset);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				return null;
			}
		}
		InputStream in = new ByteArrayInputStream(b);
		SAXBuilder builder = new SAXBuilder();
		// 禁用外部实体解析
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		try {
			Document doc = builder.build(in);
			Element root = doc.getRootElement();
			Element elem = null;
			if (StringUtil.validateNull(sonElem)) {
				elem = root;
			} else {
				// getChild returns only the first direct child of root with that name; if there is
				// none, null is returned.
				elem = root.getChild(sonElem);
			}
			if (elem == null) {
				return null;
			}
			String[][] array = elemsToArray(elem);
			obj = arrayToBean(t, array, ignoreCase,objName);
			return (T) obj;
		} catch (Exception e) {
			e.printStackTrace();
			return (T) obj;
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

	/**
	 * 转换xml字节码元数据为Bean
	 * @param t bean对象
	 * @param array xml字节码元数据
	 * @param ignoreCase 标念是否忽略大小写
	 * @param objName 将为多值转换为对象时未标记注释，并且存在的对象名称
	 * @return
	 * @throws ClassNotFoundException
	 */
	public static <T> T arrayToBean(Class<T> t, String[][] array,
			boolean ignoreCase,String objName) throws ClassNotFoundException {
		T m = null;
		Field[] fields = null;
		Field[] superfields = null;
		try {
			// newInstance needs an accessible no-argument constructor; if it fails, m stays null
			// and the field setting that follows cannot succeed.
			m = t.newInstance();
			fields = t.getDeclaredFields();
			superfields = t.getSuperclass().getDeclaredFields();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Superclass fields are filled before the class's own fields; for a class that extends
		// Object directly, the superclass contributes no fields.
		fillBeanFields(superfields, array, m, ignoreCase,objName);
		fillBeanFields(fields, array, m, ignoreCase,objName);
		return (T) m;
	}

	private static <T> T fillBeanFields(Field[] fields, String[][] array,
			T beanObj, boolean ignoreCase,String objName) {
		for (Field f : fields) {
			// Every field is checked against every pair, so a repeated element name sets the field
			// again and the last occurrence wins; elements with no matching field are ignored.
			for (String[] str : array) {
				if (toEquals(ignoreCase, f.getName(), str[0])) {
					try {
						setProperties(beanObj, f, f.getName(), str[1],objName);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}
	
	private static Object putValueType(String string, String string2) {
		return null;
	}
	
	private static boolean toEquals(boolean ignoreCase, String name, String elem){
		return ignoreCase ? name.equalsIgnoreCase(elem)
				: name.equals(elem);
	}

	private static <T> void setProperties(T entity, Field f,
			String propertyName, Object value,String objName)
			throws IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {
		// The type string comes from Class.toString: "int" for primitives, "class
		// java.lang.String" for classes and "interface java.util.List" for interfaces.
		Object parameter = returnType(f,f.getType().toString(), value,objName);// 获得参数
		f.setAccessible(true);
		f.set(entity, parameter);
	}

	private static Object returnType(Field f,String type, Object value,String objName) {
		Object o = null;
		// Empty text and unlisted types leave o null; setting null into a primitive field makes
		// Field.set throw IllegalArgumentException, which fillBeanFields prints, so the field
		// keeps its default value.
		if (value != null && !StringUtil.validateNull(value.toString())) {
			if ("short".equalsIgnoreCase(type)) {
				o = new Short(value.toString());
			} else if ("int".equalsIgnoreCase(type)) {
				o = Integer.parseInt(value.toString());
			} else if ("long".equalsIgnoreCase(type)) {
				o = Long.parseLong(value.toString());
			} else if ("float".equalsIgnoreCase(type)) {
				o = Float.parseFloat(value.toString());
			} else if ("double".equalsIgnoreCase(type)) {
				o = Double.parseDouble(value.toString());
			} else if ("boolean".equalsIgnoreCase(type)) {
				o = Boolean.parseBoolean(value.toString());
			} else if ("class java.lang.String".equalsIgnoreCase(type)) {
				o = value.toString();
			} else if ("class java.util.Date".equalsIgnoreCase(type)) {
				o = getStringToDate(value.toString());
			} else if ("class java.lang.Object".equalsIgnoreCase(type)) {
				// For a field declared as Object, the ClassTarget name is tried first, then
				// objName, as a class to parse the text into; with neither, the raw text is
				// stored.
				ClassTarget ctt = f.getAnnotation(ClassTarget.class);
				if (ctt != null) {
					o = xmlConvObj(ctt.name(), value.toString());
				} else {
					if (!StringUtil.validateNull(objName)) {
						o = xmlConvObj(objName, value.toString());
					} else {
						o = value.toString();
					}
				}
				
			} else if ("class java.lang.Integer".equalsIgnoreCase(type)) {
				o = Integer.parseInt(value.toString());
			}else if ("class java.lang.Double".equalsIgnoreCase(type)) {
				o = Double.parseDouble(value.toString());
			}else if ("class java.lang.Long".equalsIgnoreCase(type)) {
				o = Long.parseLong(value.toString());
			}else if ("interface java.util.List".equalsIgnoreCase(type)) {
				ClassTarget ctt = f.getAnnotation(ClassTarget.class);
				if (ctt != null) {
					// With a ClassTarget annotation the text is parsed as a list of that class
					// with case-insensitive matching; without it, or when the class is not found,
					// the result is a one-element list holding the raw text.
					try {
						Class clazz = Class.forName(ctt.name());
						return Xml_ListConvert.xmlToList(clazz, value.toString(), null, true);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
				List<Object> list = new ArrayList<Object>();
				list.add(value);
				o = list;
			}
		}
		return o;
	}
	
	/**
	 * 将xml转换为指定的对象
	 * @param name
	 * @param value
	 * @return
	 */
	private static Object xmlConvObj(String name, String value) {
		Object o = null;
		try {
			Class clazz = Class.forName(name);
			// The nested parse always uses UTF-8, case-insensitive matching and "list" as the
			// objName for its own Object fields.
			o = xmlToBean(clazz, value, "utf-8", null, true,null,"list");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return o;
	}

	/**
	 * 子节点根节点带有一级子节点写入数组，如果还有子节点 需要递归调用getSubElemAllText方法
	 * @param son_elems
	 * @return
	 */
	public static String[][] elemsToArray(Element son_elems) {
		// Each direct child becomes one [name, value] row in document order. A leaf child gives
		// its text. A child with children gives rebuilt markup: <a><b>1</b></a> becomes ["a",
		// "<a><b>1</b></a>"].
		List<Element> son_elem = son_elems.getChildren();
		String[][] array = new String[son_elem.size()][2];
		for (int i = 0; i < array.length; i++) {
			array[i][0] = son_elem.get(i).getName();
			if (son_elem.get(i).getChildren().size()>0) {
				array[i][1] = getSubElemAllText(son_elem.get(i));
			}else{
				array[i][1] = son_elem.get(i).getText();
			}
		}

		return array;
	}

	/**
	 * 获取子节点所有value
	 * @param son_elems
	 * @return
	 */
	private static String  getSubElemAllText(Element son_elems) {
		String ename = son_elems.getName();
		List<Element> son_elem = son_elems.getChildren();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < son_elem.size(); i++) {
			String name = son_elem.get(i).getName();
			// Escaping the leaf text keeps characters such as & and < valid when the rebuilt
			// markup is parsed again by a nested conversion.
			String text = new XMLOutputter().escapeElementEntities(son_elem.get(i).getText());
			if (son_elem.get(i).getChildren().size()>0) {
					// Nested children are rebuilt recursively. Only element names and leaf text
					// are kept, so attributes and text placed beside child elements are lost.
					sb.append(getSubElemAllText(son_elem.get(i)));
			}else{
				sb.append("<"+name+">"+text+"</"+name+">");
			}
		}
		return "<"+ename+">"+sb.toString()+"</"+ename+">";
	}

	/**
	 * Bean转换xml字符串
	 * @param head
	 * @param data
	 * @param root
	 */
	public static <T> String bankXml(T head, T data, String root) {
		// Produces root, then HEAD holding head's fields, then DATA holding data's fields, with
		// every name kept exactly as declared.
		String headStr = BeanToXml(head, "HEAD");
		String dataStr = BeanToXml(data, "DATA");
		return xmlStr(headStr + dataStr, root,Xml_letterType.KEEP);
	}

	/**
	 * Bean转换xml字符串
	 * @param t
	 * @param elem
	 */
	public static <T> String BeanToXml(T t, String elem) {
		return BeanToXml(t, elem, Xml_letterType.KEEP);
	}
	
	/**
	 * Bean转换xml字符串
	 * @param t
	 * @param elem
	 * @return
	 */
	public static <T> String BeanToXml(T t, String elem,Xml_letterType lettype) {
		Field[] fields = t.getClass().getDeclaredFields();
		// The check looks only at the object's own class, so a class with no declared fields gives
		// null even when its superclass has fields.
		if (fields.length == 0) {
			return null;
		}
		Field[] super_fields = t.getClass().getSuperclass()
				.getDeclaredFields();
		AccessibleObject.setAccessible(fields, true);
		AccessibleObject.setAccessible(super_fields, true);
		StringBuffer xml = new StringBuffer();
		
		try {
			// The class's own fields are written before the superclass fields, the reverse of the
			// order arrayToBean fills them in.
			for (Field f : fields) {
				appStrBuf(xml, t, f,lettype);
			}
			for (Field f : super_fields) {
				appStrBuf(xml, t, f,lettype);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return xmlStr(xml.toString(), elem,lettype);
	}


	private static String xmlStr(String xml, String elem,Xml_letterType lettype) {
		// A null or empty elem returns the field elements unwrapped; Object fields and
		// Xml_ListConvert use this to inline nested content.
		if (!StringUtil.validateNull(elem)) {
			xml = "<"+getLtterType(lettype, elem)+">\n" + xml + "</"+getLtterType(lettype, elem)+">\n";
		}
		return xml;
	}

	private static <T> void appStrBuf(StringBuffer xml, T t, Field f,Xml_letterType lettype)
			throws IllegalArgumentException, IllegalAccessException {
		xml.append("<"+getLtterType(lettype,  f.getName())+">");
		// A null field value still produces an empty element such as <name></name>.
		if (f.get(t) != null) {
			xml.append(convertFieldsType(t, f,lettype));
		}
		xml.append("</"+getLtterType(lettype,  f.getName())+">\n");// 写入属性
	}

	/**
	 * 获取报文属性注入类型  
	 * @param lettype
	 * @param str
	 * @return
	 */
	private static String getLtterType(Xml_letterType lettype,String str){
		switch (lettype) {
		case SMALL:
			str = str.toLowerCase();
			break;
		case CAPITAL:	
			str = str.toUpperCase();
			break;
		default:
			break;
		}
		return str;
	}
	
	/**
	 * 获取属性值转换字符类型
	 * @param t
	 * @param f
	 * @return
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 */
	private static <T> String convertFieldsType(T t, Field f,Xml_letterType lettype) 
			throws IllegalArgumentException, IllegalAccessException {
		String formtData= "";
		if (f.getType().toString().equals("class java.util.Date")) {
			// Dates become yyyy-MM-dd, the same pattern getStringToDate parses. List values expand
			// to row elements with no wrapper, and Object values inline their fields. Any other
			// value uses toString with XML escaping.
			formtData = getFormtData((Date) f.get(t));
		} else if (f.getType().toString().equals("interface java.util.List")) {
			List list = (List) f.get(t);
			formtData = Xml_ListConvert.listToXml(list, null,lettype);
		} else if (f.getType().toString().equals("class java.lang.Object")) {
			Object obj = f.get(t);
			formtData = BeanToXml(obj, null,lettype);
		} else {
			formtData = new XMLOutputter().escapeElementEntities(f.get(t).toString());
		}
		return formtData;
	}
	
	private static Date getStringToDate(String dateStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	private static String getFormtData(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = sdf.format(date);
		// For four-digit years the formatted text is exactly 10 characters long, so the substring
		// keeps the whole date.
		return dateStr.substring(0, 10);
	}

	public static void main(String[] args) {
		
	}
}
