/*
 * Holds a hospital list response whose entries carry an id and a name, plus a selected flag and a
 * list position that, unlike id and name, have setters and can be changed after loading.
 */
package com.ralledor.novanephrosisdoctorapp.model;

import java.util.List;

/**
 * 医院列表
 */
public class HospitalBean extends BaseResultBean {

    private List<InforBean> infor;

    public List<InforBean> getInfor() {
        return infor;
    }

    public static class InforBean {

        private String id;//医院id
        private String name;//医院名称
        /**
         * Defaults to false; other code sets it through setCheck to mark the chosen entry.
         */
        private boolean check;//是否选中
        private int position;//在列表中的位置

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
