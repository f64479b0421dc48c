/*
 * Holds the data for one patient's home page as a single object: contact and emergency contact
 * details, treatment mode, signing state, CKD stage, signed doctor, primary disease,
 * complications, comorbidities, avatar address and catheter placement date. All sixteen fields are
 * strings exposed only through getters.
 */
package com.ralledor.novanephrosisdoctorapp.model;

/**
 * 患者的基本信息（患者主页）
 */
public class PatientYDYBean extends BaseResultBean {

    /**
     * Nothing in this class assigns it, so getObject may return null; check it before reading
     * fields.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String name;//姓名
        private String sex;//性别
        /**
         * Age is text here too, so it must be parsed for any comparison.
         */
        private String age;//年龄
        private String executiveMode;//治疗方式
        private String qyzt;//签约状态
        private String ckd;//CKD分期
        private String phone;//手机号
        /**
         * A string address only; nothing here loads or checks it.
         */
        private String imgPath;//头像地址
        private String linkman;//紧急联系人
        private String linkmanPhone;//紧急联系人电话
        private String address;//家庭住址
        private String doctor;//签约医生
        private String yfb;//原发病
        private String bfz;//并发症
        private String hbz;//合并症
        private String changePipeDate;//置管日期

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

        public String getImgPath() {
            return imgPath;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getLinkmanPhone() {
            return linkmanPhone;
        }

        public String getAddress() {
            return address;
        }

        public String getDoctor() {
            return doctor;
        }

        public String getYfb() {
            return yfb;
        }

        public String getBfz() {
            return bfz;
        }

        public String getHbz() {
            return hbz;
        }

        public String getChangePipeDate() {
            return changePipeDate;
        }
    }
}
