/*
 * Holds the catheter change reminder list, each entry a patient's contact details, first
 * placement, last change and due change dates, and treatment mode, all strings exposed only by
 * getters.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import java.util.List;

/**
 * 智能预警：换管提醒
 */
public class InterlligentPipeChangeBean extends BaseResultBean {

    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {

        private String name;
        private String sex;
        private String age;
        private String mobilePhone;
        /**
         * The three dates are plain strings; any ordering or day counting needs parsing first,
         * since nothing here converts them.
         */
        private String establishingPipeDate;//首次置管日期
        private String lastTimeChangePipeDate;//上次换管日期
        private String thisChangePipeDate;//应换管日期
        /**
         * Same string code as the follow-up reminder entries: "1" or "2".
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

        public String getEstablishingPipeDate() {
            return establishingPipeDate;
        }

        public String getLastTimeChangePipeDate() {
            return lastTimeChangePipeDate;
        }

        public String getThisChangePipeDate() {
            return thisChangePipeDate;
        }

        public String getExecutiveMode() {
            return executiveMode;
        }
    }
}
