/*
 * Plain holder of two ints, guaId and whetherSetPassword, with getters and setters, each
 * defaulting to 0 until set.
 */
package com.norbevo.baozhang.redpacket.bean;

public class GuaIdInfo {

    private int guaId;
    private int whetherSetPassword;

    public int getWhetherSetPassword() {
        return whetherSetPassword;
    }

    public void setWhetherSetPassword(int whetherSetPassword) {
        this.whetherSetPassword = whetherSetPassword;
    }

    public int getGuaId() {
        return guaId;
    }

    public void setGuaId(int guaId) {
        this.guaId = guaId;
    }

}
