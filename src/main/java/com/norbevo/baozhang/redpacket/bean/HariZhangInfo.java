/*
 * Holds the option lists used when a guarantee is started and has only getters, so its fields are
 * filled from outside by reflection, as a JSON parser does. Any list the data lacks stays null,
 * and callers must check before use.
 */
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

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    public ArrayList<String> getPeriodsList() {
        return periodsList;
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

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * One time limit in days, with its interest (kept as the server's text).
     */
    public static class TimeListBean {

        /**
         * timeId identifies the entry and timeLimit holds the number of days; both default to 0
         * when absent.
         */
        private int timeId;
        private int timeLimit;
        /**
         * Kept as text, so no rounding happens here; any arithmetic must parse it first.
         */
        private String timeCommission;

        public int getTimeId() {
            return timeId;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public String getTimeCommission() {
            return timeCommission;
        }
    }
}
