package com.norbevo.baozhang.redpacket.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices for starting a guarantee: its types, its time limits and the numbers of instalments.
 * periodsList is an ArrayList of text, as the wheel picker takes it unchanged.
 */
public class HariZhangInfo {

    private List<TypeListBean> typeList;
    private List<TimeListBean> timeList;
    private ArrayList<String> periodsList;

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<TimeListBean> timeList) {
        this.timeList = timeList;
    }

    public ArrayList<String> getPeriodsList() {
        return periodsList;
    }

    public void setPeriodsList(ArrayList<String> periodsList) {
        this.periodsList = periodsList;
    }

    /**
     * One guarantee type.
     */
    public static class TypeListBean {

        private int typeId;
        private String typeName;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }

    /**
     * One time limit in days, with its interest (kept as the server's text).
     */
    public static class TimeListBean {

        private int timeId;
        private int timeLimit;
        private String timeCommission;

        public int getTimeId() {
            return timeId;
        }

        public void setTimeId(int timeId) {
            this.timeId = timeId;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public void setTimeLimit(int timeLimit) {
            this.timeLimit = timeLimit;
        }

        public String getTimeCommission() {
            return timeCommission;
        }

        public void setTimeCommission(String timeCommission) {
            this.timeCommission = timeCommission;
        }
    }
}
