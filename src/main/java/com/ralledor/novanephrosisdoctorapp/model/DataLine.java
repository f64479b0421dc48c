/*
 * A plain holder of three values that are written through setters and stay 0 or false until set.
 */
package com.ralledor.novanephrosisdoctorapp.model;

/**
 * 时间轴上一条数据的标记：序号、是否显示日期、是否今天
 */
public class DataLine {

    private int count;
    private boolean showDate;
    private boolean today;

    public void setCount(int count) {
        this.count = count;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
