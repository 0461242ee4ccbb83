/*
 * Serializable holder for guarantee data: an amount, a period count, a type name, an id and a list
 * of PeriodsInfoBean entries. Each entry holds a periods string, a periodsNum int and an
 * expirationTime string. Both classes implement Serializable, so the whole object, list included,
 * can be serialized, provided the List implementation stored is itself serializable.
 */
package com.norbevo.baozhang.redpacket.bean;

import java.io.Serializable;
import java.util.List;

public class saveGuaranteeInfo implements Serializable{
    private int guaAmounts;
    private int guaPeriods;
    private String typeName;

    private int guaId;

    /**
     * Stays null until setPeriodsInfo is called, and the getter returns the stored list itself
     * rather than a copy.
     */
    private List<PeriodsInfoBean> periodsInfo;

    public int getGuaAmounts() {
        return guaAmounts;
    }

    public void setGuaAmounts(int guaAmounts) {
        this.guaAmounts = guaAmounts;
    }

    public int getGuaPeriods() {
        return guaPeriods;
    }

    public void setGuaPeriods(int guaPeriods) {
        this.guaPeriods = guaPeriods;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getGuaId() {
        return guaId;
    }

    public void setGuaId(int guaId) {
        this.guaId = guaId;
    }

    public List<PeriodsInfoBean> getPeriodsInfo() {
        return periodsInfo;
    }

    public void setPeriodsInfo(List<PeriodsInfoBean> periodsInfo) {
        this.periodsInfo = periodsInfo;
    }

    /**
     * Declared static, so entries carry no reference to an outer instance and can be serialized on
     * their own.
     */
    public static class PeriodsInfoBean implements Serializable{
        private String periods;
        private int periodsNum;
        private String expirationTime;

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public int getPeriodsNum() {
            return periodsNum;
        }

        public void setPeriodsNum(int periodsNum) {
            this.periodsNum = periodsNum;
        }

        public String getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }
    }
}
