/*
 * Static helpers shared across the app: creating folders, handing out HTTP and image loaders,
 * checking phone numbers, turning timestamps into relative labels, scaling bitmaps and managing a
 * progress dialog. The HTTP client, image loader and dialog live in static fields, so every caller
 * sees the same instance until it is replaced. TimeCountView drives a verification code button's
 * countdown.
 */
package com.ralledor.novanephrosisdoctorapp.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 公共工具：文件夹、网络工具、验证码倒计时、日期显示、对话框
 */
public class LUtils {

    private static HttpUtils httpUtils;
    private static BitmapUtils headBitmapUtils;
    private static ProgressDialog progressDialog;

    /**
     * 创建系统文件夹
     */
    public static void createDir(Context context) {
        // The paths all come from Const; mkdirs results are ignored, so a folder that already
        // exists or can't be created gives no error here.
        String[] dirs = {Const.SystemPath, Const.PhotoPath, Const.CrashPath, Const.RecordPath,
                Const.TempFilePath, Const.DocFilePath};
        for (String dir : dirs) {
            new File(dir).mkdirs();
        }
    }

    /**
     * 新建一个网络工具
     */
    public static HttpUtils getNewHttpUtils(Context context) throws IOException {
        // Replaces the shared instance, so later getHttpUtils calls return this new client too.
        httpUtils = new HttpUtils(Statics.VALUE_HTTP_TIMEOUT);
        return httpUtils;
    }

    /**
     * 共用的网络工具
     */
    public static HttpUtils getHttpUtils(Context context) {
        if (httpUtils == null) {
            httpUtils = new HttpUtils(Statics.VALUE_HTTP_TIMEOUT);
        }
        return httpUtils;
    }

    /**
     * 加载头像等网络图片
     */
    public static BitmapUtils getHeadBitmapUtils(Context context) {
        if (headBitmapUtils == null) {
            // Uses the application context so the cached loader doesn't hold on to the calling
            // activity.
            headBitmapUtils = new BitmapUtils(context.getApplicationContext());
        }
        return headBitmapUtils;
    }

    /**
     * 手机号：1开头，第二位3-9，共11位数字
     */
    public static boolean isMobileNO(String mobiles) {
        // Null gives false; 11 digits starting with 13 match, while 12 as the first two digits, or
        // only 10 digits, fail.
        return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    public static Spanned setHtmlText(String html) {
        return Html.fromHtml(html);
    }

    /**
     * 友好的时间显示：刚刚、x分钟前、x小时前、昨天、x天前，再早显示日期
     */
    public static String friendlyDatatime(String datetime) {
        if (datetime == null) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(datetime);
        } catch (ParseException e) {
            return datetime;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Counts calendar days back from today's midnight; at 10:00, yesterday 23:00 gives 0 whole
        // days + 1 = 1, shown as 昨天, and three days ago at noon gives 2 + 1 = 3, shown as 3天前.
        long days = (today.getTimeInMillis() - date.getTime()) / 86400000L + 1;
        // A time in the future shows only its date part.
        if (diff < 0) {
            return datetime.substring(0, 10);
        } else if (diff < 60000L) {
            return "刚刚";
        } else if (diff < 3600000L) {
            return diff / 60000L + "分钟前";
        } else if (date.getTime() >= today.getTimeInMillis()) {
            return diff / 3600000L + "小时前";
        } else if (days == 1) {
            return "昨天";
        } else if (days < 7) {
            return days + "天前";
        }
        // Seven or more days back also falls through to the plain yyyy-MM-dd date.
        return datetime.substring(0, 10);
    }

    public static void showProgressDialog(Context context, String message) {
        // Only one dialog is tracked, so an earlier one is closed before the new one replaces it.
        cancelProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // The user can't cancel it, so the caller must call cancelProgressDialog when the work
        // ends.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * 只有一个确定按钮的文字提示框
     */
    public static void showTextDialog(Context context, String text) {
        new AlertDialog.Builder(context).setMessage(text).setPositiveButton("确定", null).show();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty string if the package lookup fails.
            return "";
        }
    }

    /**
     * 按不超过480x800的尺寸缩小读入图片
     */
    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        // Doubles the sample size while halving again would still leave the height at least 800 or
        // the width at least 480; for example, 3000x4000 stops at 4 and decodes to 750x1000.
        while (options.outHeight / (inSampleSize * 2) >= 800 || options.outWidth / (inSampleSize * 2) >= 480) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 获取验证码按钮上的倒计时：计时中按钮不可点，结束后可重新获取
     */
    public static class TimeCountView extends CountDownTimer {
        private final TextView textView;
        private final CharSequence text;

        public TimeCountView(Context context, long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
            // The label at construction is kept so onFinish can restore it.
            this.text = textView.getText();
        }

        public void startTime() {
            textView.setEnabled(false);
            start();
        }

        public void stopTime() {
            cancel();
            // cancel alone doesn't run onFinish, so it is called here to re-enable the button and
            // restore the label.
            onFinish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds by integer division; for example, 59500 ms shows 59.
            textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            textView.setEnabled(true);
            textView.setText(text);
        }
    }
}
