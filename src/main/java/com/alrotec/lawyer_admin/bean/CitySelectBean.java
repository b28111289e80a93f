/*
 * Holds only a name string, which is null until setName is called.
 */
package com.alrotec.lawyer_admin.bean;

/**
 * A city by name.
 */
public class CitySelectBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
