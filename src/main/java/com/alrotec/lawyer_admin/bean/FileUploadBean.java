/*
 * Four string fields with getters and setters; implementing Serializable lets it go through Java
 * serialization on its own. size is a string, so any numeric use needs parsing.
 */
package com.alrotec.lawyer_admin.bean;

import java.io.Serializable;

/**
 * An uploaded file.
 */
public class FileUploadBean implements Serializable {
    private String url;
    private String name;
    private String icon;
    private String size;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
