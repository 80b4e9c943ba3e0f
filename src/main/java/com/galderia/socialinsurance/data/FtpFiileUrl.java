/*
 * Pairs a remote URL with a local one, plus an int fileTag. Instances are built empty and filled
 * by setters, or set in one step through the two-argument constructor.
 */
package com.galderia.socialinsurance.data;

public class FtpFiileUrl extends BaseData {
    
    public FtpFiileUrl(){
        
    }
    
    /**
     * Field initializers run before this body, so the arguments replace the "" defaults.
     */
    public FtpFiileUrl(String remoteUrl,String locaUrl){
        this.remoteUrl = remoteUrl;
        this.localeUrl = locaUrl;
    }

    private static final long serialVersionUID = 1L;

    private String remoteUrl = "";

    private String localeUrl = "";
    
    /**
     * Starts at 0 unless setFileTag is called.
     */
    private int fileTag;

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getLocaleUrl() {
        return localeUrl;
    }

    public void setLocaleUrl(String localeUrl) {
        this.localeUrl = localeUrl;
    }

    public int getFileTag() {
        return fileTag;
    }

    public void setFileTag(int fileTag) {
        this.fileTag = fileTag;
    }

}
