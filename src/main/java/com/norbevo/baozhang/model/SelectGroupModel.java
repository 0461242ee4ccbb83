/*
 * Holds one row of settings keyed by id and flockId, with two int status values and two time
 * fields. Everything is plain getters and setters, with no checks. updateTime is typed as Object,
 * unlike the String createTime.
 */
package com.norbevo.baozhang.model;

public class SelectGroupModel {

    private int id;
    private String flockId;
    /**
     * Both status fields are ints that read 0 when unset. Nothing restricts them to particular
     * values.
     */
    private int bannedPostStatus;
    private int viewInformationStatus;
    private String createTime;
    /**
     * Typed Object, so callers must test it with instanceof before casting. A cast to the wrong
     * type throws ClassCastException, and the field may also be null.
     */
    private Object updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFlockId() {
        return flockId;
    }

    public void setFlockId(String flockId) {
        this.flockId = flockId;
    }

    public int getBannedPostStatus() {
        return bannedPostStatus;
    }

    public void setBannedPostStatus(int bannedPostStatus) {
        this.bannedPostStatus = bannedPostStatus;
    }

    public int getViewInformationStatus() {
        return viewInformationStatus;
    }

    public void setViewInformationStatus(int viewInformationStatus) {
        this.viewInformationStatus = viewInformationStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }
}
