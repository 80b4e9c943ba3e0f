/*
 * Four file categories, each with an int code from 0 to 3 and a descriptive label.
 */
package com.galderia.socialinsurance.data;

public enum FtpFileTypeEnum {

    FTP_ID_CARD(0, "身份证图片"), 
    FTP_FINGER(1, "指纹"),
    FTP_PHOTO(2, "普通照片"),
    FTP_OTHERS(3,"其他");

    private int fileType;
    private String descName;

    /**
     * The constructor goes through the public setters. Each constant is a single shared instance,
     * so a later setter call changes the code or label for all code that uses that constant.
     */
    private FtpFileTypeEnum(int fileType, String descName) {
        setFileType(fileType);
        setDescName(descName);
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getDescName() {
        return descName;
    }

    public void setDescName(String descName) {
        this.descName = descName;
    }

}
