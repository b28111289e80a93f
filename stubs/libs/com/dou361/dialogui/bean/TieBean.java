// Stand-in for DialogUI (com.dou361.dialogui), which can't be had here; written from the app's calls.
package com.dou361.dialogui.bean;

public class TieBean {
    private final String title;

    public TieBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
