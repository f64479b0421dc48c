/*
 * Sends error-level messages to Android's Log only while NovaConfig.LOG is true; a null message
 * prints as "null".
 */
package com.ralledor.novanephrosisdoctorapp.utils;

import android.util.Log;

/**
 * 日志：NovaConfig.LOG为true时输出
 */
public class NovaLog {

    public static void e(String tag, String msg) {
        if (NovaConfig.LOG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
