/*
 * Holds today's monitoring alert list: per patient, contact details plus six readings (systolic
 * and diastolic pressure, heart rate, weight, glucose, ultrafiltration), each stored as a string
 * beside its own alert string. Display code reads a value and its alert flag as a pair through the
 * matching getters.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import java.util.List;

/**
 * 智能预警：今日监测
 */
public class InterlligentTodaySurveyBean extends BaseResultBean {

    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {

        private String name;
        private String sex;
        private String age;
        private String mobilePhone;
        private String sbp;//收缩压
        /**
         * Each value field is followed by an alert field for the same reading; the alert values
         * themselves aren't defined in this class, so treat them as opaque strings from the
         * response.
         */
        private String sbpAlert;//收缩压是否异常
        private String dbp;//舒张压
        private String dbpAlert;
        private String hr;//心率
        /**
         * Lowercase a, unlike the others, so its getter is getHralert.
         */
        private String hralert;
        private String relWeight;//体重
        private String weightAlert;
        private String glucose;//血糖
        private String glucoseAlert;
        private String uf;//超滤量
        private String ufAlert;

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getSbp() {
            return sbp;
        }

        public String getSbpAlert() {
            return sbpAlert;
        }

        public String getDbp() {
            return dbp;
        }

        public String getDbpAlert() {
            return dbpAlert;
        }

        public String getHr() {
            return hr;
        }

        public String getHralert() {
            return hralert;
        }

        public String getRelWeight() {
            return relWeight;
        }

        public String getWeightAlert() {
            return weightAlert;
        }

        public String getGlucose() {
            return glucose;
        }

        public String getGlucoseAlert() {
            return glucoseAlert;
        }

        public String getUf() {
            return uf;
        }

        public String getUfAlert() {
            return ufAlert;
        }
    }
}
