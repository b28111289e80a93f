/*
 * Holds one page of cases as records plus a total count. The two are set independently, so nothing
 * keeps total equal to records.size(), and records stays null until set. Only the nested CaseModel
 * implements Serializable, so a single case can go through Java serialization while the page
 * wrapper cannot.
 */
package com.alrotec.lawyer_admin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of legal-aid cases.
 */
public class CassetListBean {
    private List<CaseModel> records;
    private int total;

    public List<CaseModel> getRecords() {
        return records;
    }

    public void setRecords(List<CaseModel> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A legal-aid case; entrustRank 2 urgent; status 1 open, 2 accepted.
     */
    public static class CaseModel implements Serializable {
        private int id;
        /**
         * A plain int with no check, so any value is kept. An unset rank reads 0, which is not the
         * urgent code 2.
         */
        private int entrustRank;
        /**
         * An unset status reads 0, which is neither 1 nor 2, so code testing status must handle a
         * third case.
         */
        private int status;
        private String problem;
        private String createTime;
        private String contact;
        /**
         * Stored as text, which keeps leading zeros or separators that a number type would drop.
         */
        private String contactTel;
        private String remark;
        private String cityName;
        private String categoryName;
        /**
         * caseAmount and entrustFee are strings, so any sum or comparison must parse them first
         * and handle empty or non-numeric values there.
         */
        private String caseAmount;
        private String entrustFee;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getEntrustRank() {
            return entrustRank;
        }

        public void setEntrustRank(int entrustRank) {
            this.entrustRank = entrustRank;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getProblem() {
            return problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getContactTel() {
            return contactTel;
        }

        public void setContactTel(String contactTel) {
            this.contactTel = contactTel;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCaseAmount() {
            return caseAmount;
        }

        public void setCaseAmount(String caseAmount) {
            this.caseAmount = caseAmount;
        }

        public String getEntrustFee() {
            return entrustFee;
        }

        public void setEntrustFee(String entrustFee) {
            this.entrustFee = entrustFee;
        }
    }
}
