/*
 * One row bean holding four String values, which can be built empty or with all four at once.
 */
package com.galderia.socialinsurance.webserivce.dto;

import com.galderia.socialinsurance.data.BaseData;

public class ZR0M017OutListDTO extends BaseData{
    private String aab301;//区县编号
    private String bae140;//费款所属期
    private String bzr064;//主险附件险标识
    private String bzr031;//险种个数

    public String getAab301() {
        return aab301;
    }

    public void setAab301(String aab301) {
        this.aab301 = aab301;
    }

    public String getBzr031() {
        return bzr031;
    }

    public void setBzr031(String bzr031) {
        this.bzr031 = bzr031;
    }

    public String getBae140() {
        return bae140;
    }

    public void setBae140(String bae140) {
        this.bae140 = bae140;
    }

    public String getBzr064() {
        return bzr064;
    }

    public void setBzr064(String bzr064) {
        this.bzr064 = bzr064;
    }

    /**
     * Assigns the arguments in the order aab301, bae140, bzr064, bzr031. All four are String, so
     * arguments passed in the wrong order still compile without warning.
     */
    public ZR0M017OutListDTO(String aab301, String bae140, String bzr064, String bzr031) {
        this.aab301 = aab301;
        this.bae140 = bae140;
        this.bzr064 = bzr064;
        this.bzr031 = bzr031;
    }

    /**
     * Declaring the four-argument constructor removes Java's implicit no-argument one, so this
     * explicit constructor is what keeps empty construction available.
     */
    public ZR0M017OutListDTO() {
    }
}
