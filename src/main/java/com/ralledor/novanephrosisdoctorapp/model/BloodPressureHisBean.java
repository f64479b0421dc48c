/*
 * Gson target for a blood pressure history reply: a list of days, each holding a date and that
 * day's readings, with every value kept as the string sent.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import java.util.List;

/**
 * 血压历史记录：每个日期一条，带当天的各次测量
 */
public class BloodPressureHisBean extends BaseResultBean {

    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {

        private String jcrq;//检查日期
        private List<BloodListBean> bloodList;//当天的血压数据

        public String getJcrq() {
            return jcrq;
        }

        public List<BloodListBean> getBloodList() {
            return bloodList;
        }

        /**
         * Declared as a static nested class so Gson can create it without an outer instance.
         */
        public static class BloodListBean {

            private String jcsj;//检查时间
            /**
             * Gson maps the JSON keys fSystolic, fDiastolic and fHeartrate by field name, not by
             * the getter names.
             */
            private String fSystolic;//收缩压
            private String fDiastolic;//舒张压
            private String fHeartrate;//心率
            private String result;//结论，如"正常"

            public String getJcsj() {
                return jcsj;
            }

            public String getFSystolic() {
                return fSystolic;
            }

            public String getFDiastolic() {
                return fDiastolic;
            }

            public String getFHeartrate() {
                return fHeartrate;
            }

            public String getResult() {
                return result;
            }
        }
    }
}
