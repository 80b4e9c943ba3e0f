package com.cyroza.tools.xml.packaging.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记对象或列表属性转换时使用的类名（Xml_BeanConvert 通过反射读取）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ClassTarget {
	/**
	 * 目标类的完整类名
	 */
	String name();
}
