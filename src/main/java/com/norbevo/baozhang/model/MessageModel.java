/*
 * One shape serves two responses, so in either use the fields the other one fills are null; check
 * for null before showing them.
 */
package com.norbevo.baozhang.model;

/**
 * One system message, or the message-centre summary: unreadQuantity is the unread count as text and
 * url the customer-service page.
 */
public class MessageModel {

    private String title;
    private String content;
    private String createTime;
    /**
     * Text, not a number; parse it before comparing it with zero.
     */
    private String unreadQuantity;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUnreadQuantity() {
        return unreadQuantity;
    }

    public String getUrl() {
        return url;
    }
}
