/*
 * Gson target for a doctor's profile reply: the base success flag, message and page count, plus
 * one object holding the profile strings.
 */
package com.ralledor.novanephrosisdoctorapp.model;

/**
 * 医生的个人信息
 */
public class DoctorListBean extends BaseResultBean {

    /**
     * A single object rather than a list; Gson leaves it null when the reply has no such key.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String name;//姓名
        private String phone;//手机号
        private String sex;//性别：男/女
        private String postTitle;//职称
        private String goodAt;//擅长领域
        private String experience;//从业经历
        private String headIcon;//头像地址

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public String getGoodAt() {
            return goodAt;
        }

        public String getExperience() {
            return experience;
        }

        public String getHeadIcon() {
            return headIcon;
        }
    }
}
