/*
 * Plain data holder for one lawyer's audit profile: identity, certificate, contact, law-firm,
 * work-area and work-hours fields, plus two lists of specialty categories. Each field has only a
 * getter and a setter with no checks or conversions, so values keep whatever form the source gave
 * them. Years and work times are strings, while ids, firm scale and position are ints. The block
 * comment below shows a sample JSON shape for the record.
 */
package com.alrotec.lawyer_admin.bean;

import java.util.List;

public class AuditInfoBean {

    /**
     * assessmentMechanism : string
     * assessmentPic : string
     * assessmentYear : string
     * cardNo : string
     * certPic : string
     * certTel : string
     * email : string
     * fax : string
     * firstSpecialty : [{"categoryId":0,"categoryName":"string","id":0}]
     * headPic : string
     * id : 0
     * lawFirmAddress : string
     * lawFirmCardNo : string
     * lawFirmScale : 0
     * lawyerId : 0
     * mechanism : string
     * realName : string
     * secondSpecialty : [{"categoryId":0,"categoryName":"string","id":0}]
     * showTel : string
     * startYear : string
     * workArea : string
     * workEndTime : string
     * workStartTime : string
     */

    private String assessmentMechanism;
    private String assessmentPic;
    private String assessmentYear;
    private String cardNo;
    private String certPic;
    private String certTel;
    private String email;
    private String fax;
    private String headPic;
    /**
     * An int that was never set reads 0, not null, so a missing id cannot be told apart from a
     * real id of 0; the same holds for lawyerId, lawFirmScale and position.
     */
    private int id;
    /**
     * idCard and position have no entry in the sample shape above; until set they stay null and 0.
     */
    private String idCard;
    private String lawFirmAddress;
    private String lawFirmCardNo;
    /**
     * Stored as an int code; nothing in this class gives the codes a meaning or a range.
     */
    private int lawFirmScale;
    private int lawyerId;
    private String mechanism;
    private String realName;
    private String showTel;
    /**
     * Years are kept as text, so no numeric range is checked, and comparing two of them compares
     * characters rather than numbers.
     */
    private String startYear;
    private String workArea;
    /**
     * Start and end times are independent strings; nothing checks their format or that the start
     * comes before the end.
     */
    private String workEndTime;
    private String workStartTime;
    private int position;
    /**
     * Both specialty lists have package access, unlike the private fields, so classes in this
     * package can read or replace them without the setters; each is null until assigned, so check
     * before iterating.
     */
    List<CategoryAuditBean> firstSpecialty;
    List<CategoryAuditBean> secondSpecialty;

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getAssessmentPic() {
        return assessmentPic;
    }

    public void setAssessmentPic(String assessmentPic) {
        this.assessmentPic = assessmentPic;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this bean.
     */
    public List<CategoryAuditBean> getFirstSpecialty() {
        return firstSpecialty;
    }

    /**
     * Keeps the caller's list reference, not a copy; later changes to that list show up here.
     */
    public void setFirstSpecialty(List<CategoryAuditBean> firstSpecialty) {
        this.firstSpecialty = firstSpecialty;
    }

    public List<CategoryAuditBean> getSecondSpecialty() {
        return secondSpecialty;
    }

    public void setSecondSpecialty(List<CategoryAuditBean> secondSpecialty) {
        this.secondSpecialty = secondSpecialty;
    }

    public int getLawyerId() {
        return lawyerId;
    }

    public void setLawyerId(int lawyerId) {
        this.lawyerId = lawyerId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCertPic() {
        return certPic;
    }

    public void setCertPic(String certPic) {
        this.certPic = certPic;
    }

    public String getCertTel() {
        return certTel;
    }

    public void setCertTel(String certTel) {
        this.certTel = certTel;
    }

    public String getShowTel() {
        return showTel;
    }

    public void setShowTel(String showTel) {
        this.showTel = showTel;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getMechanism() {
        return mechanism;
    }

    public void setMechanism(String mechanism) {
        this.mechanism = mechanism;
    }

    public String getStartYear() {
        return startYear;
    }

    public void setStartYear(String startYear) {
        this.startYear = startYear;
    }

    public String getAssessmentYear() {
        return assessmentYear;
    }

    public void setAssessmentYear(String assessmentYear) {
        this.assessmentYear = assessmentYear;
    }

    public String getAssessmentMechanism() {
        return assessmentMechanism;
    }

    public void setAssessmentMechanism(String assessmentMechanism) {
        this.assessmentMechanism = assessmentMechanism;
    }

    public String getLawFirmCardNo() {
        return lawFirmCardNo;
    }

    public void setLawFirmCardNo(String lawFirmCardNo) {
        this.lawFirmCardNo = lawFirmCardNo;
    }

    public int getLawFirmScale() {
        return lawFirmScale;
    }

    public void setLawFirmScale(int lawFirmScale) {
        this.lawFirmScale = lawFirmScale;
    }

    public String getLawFirmAddress() {
        return lawFirmAddress;
    }

    public void setLawFirmAddress(String lawFirmAddress) {
        this.lawFirmAddress = lawFirmAddress;
    }

    public String getWorkArea() {
        return workArea;
    }

    public void setWorkArea(String workArea) {
        this.workArea = workArea;
    }

    public String getWorkStartTime() {
        return workStartTime;
    }

    public void setWorkStartTime(String workStartTime) {
        this.workStartTime = workStartTime;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public int getPosition() {
        return position;
    }

    /**
     * No range is enforced; the class only stores whatever int it is given.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
