/*
 * Holds the login response's single object with the doctor's id, account, organization and name,
 * plus an isLogin flag.
 */
package com.ralledor.novanephrosisdoctorapp.model;

/**
 * 登录返回的医生信息
 */
public class LoginBean extends BaseResultBean {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String id;//医生的userid
        private String loginName;//账号
        private String officeId;//所在机构id
        private String officeName;//所在机构名称
        private String name;//医生的真实名称
        /**
         * The only field with a setter; it starts false and changes only through setIsLogin, and
         * its getter is named getIsLogin rather than isLogin.
         */
        private boolean isLogin;

        public String getId() {
            return id;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getOfficeId() {
            return officeId;
        }

        public String getOfficeName() {
            return officeName;
        }

        public String getName() {
            return name;
        }

        public boolean getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(boolean isLogin) {
            this.isLogin = isLogin;
        }
    }
}
