/*
 * Holds the list of patients in this organization; each entry has id, name, sex, age, treatment
 * mode, signing state, CKD stage and phone, all strings read through getters.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import java.util.List;

/**
 * 本机构的患者列表
 */
public class PatientBean extends BaseResultBean {

    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {

        private String id;//患者id
        private String name;//姓名
        private String sex;//性别
        /**
         * Age is a string, so sorting by it needs parsing first: as text, "9" sorts after "10".
         */
        private String age;//年龄
        private String executiveMode;//治疗方式
        private String qyzt;//签约状态
        private String ckd;//CKD分期
        private String phone;//手机号

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getExecutiveMode() {
            return executiveMode;
        }

        public String getQyzt() {
            return qyzt;
        }

        public String getCkd() {
            return ckd;
        }

        public String getPhone() {
            return phone;
        }
    }
}
