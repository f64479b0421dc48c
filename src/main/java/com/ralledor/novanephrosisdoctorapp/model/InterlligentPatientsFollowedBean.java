/*
 * Holds the follow-up reminder list: for each patient, name, sex, age, phone, last and planned
 * follow-up dates and treatment mode, all as strings read through getters.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import java.util.List;

/**
 * 智能预警：随访提醒
 */
public class InterlligentPatientsFollowedBean extends BaseResultBean {

    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {

        private String name;
        private String sex;
        /**
         * Age arrives as a string, not a number, so callers must parse it before doing arithmetic.
         */
        private String age;
        private String mobilePhone;
        private String lastTimeFollowData;//上次随访日期
        private String planChecklistFollowDate;//计划随访日期
        /**
         * Kept as a string code, so compare with "1" or "2" rather than with ints.
         */
        private String executiveMode;//1:APD,2:CAPD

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

        public String getLastTimeFollowData() {
            return lastTimeFollowData;
        }

        public String getPlanChecklistFollowDate() {
            return planChecklistFollowDate;
        }

        public String getExecutiveMode() {
            return executiveMode;
        }
    }
}
