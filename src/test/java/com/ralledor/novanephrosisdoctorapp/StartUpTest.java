/*
 * Runs the app's start path and some of its shared screen behaviour under Robolectric. The tests
 * cover a saved login that re-runs Application.onCreate and the splash, a worker thread's crash
 * report, LUtils' number and time rules, the verification-code countdown, and a registration
 * submit against a stopped server. Each test relies on AppTest's helpers (login, idleUntil, shows,
 * waitToast, savePng, server) and on StartTest.runSplash. clickText and find let a test press a
 * dialog button by its text alone.
 */
package com.ralledor.novanephrosisdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ralledor.novanephrosisdoctorapp.activity.ChooseHospitalAndRegisterActivity;
import com.ralledor.novanephrosisdoctorapp.activity.MainActivity;
import com.ralledor.novanephrosisdoctorapp.activity.RegisterFirstStepActivity;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.Const;
import com.ralledor.novanephrosisdoctorapp.utils.LUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start path (Application, splash, saved login) and the base classes every screen stands on. */
public class StartUpTest extends AppTest {

    /** Clicks the first visible text view under the view that shows exactly this text. */
    static void clickText(View root, String text) {
        // find searches depth-first in child order, so the first match in that order is clicked.
        // The assert turns a miss into a failure naming the text instead of a
        // NullPointerException.
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
    }

    /**
     * Checks the view itself before its children; returns null when nothing in the subtree shows
     * exactly this text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void savedLoginStartsOnTheMainScreen() throws Exception {
        login("13800000001", "123456");
        // A new process knows only what the app saved: its memory starts logged out.
        UserInfoBean.getInstance().setLogin(false);
        // Re-running onCreate acts like a fresh process start, so the splash decides its target
        // from saved state alone.
        RuntimeEnvironment.getApplication().onCreate();

        Activity landed = StartTest.runSplash();
        assertEquals(MainActivity.class, landed.getClass());
        // The saved hospital is what the patient list asks for.
        idleUntil(() -> shows(landed, "刘建国"));
        assertTrue(shows(landed, "患者管理"));
        // The push registration at start gave this device an id, which the login sends along.
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        assertTrue(deviceId != null && !deviceId.isEmpty());
        savePng(landed, "start_saved_login");
    }

    @Test
    public void crashLeavesItsReportFile() throws Exception {
        // The JVM's default handler outlives each test's app; a new process starts without one.
        Thread.UncaughtExceptionHandler kept = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null);
        RuntimeEnvironment.getApplication().onCreate();
        // Earlier tests may have left reports, so only files new since this listing count.
        Set<String> before = new HashSet<>(Arrays.asList(listCrashDir()));

        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom in a worker");
        });
        thread.start();
        // The uncaught exception is handled on the dying thread before it ends, so after join the
        // report has been written.
        thread.join();
        // Restored only after join, so the crash went through the handler that onCreate installed
        // and not the kept one.
        Thread.setDefaultUncaughtExceptionHandler(kept);

        Set<String> added = new HashSet<>(Arrays.asList(listCrashDir()));
        added.removeAll(before);
        assertEquals(1, added.size());
        String report = new String(Files.readAllBytes(new File(Const.CrashPath, added.iterator().next()).toPath()),
                StandardCharsets.UTF_8);
        assertTrue(report, report.contains("IllegalStateException: boom in a worker"));
    }

    private static String[] listCrashDir() {
        String[] names = new File(Const.CrashPath).list();
        // File.list gives null when the directory does not exist yet, which counts as no reports.
        return names == null ? new String[0] : names;
    }

    @Test
    public void mobileNumberAndFriendlyTimeRules() {
        assertTrue(LUtils.isMobileNO("13800000001"));
        assertTrue(LUtils.isMobileNO("19912345678"));
        // Needs 11 digits with an accepted prefix: 13 and 19 pass, 12 fails, as do 10 or 12
        // digits, a letter or null.
        assertFalse(LUtils.isMobileNO("12800000001"));
        assertFalse(LUtils.isMobileNO("1380000000"));
        assertFalse(LUtils.isMobileNO("138000000012"));
        assertFalse(LUtils.isMobileNO("1380000000a"));
        assertFalse(LUtils.isMobileNO(null));

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long now = System.currentTimeMillis();
        assertEquals("刚刚", LUtils.friendlyDatatime(format.format(new Date(now - 20000L))));
        // 5 minutes 1 second ago is expected to read as 5 minutes.
        assertEquals("5分钟前", LUtils.friendlyDatatime(format.format(new Date(now - 5 * 60000L - 1000L))));
        Calendar hourAgo = Calendar.getInstance();
        hourAgo.setTimeInMillis(now - 3660000L);
        boolean sameDay = hourAgo.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // 3660000 ms is 61 minutes; when that crosses midnight the expected label becomes the
        // yesterday label instead.
        assertEquals(sameDay ? "1小时前" : "昨天", LUtils.friendlyDatatime(format.format(hourAgo.getTime())));
        Calendar noon = Calendar.getInstance();
        // Pinning to noon keeps each day offset from crossing midnight, whatever the current time
        // is.
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        noon.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals("昨天", LUtils.friendlyDatatime(format.format(noon.getTime())));
        noon.add(Calendar.DAY_OF_MONTH, -2);
        // Noon three days back, after the second shift of -2.
        assertEquals("3天前", LUtils.friendlyDatatime(format.format(noon.getTime())));
        noon.add(Calendar.DAY_OF_MONTH, -7);
        String old = format.format(noon.getTime());
        // Ten days back only the date is shown: the first 10 characters, yyyy-MM-dd.
        assertEquals(old.substring(0, 10), LUtils.friendlyDatatime(old));
        String future = format.format(new Date(now + 86400000L * 2));
        // A time two days ahead also falls back to the date alone.
        assertEquals(future.substring(0, 10), LUtils.friendlyDatatime(future));
        // Text that is not a date is returned unchanged.
        assertEquals("昨天下午", LUtils.friendlyDatatime("昨天下午"));
    }

    @Test
    public void codeButtonCountsDownThenIsUsableAgain() {
        RegisterFirstStepActivity register = Robolectric.buildActivity(RegisterFirstStepActivity.class).setup().get();
        TextView getCode = register.findViewById(R.id.tv_get_verification_code);
        ((EditText) register.findViewById(R.id.et_regist_mob)).setText("13912345678");
        getCode.performClick();
        assertFalse(getCode.isEnabled());
        waitToast("验证码已发送");

        // idleFor moves the main looper's clock without waiting, so the countdown runs in fake
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString(), getCode.getText().toString().endsWith("秒后重新获取"));
        // At 61 seconds in total the button is usable again, so the countdown lasts more than 30
        // and at most 61 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        // A number that is no mobile number starts no countdown.
        ((EditText) register.findViewById(R.id.et_regist_mob)).setText("12345678901");
        // The number has 11 digits but the prefix 12, so LUtils.isMobileNO rejects it before any
        // request.
        getCode.performClick();
        assertEquals("请输入11位有效的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void startHookRunsBeforeTheResultAndServerDownShowsNoNet() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseHospitalAndRegisterActivity.class)
                .putExtra("user_phone", "13912345678");
        ChooseHospitalAndRegisterActivity screen =
                Robolectric.buildActivity(ChooseHospitalAndRegisterActivity.class, intent).setup().get();
        // The hospital list must load before the server stops, so that only the submit meets the
        // downed server.
        idleUntil(() -> shows(screen, "第二人民医院肾内科"));
        server.stop();

        screen.findViewById(R.id.rb_chooiceNo).performClick();
        ((EditText) screen.findViewById(R.id.et_regist_pwd)).setText("abc123");
        screen.findViewById(R.id.tv_submit_regist).performClick();
        // The submit first asks for confirmation; pressing it sends the request.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitToast(screen.getString(R.string.error_nonet));
        // onHttpStart opened the progress dialog, and the failure hook after it closed it again.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        // A failed request leaves the user on this screen to retry.
        assertFalse(screen.isFinishing());
        savePng(screen, "register_server_down");
    }
}
