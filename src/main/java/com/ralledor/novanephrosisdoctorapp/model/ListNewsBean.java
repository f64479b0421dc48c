/*
 * Holds a health news list response; each item has a title, summary, image address, publish time
 * and detail page address, all strings.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import java.util.List;

/**
 * 健康资讯列表
 */
public class ListNewsBean extends BaseResultBean {

    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {

        private String title;//标题
        private String content;//摘要
        private String icon;//图片地址
        private String sendDate;//发布时间
        /**
         * A string address only; opening it is left to whatever screen reads this item.
         */
        private String htmlUrl;//详情页地址

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public String getSendDate() {
            return sendDate;
        }

        public String getHtmlUrl() {
            return htmlUrl;
        }
    }
}
