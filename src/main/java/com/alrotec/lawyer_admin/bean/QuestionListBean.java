/*
 * Wraps one page of QuestionModel records with a total. QuestionModel is recursive: contentList
 * and childDTO hold more QuestionModel, so a consultation arrives as a tree with its answers and
 * follow-ups. Only the inner class implements Serializable. Its nested lists hold the same type.
 */
package com.alrotec.lawyer_admin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of consultations.
 */
public class QuestionListBean {
    private List<QuestionModel> records;
    /**
     * Set apart from records, so it is not tied to records.size().
     */
    private int total;

    public List<QuestionModel> getRecords() {
        return records;
    }

    public void setRecords(List<QuestionModel> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A consultation, an answer (in contentList) or a follow-up (in childDTO). type 1 public
     * question, 2 quick, 3 online, 4 phone; status 1 unpaid, 2 rejected, 3 waiting, 4 in service, 5
     * done; countDown in seconds.
     */
    public static class QuestionModel implements Serializable {
        private int id;
        /**
         * Held apart from id; both read 0 when absent.
         */
        private int consultingId;
        /**
         * OrderAssistantListAdapter turns 1 to 4 into labels through its TYPES array. An unset 0
         * or any other value shows empty text.
         */
        private int type;
        /**
         * The order adapter shows the start button only for 3 and colours 3 and 4 orange. An unset
         * 0 gets a grey, empty label.
         */
        private int status;
        /**
         * A count of its own, not derived from contentList, so the two can differ.
         */
        private int answerCount;
        /**
         * isAdopt, isAnswer and isEvaluate are ints rather than booleans and read 0 until set.
         */
        private int isAdopt;
        private int isAnswer;
        private int isEvaluate;
        /**
         * Seconds as a long: for example, 5400 means one hour and thirty minutes remain.
         */
        private long countDown;
        private String userUid;
        private String userName;
        private String userPic;
        private String content;
        /**
         * A preformatted string that the order adapter shows as is, without parsing it.
         */
        private String createTime;
        private String categoryName;
        private String outTradeNo;
        private String lawyerId;
        private String lawyerName;
        private String lawyerPic;
        private String lawyerWorkArea;
        /**
         * Null until set. Each entry can hold its own lists again, so walking it recursively must
         * stop on null.
         */
        private List<QuestionModel> contentList;
        /**
         * Same type and same null rule as contentList.
         */
        private List<QuestionModel> childDTO;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getConsultingId() {
            return consultingId;
        }

        public void setConsultingId(int consultingId) {
            this.consultingId = consultingId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public int getIsAdopt() {
            return isAdopt;
        }

        public void setIsAdopt(int isAdopt) {
            this.isAdopt = isAdopt;
        }

        public int getIsAnswer() {
            return isAnswer;
        }

        public void setIsAnswer(int isAnswer) {
            this.isAnswer = isAnswer;
        }

        public int getIsEvaluate() {
            return isEvaluate;
        }

        public void setIsEvaluate(int isEvaluate) {
            this.isEvaluate = isEvaluate;
        }

        public long getCountDown() {
            return countDown;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        public String getUserUid() {
            return userUid;
        }

        public void setUserUid(String userUid) {
            this.userUid = userUid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public String getLawyerId() {
            return lawyerId;
        }

        public void setLawyerId(String lawyerId) {
            this.lawyerId = lawyerId;
        }

        public String getLawyerName() {
            return lawyerName;
        }

        public void setLawyerName(String lawyerName) {
            this.lawyerName = lawyerName;
        }

        public String getLawyerPic() {
            return lawyerPic;
        }

        public void setLawyerPic(String lawyerPic) {
            this.lawyerPic = lawyerPic;
        }

        public String getLawyerWorkArea() {
            return lawyerWorkArea;
        }

        public void setLawyerWorkArea(String lawyerWorkArea) {
            this.lawyerWorkArea = lawyerWorkArea;
        }

        public List<QuestionModel> getContentList() {
            return contentList;
        }

        public void setContentList(List<QuestionModel> contentList) {
            this.contentList = contentList;
        }

        public List<QuestionModel> getChildDTO() {
            return childDTO;
        }

        public void setChildDTO(List<QuestionModel> childDTO) {
            this.childDTO = childDTO;
        }
    }
}
