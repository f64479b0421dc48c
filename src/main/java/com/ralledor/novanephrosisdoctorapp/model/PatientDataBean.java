/*
 * Holds one patient's archive record as a single object: hospital, ID card number, name, sex,
 * height, address, nation, marriage, education, phone, job, work state and who performs exchanges.
 * Every field is a string with only a getter.
 */
package com.ralledor.novanephrosisdoctorapp.model;

/**
 * 患者的档案信息
 */
public class PatientDataBean extends BaseResultBean {

    /**
     * Nothing in this class assigns it, so getObject can return null and callers check it before
     * reading fields.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String officeName;//所属医院
        private String cardNum;//身份证号
        private String name;//姓名
        private String sex;//性别
        /**
         * Stored as a string with no unit attached, so the unit comes from the response format,
         * not from this class.
         */
        private String height;//身高
        private String address;//住址
        private String nation;//民族
        private String marriage;//婚姻状况
        private String educationallevel;//文化程度
        private String phone;//手机号
        private String profession;//职业
        private String workState;//工作状态
        private String mediumChanger;//换液操作者

        public String getOfficeName() {
            return officeName;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getHeight() {
            return height;
        }

        public String getAddress() {
            return address;
        }

        public String getNation() {
            return nation;
        }

        public String getMarriage() {
            return marriage;
        }

        public String getEducationallevel() {
            return educationallevel;
        }

        public String getPhone() {
            return phone;
        }

        public String getProfession() {
            return profession;
        }

        public String getWorkState() {
            return workState;
        }

        public String getMediumChanger() {
            return mediumChanger;
        }
    }
}
