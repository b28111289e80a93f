/*
 * Groups cities under one index letter for a city picker: key holds the letter, cityList holds the
 * cities filed under it, and listHot holds a separate hot-city list. Both lists stay null until
 * set.
 */
package com.alrotec.lawyer_admin.bean;

import java.util.List;

/**
 * 字母上层Bean
 */

public class CityAllPin {
    private List<CitySelectBean> listHot;
    private List<CitySelectBean> cityList;
    private String key;

    /**
     * key is the letter heading the cities are grouped under.
     */
    public CityAllPin(String key){
        this.key = key;
    }
    /**
     * Leaves key null as well as both lists; set key before it is shown as a heading.
     */
    public CityAllPin(){}


    public List<CitySelectBean> getListHot() {
        return listHot;
    }

    public void setListHot(List<CitySelectBean> listHot) {
        this.listHot = listHot;
    }

    public List<CitySelectBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CitySelectBean> cityList) {
        this.cityList = cityList;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
