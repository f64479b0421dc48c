/*
 * Holds the newest version info as a list of entries with a numeric code, a name, change notes and
 * a download address.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import java.util.List;

/**
 * 最新版本信息
 */
public class VersionBean extends BaseResultBean {

    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {

        /**
         * An int, so it can be compared numerically with the installed version code, unlike the
         * versionName string.
         */
        private int versionCode;//版本号
        private String versionName;//版本名称
        private String content;//更新内容
        private String downloadUrl;//下载地址

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getContent() {
            return content;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
