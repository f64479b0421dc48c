/*
 * Holds a peritoneal dialysis exchange response: a list of records, each with date, time, solution
 * strength, infused and drained volume, ultrafiltration and a verdict, all kept as strings and
 * only read through getters.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import java.util.List;

/**
 * 腹透数据：历史记录，以及最近一次的数据（同样的结构，列表中只有一条）
 */
public class FuTouDataHistoryBean extends BaseResultBean {

    /**
     * The class only reads this list and never assigns it, so it stays null if nothing fills it.
     */
    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {

        private String jcrq;//检查日期
        private String jcsj;//检查时间
        private String concentration;//腹透液浓度
        private String infusionVolume;//灌入量
        private String drainageVolume;//引流量
        private String uf;//超滤量
        private String result;//结论，如"正常"

        public String getJcrq() {
            return jcrq;
        }

        public String getJcsj() {
            return jcsj;
        }

        public String getConcentration() {
            return concentration;
        }

        public String getInfusionVolume() {
            return infusionVolume;
        }

        public String getDrainageVolume() {
            return drainageVolume;
        }

        public String getUf() {
            return uf;
        }

        public String getResult() {
            return result;
        }
    }
}
