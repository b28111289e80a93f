/*
 * A mutable holder for one chat message or conversation row. Every field is null or zero until
 * set, except action, which the one-argument constructor fills. InfoHomeListAdapter reads headPic,
 * receiverName, format, content and timestamp from it to draw a row.
 */
package com.alrotec.lawyer_admin.bean;

/**
 * A chat message or a conversation of the message list; format "0" text, "1" image, "3" video, "4"
 * file.
 */
public class InfoBean {
    public InfoBean() {
    }

    /**
     * Sets only action and leaves the rest null or zero. The list adapter shows such a bean with
     * an empty name and an empty time.
     */
    public InfoBean(int action) {
        this.action = action;
    }

    private int action;
    private String sender;
    private String receiver;
    private String receiverName;
    private String headPic;
    private String content;
    /**
     * Kept as a string, so checks compare text such as "1".equals(format). A null or unknown
     * format matches no code and falls back to content.
     */
    private String format;
    /**
     * The adapter compares this with 0: zero, the default, or a negative value means no time is
     * shown.
     */
    private long timestamp;
    private int consultingId;
    /**
     * Its type is Serializable, though InfoBean itself does not implement Serializable.
     */
    private FileUploadBean fileInfo;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getConsultingId() {
        return consultingId;
    }

    public void setConsultingId(int consultingId) {
        this.consultingId = consultingId;
    }

    public FileUploadBean getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileUploadBean fileInfo) {
        this.fileInfo = fileInfo;
    }
}
