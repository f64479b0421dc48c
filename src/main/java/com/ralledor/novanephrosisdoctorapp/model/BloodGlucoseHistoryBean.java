/*
 * Gson target for a glucose history reply: a list of days, each holding a date and that day's
 * readings, with every value kept as the string sent.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import java.util.List;

/**
 * 血糖历史记录：每个日期一条，带当天的各次测量
 */
public class BloodGlucoseHistoryBean extends BaseResultBean {

    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {

        private String jcrq;//检查日期
        private List<GlucoseListBean> glucoseList;//当天的血糖数据

        public String getJcrq() {
            return jcrq;
        }

        public List<GlucoseListBean> getGlucoseList() {
            return glucoseList;
        }

        /**
         * Declared as a static nested class so Gson can create it without an outer instance.
         */
        public static class GlucoseListBean {

            private String jcsj;//检查时间
            /**
             * Gson matches JSON keys to field names, so the key must be fGlucose even though the
             * getter is getFGlucose.
             */
            private String fGlucose;//血糖值
            private String iseat;//11:空腹,12:餐后2小时,其他:随机
            private String result;//结论，如"正常"

            public String getJcsj() {
                return jcsj;
            }

            public String getFGlucose() {
                return fGlucose;
            }

            public String getIseat() {
                return iseat;
            }

            public String getResult() {
                return result;
            }
        }
    }
}
