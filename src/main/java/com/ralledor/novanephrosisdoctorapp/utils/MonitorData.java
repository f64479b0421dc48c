/*
 * Holds one health reading's id, source device, date, time, advice and state, and turns short
 * codes into Chinese display labels. Instances sort newest day first by parsing readDate with the
 * shared yyyy-MM-dd formatter. getDataTimeLine relies on that order to bucket a list of readings
 * into one list per date string. The static label helpers return an empty string for any unknown
 * non-null code.
 */
package com.ralledor.novanephrosisdoctorapp.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.ralledor.novanephrosisdoctorapp.model.DataLine;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MonitorData implements Serializable, Comparable<MonitorData> {
    private String id;
    private String interactiveDevice;
    /**
     * Type codes are strings, some digits and some words, so they must be matched with equals
     * rather than parsed as numbers.
     */
    public static final String TYPE_MENTAL_PRESSURE = "1";//精神压力评估
    public static final String TYPE_RENTICHENGFEN = "2";//人体成分测试
    public static final String TYPE_BMD = "3";//骨密度
    public static final String TYPE_ARTERIOSCLEROSIS = "4";//动脉硬化检测
    public static final String TYPE_ECG = "one_liuhe";//心电图
    public static final String TYPE_SHUIMIANJIANHU = "-5";//睡眠监护
    public static final String TYPE_HEART_RATE = "xinlv";//心率
    public static final String TYPE_BLOOD = "20";//血压
    public static final String TYPE_GLUCOSE = "24";
    public static final String TYPE_Animal_HEAT = "40";//体温
    public static final String TYPE_NIAOCHANGGYUI = "33";//尿常规
    public static final String TYPE_BLOOD_OXYGEN = "32";//血氧

    public static final String UNIT_XINLV = "bpm";
    public static final String UNIT_XUEYA = "mmHg";
    public static final String UNIT_XUEYANG = "%";
    public static final String UNIT_TIWEN = "°C";
    /**
     * UNIT_ZONGDANGUCHUN below has the same text as this unit, so the two can't be told apart by
     * value.
     */
    public static final String UNIT_XUETANG = "mmol/L";
    public static final String UNIT_HEART_RATE = "次/分";
    public static final String UNIT_XUENIAOSUAN = "umol/L";//尿酸
    public static final String UNIT_ZONGDANGUCHUN = "mmol/L";//总胆固醇
    public static final String UNIT_FUTOU = "ml";//腹透量


    public String readDate;//监测日期
    public String readTime;//监测时间
    /**
     * One formatter is shared by every instance and by the static getDataTimeLine, so sort keys
     * and the today string use the same pattern.
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat timeSDF = new SimpleDateFormat("HH:mm");

    /**
     * Maps a source-device keyword to its display label; null or empty input skips the switch and,
     * like any unlisted keyword, yields an empty string.
     */
    public static String getResource(String keyword) {
        String res = "";
        if (!TextUtils.isEmpty(keyword)) {
            switch (keyword) {
                case "healthsite"://健康小站
                    res = "健康小站";
                    break;
                case "healthterminal"://健康终端
                    res = "信息终端";
                    break;
                case "ecgApp"://心电APP
                    res = "心电APP";
                    break;
                case "sleepApp"://睡眠APP
                    res = "睡眠APP";
                    break;
                case "healthCloudApp"://健康云
                    res = "健康云APP";
                    break;
                case "suitcase":
                    res = "手提箱";
                    break;
                case "qkysgzz"://全科医生移动工作站
                    res = "全科医生移动工作站";
                    break;
                case "vcabinet":
                    res = "虚拟药柜";
                    break;
            }
        }
        return res;
    }

    /**
     * Returns the before- or after-meal label for 0 or 1 and an empty string for other codes;
     * there is no empty check, so a null keyword makes the String switch throw
     * NullPointerException.
     */
    public static String getIsEat(String keyword) {
        String res = "";
        switch (keyword) {
            case "0"://饭前
                res = "饭前";
                break;
            case "1"://饭后
                res = "饭后";
                break;
        }
        return res;
    }

    /**
     * Parses only the day, so two readings on the same day compare equal whatever their readTime;
     * on ParseException the trace is printed and null is returned.
     */
    public Date getDataDate() {
        Date date = null;
        try {
            date = sdf.parse(this.readDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public int compareTo(MonitorData other) {
        // Argument order is reversed so sorting yields newest day first; if either date parsed to
        // null this throws NullPointerException.
        return  other.getDataDate().compareTo(getDataDate());
    }

    public String getReadDate() {
        return readDate;
    }

    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }

    public String getReadTime() {
        return readTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInteractiveDevice() {
        return interactiveDevice;
    }

    public String getShowInteractiveDevice() {
        return getResource(interactiveDevice);
    }

    public void setInteractiveDevice(String interactiveDevice) {
        this.interactiveDevice = interactiveDevice;
    }

    public String getShowReadTime() {
        // Trims an eight-character time such as 08:30:15 to 08:30; null or any other length is
        // returned unchanged.
        return (readTime != null && (readTime.length() == 8)) ? (readTime.substring(0, 5)) : readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    /**
     * Sorts the caller's list in place, then walks it once; equal dates are now adjacent, so each
     * date string gets one list, started when the date changes and appended to while it repeats.
     * Example: days D1, D2, D1 with D2 later sort to D2, D1, D1 and give {D1: [1st, 3rd], D2:
     * [2nd]}, the D1 pair keeping input order because Collections.sort is stable. The TreeMap
     * orders keys as strings, which for yyyy-MM-dd means oldest date first, opposite to the list
     * sort.
     */
    public static Map<String, List<MonitorData>> getDataTimeLine(List<MonitorData> monitorDatas) {
        Map<String, List<MonitorData>> map = new TreeMap<>();
        String lastDate = "";
        // Formatted with the same pattern as readDate so the two can be compared as plain strings.
        String today = sdf.format(new Date());
        try {
            List<MonitorData> medicineList = new ArrayList<>();
            // An exception here, such as a null date from an unparseable readDate, reaches the
            // catch before the loop runs, so the returned map is empty.
            Collections.sort(monitorDatas);
            for (int i = 0; i < monitorDatas.size(); i++) {
                MonitorData monitorData = monitorDatas.get(i);
                DataLine biaoji = new DataLine();
                biaoji.setCount(i);
                if (i == 0) {
                    biaoji.setShowDate(true);
                    lastDate = monitorData.getReadDate();
                    if (today.equals(monitorData.getReadDate())) {
                        biaoji.setToday(true);
                    }
                    medicineList = new ArrayList<>();
                    medicineList.add(monitorData);
                    map.put(lastDate, medicineList);
                } else {
                    String thisDate = monitorData.getReadDate();
                    if (lastDate.equals(thisDate)) {
                        biaoji.setShowDate(false);
                        medicineList.add(monitorData);
                        map.put(lastDate, medicineList);
                    } else {
                        biaoji.setShowDate(true);
                        lastDate = monitorData.getReadDate();
                        medicineList = new ArrayList<>();
                        medicineList.add(monitorData);
                        map.put(lastDate, medicineList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Same shape as getIsEat: 0 and 1 map to normal and abnormal labels, other codes to an empty
     * string, and null throws from the switch.
     */
    public static String isNormal(String keyword) {
        String res = "";
        switch (keyword) {
            case "0"://正常
                res = "正常";
                break;
            case "1"://异常
                res = "异常";
                break;
        }
        return res;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getfIsalert() {
        return fIsalert;
    }

    public void setfIsalert(String fIsalert) {
        this.fIsalert = fIsalert;
    }

    public String getDataState() {
        return dataState;
    }

    public void setDataState(String dataState) {
        this.dataState = dataState;
    }

    private String advice;
    private String fIsalert;
    private String dataState;

    /**
     * Unlike the paths in Statics, this one begins with a slash.
     */
    public static final String getListDynamics = "/api/app/dynamic/listDynamics";
}
