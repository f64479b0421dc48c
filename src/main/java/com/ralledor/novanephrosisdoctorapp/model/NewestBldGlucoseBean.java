/*
 * Holds the latest glucose reading with a meal-state code and normal ranges for fasting, two hours
 * after a meal and random readings. The reading and code are strings while the six bounds are
 * doubles, so a caller parses fGlucose and picks the pair matching iseat.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import java.util.List;

/**
 * 最近一次的血糖数据及空腹、餐后2小时、随机血糖的正常范围
 */
public class NewestBldGlucoseBean extends BaseResultBean {

    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {

        private String jcrq;//检查日期
        private String jcsj;//检查时间
        private String fGlucose;//血糖值
        /**
         * Choosing the range: iseat "11" compares against glucoseMinBefore and glucoseMaxBefore,
         * "12" against fGlucoseMin and fGlucoseMax, and any other value against the random pair.
         */
        private String iseat;//11:空腹,12:餐后2小时,其他:随机
        private double glucoseMinBefore;//空腹正常下限
        private double glucoseMaxBefore;//空腹正常上限
        private double fGlucoseMin;//餐后2小时正常下限
        private double fGlucoseMax;//餐后2小时正常上限
        private double fGlucoseMinRandom;//随机正常下限
        private double fGlucoseMaxRandom;//随机正常上限

        public String getJcrq() {
            return jcrq;
        }

        public String getJcsj() {
            return jcsj;
        }

        public String getFGlucose() {
            return fGlucose;
        }

        public String getIseat() {
            return iseat;
        }

        public double getGlucoseMinBefore() {
            return glucoseMinBefore;
        }

        public double getGlucoseMaxBefore() {
            return glucoseMaxBefore;
        }

        public double getfGlucoseMin() {
            return fGlucoseMin;
        }

        public double getfGlucoseMax() {
            return fGlucoseMax;
        }

        public double getfGlucoseMinRandom() {
            return fGlucoseMinRandom;
        }

        public double getfGlucoseMaxRandom() {
            return fGlucoseMaxRandom;
        }
    }
}
