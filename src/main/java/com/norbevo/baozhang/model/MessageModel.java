package com.norbevo.baozhang.model;

/**
 * One system message, or the message-centre summary: unreadQuantity is the unread count as text and
 * url the customer-service page.
 */
public class MessageModel {

    private String title;
    private String content;
    private String createTime;
    private String unreadQuantity;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getUnreadQuantity() {
        return unreadQuantity;
    }

    public void setUnreadQuantity(String unreadQuantity) {
        this.unreadQuantity = unreadQuantity;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
