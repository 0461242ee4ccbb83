/*
 * Plain holder for one contact event: who sent it, the reason, its status, and when it arrived in
 * epoch milliseconds, as DemoHelper records it. InviteMessgeDao writes and reads every field.
 */
package com.norbevo.baozhang.chatui.domain;

/**
 * 一条好友申请或对方对我的申请的答复
 */
public class InviteMessage {
    private String from;
    private long time;
    private String reason;
    private InviteMessageStatus status;
    private String groupInviter;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public InviteMessageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMessageStatus status) {
        this.status = status;
    }

    public String getGroupInviter() {
        return groupInviter;
    }

    public void setGroupInviter(String groupInviter) {
        this.groupInviter = groupInviter;
    }

    /**
     * Stored by ordinal, so new constants go at the end to keep existing rows meaning the same
     * status.
     */
    public enum InviteMessageStatus {
        /** 收到对方的好友申请 */
        BEINVITEED,
        /** 我已同意对方的申请 */
        AGREED,
        /** 对方同意了我的申请 */
        BEAGREED
    }
}
