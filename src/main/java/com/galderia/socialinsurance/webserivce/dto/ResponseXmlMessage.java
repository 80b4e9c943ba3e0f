/*
 * Holds the values of one reply as a mutable bean: the echoed request fields, a result payload in
 * resultset, and the outcome in return_code and return_msg. It mirrors RequestXmlMessage field by
 * field for aab301 through bae140 and username, leaves out that class's Object param, and adds the
 * three result fields. All members are plain accessors, so fields can be filled and read in any
 * order, and none is validated or derived from another.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

/**
 * Unlike RequestXmlMessage, msgfmt has no initial value here, so every field, msgfmt included, is
 * null until it is set.
 */
public class ResponseXmlMessage extends BaseData {
    /**
     * 地址编号
     */
    private String aab301;
    /**
     * 单位编号
     */
    private String aaa039;
    /**
     * 险种编号
     */
    private String aae009;
    /**
     * 责任编号
     */
    private String aae010;
    /**
     * 地区编号
     */
    private String areacode;
    /**
     * 个人编号
     */
    private String bac060;
    /**
     * 结算类型
     */
    private String bae071;
    /**
     * 网报记录编号
     */
    private String bae362;
    /**
     * 交易方式
     */
    private String bce003;
    /**
     * 交易代码
     */
    private String bce002;
    /**
     * 交易接口代码
     */
    private String btutype;
    /**
     * 电文表示
     */
    private String msgfmt ;
    /**
     * 自定义参数1
     */
    private String param1;
    /**
     * 自定义参数2
     */
    private String param2;
    /**
     * 自定义参数3
     */
    private String param3;
    /**
     * 唯一流水号
     */
    private String request_sn;
    /**
     * 业务日期
     */
    private String bab007;

    /**
     * 费款所属期
     */
    private String bae140;

    /**
     * 查询结果
     */
    private Object resultset;
    /**
     * 返回状态码
     */
    private String return_code;
    /**
     * 返回信息
     */
    private String return_msg;

    /**
     * username has no descriptive comment, unlike the fields around it. It matches the request
     * class's username field, with the same name and the same String type.
     */
    private String username;

    public String getAaa039() {
        return aaa039;
    }

    public void setAaa039(String aaa039) {
        this.aaa039 = aaa039;
    }

    public String getAab301() {
        return aab301;
    }

    public void setAab301(String aab301) {
        this.aab301 = aab301;
    }

    public String getAae009() {
        return aae009;
    }

    public void setAae009(String aae009) {
        this.aae009 = aae009;
    }

    public String getAae010() {
        return aae010;
    }

    public void setAae010(String aae010) {
        this.aae010 = aae010;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getBac060() {
        return bac060;
    }

    public void setBac060(String bac060) {
        this.bac060 = bac060;
    }

    public String getBae071() {
        return bae071;
    }

    public void setBae071(String bae071) {
        this.bae071 = bae071;
    }

    public String getBae362() {
        return bae362;
    }

    public void setBae362(String bae362) {
        this.bae362 = bae362;
    }

    public String getBce003() {
        return bce003;
    }

    public void setBce003(String bce003) {
        this.bce003 = bce003;
    }

    public String getBce002() {
        return bce002;
    }

    public void setBce002(String bce002) {
        this.bce002 = bce002;
    }

    public String getBtutype() {
        return btutype;
    }

    public void setBtutype(String btutype) {
        this.btutype = btutype;
    }

    /**
     * Returns null on a new object, because this class does not carry the request's "ZYTSI"
     * preset. A reply has a message format only if something calls setMsgfmt.
     */
    public String getMsgfmt() {
        return msgfmt;
    }

    public void setMsgfmt(String msgfmt) {
        this.msgfmt = msgfmt;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getParam3() {
        return param3;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public String getRequest_sn() {
        return request_sn;
    }

    public void setRequest_sn(String request_sn) {
        this.request_sn = request_sn;
    }

    /**
     * resultset is typed Object, so its content type is fixed only by whoever calls setResultset.
     * Readers must cast to that same type, and a mismatch shows up only at runtime as
     * ClassCastException.
     */
    public Object getResultset() {
        return resultset;
    }

    public void setResultset(Object resultset) {
        this.resultset = resultset;
    }

    /**
     * return_code is a String, so outcomes must be compared with equals rather than ==. A null
     * code means no code was set, not any particular status.
     */
    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBab007() {
        return bab007;
    }

    public void setBab007(String bab007) {
        this.bab007 = bab007;
    }

    public String getBae140() {
        return bae140;
    }

    public void setBae140(String bae140) {
        this.bae140 = bae140;
    }
}
