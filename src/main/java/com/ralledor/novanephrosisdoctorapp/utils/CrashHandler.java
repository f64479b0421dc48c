/*
 * Records uncaught exceptions to a log file and then hands them to the handler that was installed
 * before. init stores the Context, saves the previous default handler and installs this singleton;
 * uncaughtException then writes the file before delegating, so the usual crash handling still
 * follows.
 */
package com.ralledor.novanephrosisdoctorapp.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃处理：未捕获的异常写入Const.CrashPath下的文件，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logged first because the delegated handler may end the process.
        saveCrashInfo(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        StringWriter stack = new StringWriter();
        ex.printStackTrace(new PrintWriter(stack));
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
        File dir = new File(Const.CrashPath);
        dir.mkdirs();
        try {
            // The millisecond suffix keeps two crashes in the same second from sharing a file
            // name.
            FileWriter writer = new FileWriter(new File(dir, "crash-" + time + "-" + System.currentTimeMillis() + ".log"));
            writer.write("version: " + LUtils.getVersionName(context) + "\nmodel: " + Build.MODEL
                    + "\nsdk: " + Build.VERSION.SDK_INT + "\n" + stack);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
