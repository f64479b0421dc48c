/*
 * Holds two mutable global settings, a first-dialog marker and a logging switch.
 */
package com.ralledor.novanephrosisdoctorapp.utils;

public class NovaConfig {

    public static String textdialog_flag = "0";//是否第一次弹文本提示框

    /**
     * 日志管理
     */
    public static boolean LOG = true;

}
