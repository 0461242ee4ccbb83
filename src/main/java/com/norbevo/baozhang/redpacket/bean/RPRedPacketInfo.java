/*
 * A read-only pair of fields with no setters; both stay null unless filled by reflection, such as
 * JSON parsing.
 */
package com.norbevo.baozhang.redpacket.bean;

/**
 * The answer to sending a red packet: the packet id the server gave it and its greeting.
 */
public class RPRedPacketInfo {

    private String grantId;
    private String remarks;

    public String getGrantId() {
        return grantId;
    }

    public String getRemarks() {
        return remarks;
    }
}
