/*
 * Pairs a list of InfoBean records with a total count. The two are set separately, so total need
 * not equal records.size().
 */
package com.alrotec.lawyer_admin.bean;

import java.util.List;

/**
 * One page of messages or conversations.
 */
public class InfoListBean {
    private List<InfoBean> records;
    private int total;

    public List<InfoBean> getRecords() {
        return records;
    }

    public void setRecords(List<InfoBean> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
