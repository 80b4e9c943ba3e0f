/*
 * Five menu entries, each with an operate type from YWTJ_TYPE, a display name, a drawable resource
 * id and a fully qualified activity class name. Three entries share the InsourceCheckActivity
 * class name, so only their operate types and names tell them apart. DataSet lists the entries in
 * its own order, not in declaration order.
 */
package com.galderia.socialinsurance.data;

import com.galderia.socialinsurance.data.constant.YWTJ_TYPE;
import com.zendeza.syx.socialinsurance.R;

public enum InsuranceTypeData {
    
    /**
     * Two names here are fixed strings and the others come from YWTJ_TYPE.getName(), so only the
     * latter change with YWTJ_TYPE.
     */
    INSURANCE_REGISTRATION(YWTJ_TYPE.ZR0M005.getOperateYype(),"全民参保和就业登记",R.drawable.newsflash_2,"com.galderia.socialinsurance.activity.APSocialInsuranceRegistration.SocialInsuranceRegistration"),
    ENDOWMENT(YWTJ_TYPE.ZR0M014.getOperateYype(),"社保政策文件",R.drawable.kuang2,"com.galderia.socialinsurance.activity.baseApp.SysInfoListActivity"),
    MedicalInsurance(YWTJ_TYPE.ZR0M007.getOperateYype(),YWTJ_TYPE.ZR0M007.getName(),R.drawable.kuang3,"com.galderia.socialinsurance.activity.baseApp.InsourceCheckActivity"),
    UnemploymentInsurance(YWTJ_TYPE.ZR0M012.getOperateYype(),YWTJ_TYPE.ZR0M012.getName(),R.drawable.kuang1,"com.galderia.socialinsurance.activity.baseApp.InsourceCheckActivity"),
    ZGRZ(YWTJ_TYPE.ZR0M006.getOperateYype(),"养老保险待遇资格认证",R.drawable.kuang4_zgrz,"com.galderia.socialinsurance.activity.baseApp.InsourceCheckActivity");
    
    /**
     * Read from a YWTJ_TYPE constant when the enum is initialised, then stored as a plain int.
     */
    private int operateType;
    
    private String operateName;
    
    private int operateIconID;
    
    /**
     * A class name kept as a string, so renaming or moving that activity is not caught at compile
     * time.
     */
    private String classPath;
    
    private InsuranceTypeData(int operateType,String operateName,int iconID,String classPath){
        this.operateType = operateType;
        this.operateName = operateName;
        this.operateIconID = iconID;
        this.classPath = classPath;
    }

    public int getOperateType() {
        return operateType;
    }

    /**
     * Enum constants are shared single instances, so these setters change the entry for all code
     * that reads it.
     */
    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public int getOperateIconID() {
        return operateIconID;
    }

    public void setOperateIconID(int operateIconID) {
        this.operateIconID = operateIconID;
    }

    public String getClassPath() {
        return classPath;
    }

    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }

}
