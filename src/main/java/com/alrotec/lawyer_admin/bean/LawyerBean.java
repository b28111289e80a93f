/*
 * A mutable lawyer profile that implements Serializable. The identifiers and contact fields are
 * strings, while the audit state and switches are ints. The setters check no ranges, so any int
 * from the data is stored as is, and an unset bean reads 0 in every int field.
 */
package com.alrotec.lawyer_admin.bean;

import java.io.Serializable;

/**
 * A lawyer's profile; auditStatus 0 none, 1 in review, 2 approved, 3 rejected; isOrder and the
 * consult switches 0/1 (onlineConsult also 2).
 */
public class LawyerBean implements Serializable {
    private String id;
    /**
     * id and uid are two separate strings, both null until set.
     */
    private String uid;
    private String realName;
    private String nickName;
    private String headPic;
    private String tel;
    private String cardNo;
    private String grade;
    /**
     * The default 0 matches the "none" code, so a bean never filled reads as not audited rather
     * than as rejected.
     */
    private int auditStatus;
    /**
     * Defaults to 0; only an explicit set makes it 1.
     */
    private int isOrder;
    private int quickConsult;
    private int telConsult;
    /**
     * Can hold 2 as well as 0/1, so a test written as == 1 and a test written as != 0 give
     * different answers for it.
     */
    private int onlineConsult;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getIsOrder() {
        return isOrder;
    }

    public void setIsOrder(int isOrder) {
        this.isOrder = isOrder;
    }

    public int getQuickConsult() {
        return quickConsult;
    }

    public void setQuickConsult(int quickConsult) {
        this.quickConsult = quickConsult;
    }

    public int getTelConsult() {
        return telConsult;
    }

    public void setTelConsult(int telConsult) {
        this.telConsult = telConsult;
    }

    public int getOnlineConsult() {
        return onlineConsult;
    }

    public void setOnlineConsult(int onlineConsult) {
        this.onlineConsult = onlineConsult;
    }
}
