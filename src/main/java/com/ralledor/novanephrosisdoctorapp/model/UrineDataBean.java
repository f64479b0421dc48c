/*
 * Holds urine routine results as a list of readings, each with a date, a time and eleven test
 * items, all kept as strings read through getters.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import java.util.List;

/**
 * 尿常规数据
 */
public class UrineDataBean extends BaseResultBean {

    /**
     * Unlike the other list responses, the list here is named inforList, so it is read through
     * getInforList.
     */
    private List<InforListBean> inforList;

    public List<InforListBean> getInforList() {
        return inforList;
    }

    public static class InforListBean {

        private String readDate;//检测日期
        private String readTime;//检测时间
        private String pro;//蛋白质
        private String bil;//胆红素
        private String nit;//亚硝酸盐
        private String glu;//葡萄糖
        /**
         * Stored as strings even for numeric items like pH and specific gravity, so values can be
         * shown as text but need parsing for any comparison.
         */
        private String ph;//酸碱度
        private String vc;//维生素C
        private String leu;//白细胞
        private String sg;//比重
        private String uro;//尿胆原
        private String bld;//潜血
        private String ket;//酮体

        public String getReadDate() {
            return readDate;
        }

        public String getReadTime() {
            return readTime;
        }

        public String getPro() {
            return pro;
        }

        public String getBil() {
            return bil;
        }

        public String getNit() {
            return nit;
        }

        public String getGlu() {
            return glu;
        }

        public String getPh() {
            return ph;
        }

        public String getVc() {
            return vc;
        }

        public String getLeu() {
            return leu;
        }

        public String getSg() {
            return sg;
        }

        public String getUro() {
            return uro;
        }

        public String getBld() {
            return bld;
        }

        public String getKet() {
            return ket;
        }
    }
}
