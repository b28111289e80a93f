package com.alrotec.lawyer_admin.bean;

/**
 * The service window of a chat's consultation; countDown in seconds.
 */
public class TalkConsultBean {
    private long countDown;
    private int type;

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
