/*
 * Holds a weight-history query result that extends BaseResultBean. It has a list of InforBean
 * records, each with a date, an update time and a user id, plus a nested list of WeightListBean
 * measurements. Every value is a String, including weights and the result flag, so callers parse
 * them before any comparison. CValueConvert.CFloat.parseFloat suits this and gives 0 on null or
 * bad text. Setters store lists by reference, and a list stays null until set.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import java.util.List;

public class WeightHistoryBean extends BaseResultBean {


    /**
     * Null until setInfor is called, and the caller's list is kept itself rather than copied.
     */
    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public void setInfor(List<InforBean> infor) {
        this.infor = infor;
    }

    public static class InforBean {

        private String apptype;
        private String jcrq;//体重数据的日期
        private String updateTime;//数据的更新时间
        private String userid;//病人的id
        /**
         * Null when unset, so callers iterating it need a null check first.
         */
        private List<WeightListBean> weightList;

        public String getApptype() {
            return apptype;
        }

        public void setApptype(String apptype) {
            this.apptype = apptype;
        }

        public String getJcrq() {
            return jcrq;
        }

        public void setJcrq(String jcrq) {
            this.jcrq = jcrq;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public List<WeightListBean> getWeightList() {
            return weightList;
        }

        public void setWeightList(List<WeightListBean> weightList) {
            this.weightList = weightList;
        }

        public static class WeightListBean {

            private String apptype;
            private String fWeight;//检测值
            private String fDryWeight;//干体重
            private String id;//体重数据的id
            private String jcrq;//检查日期
            private String jcsj;//检查时间
            /**
             * This is a String, so test it with "1".equals(getResult()). A missing field leaves it
             * null, which that test treats as not high risk.
             */
            private String result;//0:低风险,1:高风险

            public String getApptype() {
                return apptype;
            }

            public void setApptype(String apptype) {
                this.apptype = apptype;
            }

            public String getFWeight() {
                return fWeight;
            }

            /**
             * Reads fDryWeight under the accessor pair getGWeight and setGWeight, so code that
             * needs the dry weight must call these names.
             */
            public String getGWeight() {
                return fDryWeight;
            }

            public void setFWeight(String fWeight) {
                this.fWeight = fWeight;
            }

            public void setGWeight(String fDryWeight) {
                this.fDryWeight = fDryWeight;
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

            public void setJcsj(String jcsj) {
                this.jcsj = jcsj;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }
        }
    }
}
