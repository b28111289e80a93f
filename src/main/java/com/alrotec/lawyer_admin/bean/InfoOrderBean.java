package com.alrotec.lawyer_admin.bean;

/**
 * Summary of the order notices: unread count and newest time.
 */
public class InfoOrderBean {
    private int noticeCount;
    private String createTime;

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
