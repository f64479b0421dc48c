/*
 * Holds a patient's follow-up dates as a list of single-field entries, each a date string in the
 * format noted on the field.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import java.util.List;

/**
 * 患者的随访日期列表
 */
public class PatientFollowDateListBean extends BaseResultBean {

    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {

        private String followDate;//随访日期 yyyy-MM-dd

        public String getFollowDate() {
            return followDate;
        }
    }
}
