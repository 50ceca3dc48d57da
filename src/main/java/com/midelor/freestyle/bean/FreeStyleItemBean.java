package com.midelor.freestyle.bean;

import java.io.Serializable;

/**
 * One downloadable free-style layout: its name (also the name of its resource archive), the preview
 * image and the archive's address. Stored as JSON (Gson) in a widget's "free_style_config".
 */
public class FreeStyleItemBean implements Serializable {
    private String name;
    private String preview_name;
    private String preview_url;
    private String zip_url;

    public FreeStyleItemBean(String name, String preview_name, String preview_url, String zip_url) {
        this.name = name;
        this.preview_name = preview_name;
        this.preview_url = preview_url;
        this.zip_url = zip_url;
    }

    public String getName() {
        return name;
    }

    public String getPreview_name() {
        return preview_name;
    }

    public String getPreview_url() {
        return preview_url;
    }

    public String getZip_url() {
        return zip_url;
    }
}
