/*
 * Decodes one group row into two text fields that are read only through getters.
 */
package com.norbevo.baozhang.model;

/**
 * One chat group of the user: its chat id and avatar.
 */
public class groupModel {

    private String flockId;
    private String groupAvatar;

    public String getFlockId() {
        return flockId;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }
}
