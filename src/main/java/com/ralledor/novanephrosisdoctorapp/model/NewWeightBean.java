/*
 * Holds the latest weight reading with its dry weight lower and upper bounds and a verdict, all as
 * strings in a list read through getters.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import java.util.List;

/**
 * 最近一次的体重数据
 */
public class NewWeightBean extends BaseResultBean {

    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {

        private String jcrq;//检查日期
        private String jcsj;//检查时间
        /**
         * Note the getter spelling: getFWeight here, but getfWeightMin and getfWeightMax for the
         * bounds.
         */
        private String fWeight;//实际体重
        private String fWeightMin;//干体重下限
        private String fWeightMax;//干体重上限
        private String result;//结论，如"正常"

        public String getJcrq() {
            return jcrq;
        }

        public String getJcsj() {
            return jcsj;
        }

        public String getFWeight() {
            return fWeight;
        }

        public String getfWeightMin() {
            return fWeightMin;
        }

        public String getfWeightMax() {
            return fWeightMax;
        }

        public String getResult() {
            return result;
        }
    }
}
