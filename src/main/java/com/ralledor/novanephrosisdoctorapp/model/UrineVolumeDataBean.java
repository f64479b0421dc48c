/*
 * Holds a urine-volume query result that extends BaseResultBean. It carries a list of InforBean
 * records, each with a 24-hour total and a nested list of UrineDetailListBean entries. Every value
 * is kept as a String, so any arithmetic on volumes or dates needs parsing by the caller.
 * CValueConvert's parsers suit this, since they fall back to 0 on null or malformed text. The
 * beans hold no logic: setters store the given lists by reference, and an unset list stays null.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import java.util.List;

/**
 * 尿量数据的Bean
 */
public class UrineVolumeDataBean extends BaseResultBean {


    /**
     * Null until setInfor is called, and the setter keeps the caller's list itself, so later
     * changes to that list show through getInfor.
     */
    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public void setInfor(List<InforBean> infor) {
        this.infor = infor;
    }

    /**
     * One record pairing a 24-hour total with the detail entries behind it. Fields are plain
     * Strings with no validation, and any of them is null if never set.
     */
    public static class InforBean {

        private String apptype;
        private String customerId;//病人的id
        private String dataDate;//检查日期
        private String fUrine;//24小时尿量
        private String id;//数据自带的id
        private String updateTimes;//更新时间
        /**
         * Null when unset, so callers iterating it need a null check first.
         */
        private List<UrineDetailListBean> urineDetailList;//尿量数据

        public String getApptype() {
            return apptype;
        }

        public void setApptype(String apptype) {
            this.apptype = apptype;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getDataDate() {
            return dataDate;
        }

        public void setDataDate(String dataDate) {
            this.dataDate = dataDate;
        }

        public String getFUrine() {
            return fUrine;
        }

        public void setFUrine(String fUrine) {
            this.fUrine = fUrine;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUpdateTimes() {
            return updateTimes;
        }

        public void setUpdateTimes(String updateTimes) {
            this.updateTimes = updateTimes;
        }

        public List<UrineDetailListBean> getUrineDetailList() {
            return urineDetailList;
        }

        public void setUrineDetailList(List<UrineDetailListBean> urineDetailList) {
            this.urineDetailList = urineDetailList;
        }

        /**
         * One entry of urineDetailList. All fields are Strings, including the volume fields fCup,
         * fUrine and dayUrine, which must be parsed before summing or comparing.
         */
        public static class UrineDetailListBean {

            private String customerId;//病人id
            private String dataId;//数据原始id
            /**
             * Kept as a String, so test it with "1".equals(getDelFlg()) rather than numerically.
             * An absent field leaves it null, which that test treats as not deleted.
             */
            private String delFlg;//是否删除（0：不删除，1：删除）
            private String fCup;//每一杯尿量
            private String fDatetimeCurrent;
            private String fUrine;
            private String id;//数据自身id
            private String jcrq;//检测日期
            private String jcsj;
            private String dayUrine;//此数据原始id下的总尿量
            private String titleDate;//标题日期

            public String getCustomerId() {
                return customerId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public String getDataId() {
                return dataId;
            }

            public void setDataId(String dataId) {
                this.dataId = dataId;
            }

            public String getDelFlg() {
                return delFlg;
            }

            public void setDelFlg(String delFlg) {
                this.delFlg = delFlg;
            }

            public String getFCup() {
                return fCup;
            }

            public void setFCup(String fCup) {
                this.fCup = fCup;
            }

            public String getFDatetimeCurrent() {
                return fDatetimeCurrent;
            }

            public void setFDatetimeCurrent(String fDatetimeCurrent) {
                this.fDatetimeCurrent = fDatetimeCurrent;
            }

            public String getFUrine() {
                return fUrine;
            }

            public void setFUrine(String fUrine) {
                this.fUrine = fUrine;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJcrq() {
                return jcrq;
            }

            public void setJcrq(String jcrq) {
                this.jcrq = jcrq;
            }

            public String getJcsj() {
                return jcsj;
            }

            public void setTitleDate(String titleDate) {
                this.titleDate = titleDate;
            }

            /**
             * Returns the titleDate stored by setTitleDate, and callers reach it only through this
             * exact method name.
             */
            public String geTitleDate() {
                return titleDate;
            }

            public String getDayUrine() {
                return dayUrine;
            }

            public void setJcsj(String jcsj) {
                this.jcsj = jcsj;
            }

            public void setDayUrine(String dayUrine) {
                this.dayUrine = dayUrine;
            }
        }
    }
}
