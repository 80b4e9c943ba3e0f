package com.galderia.socialinsurance.data;

import java.io.Serializable;

/**
 * 所有数据对象的基类。
 * Declares no fields, not even serialVersionUID: the XML packaging also walks the superclass's
 * declared fields and would write each of them as an element.
 */
@SuppressWarnings("serial")
public class BaseData implements Serializable {

}
