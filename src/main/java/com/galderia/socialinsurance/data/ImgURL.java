/*
 * Pairs a local and a remote URL string, both starting as "", and implements Serializable
 * directly.
 */
package com.galderia.socialinsurance.data;

import java.io.Serializable;

public class ImgURL extends BaseData implements Serializable {

    /**
     * Kept at 1 so serialized instances keep matching this class across field changes.
     */
    private static final long serialVersionUID = 1L;

    private String localUrl = "";

    private String remothUrl = "";

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemothUrl() {
        return remothUrl;
    }

    public void setRemothUrl(String remothUrl) {
        this.remothUrl = remothUrl;
    }

}
