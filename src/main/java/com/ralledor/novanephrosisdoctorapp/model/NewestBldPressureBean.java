/*
 * Holds the latest blood pressure reading: systolic, diastolic and heart rate as doubles, each
 * with its own normal lower and upper bound, so a reading can be checked directly against its pair
 * without parsing.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import java.util.List;

/**
 * 最近一次的血压数据及其正常范围
 */
public class NewestBldPressureBean extends BaseResultBean {

    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {

        private String jcrq;//检查日期
        private String jcsj;//检查时间
        /**
         * Primitive doubles can't be null; any one never assigned reads 0.0, which is
         * indistinguishable here from a measured zero.
         */
        private double f_systolic;//收缩压
        private double f_diastolic;//舒张压
        private double f_heartrate;//心率
        /**
         * Bounds pair by prefix: f_sys with f_systolic, f_dia with f_diastolic, f_heart with
         * f_heartrate.
         */
        private double f_sys_min;//收缩压正常下限
        private double f_sys_max;//收缩压正常上限
        private double f_dia_min;//舒张压正常下限
        private double f_dia_max;//舒张压正常上限
        private double f_heart_min;//心率正常下限
        private double f_heart_max;//心率正常上限

        public String getJcrq() {
            return jcrq;
        }

        public String getJcsj() {
            return jcsj;
        }

        public double getF_systolic() {
            return f_systolic;
        }

        public double getF_diastolic() {
            return f_diastolic;
        }

        public double getF_heartrate() {
            return f_heartrate;
        }

        public double getF_sys_min() {
            return f_sys_min;
        }

        public double getF_sys_max() {
            return f_sys_max;
        }

        public double getF_dia_min() {
            return f_dia_min;
        }

        public double getF_dia_max() {
            return f_dia_max;
        }

        public double getF_heart_min() {
            return f_heart_min;
        }

        public double getF_heart_max() {
            return f_heart_max;
        }
    }
}
