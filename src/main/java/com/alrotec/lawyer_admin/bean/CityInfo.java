/*
 * A tree of places: a province holds its cities in cityList, each a CityInfo of the same shape.
 * Every node carries its own select flag, which defaults to false.
 */
package com.alrotec.lawyer_admin.bean;

import java.util.List;

/**
 * A province with its cities.
 */
public class CityInfo {
    private int id;
    private String name;
    private String extName;
    private boolean select;
    /**
     * Null until set, as for a city without sub-entries, so check it before iterating.
     */
    private List<CityInfo> cityList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<CityInfo> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityInfo> cityList) {
        this.cityList = cityList;
    }
}
