/*
 * Carries sender details (nickname, user id, avatar) plus a count, a receive flag and remarks as
 * plain fields with accessors; nothing is computed or validated.
 */
package com.norbevo.baozhang.model;

public class CheckReceiveModel {

    private String fromNickname;
    private int fromUserId;
    private int count;
    /**
     * Kept as an int rather than a boolean, so callers compare it against numbers; it reads as 0
     * when it was never set.
     */
    private int isReceive;
    private String fromAvatar;
    private String remarks;


    public String getFromNickname() {
        return fromNickname;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
