/*
 * Drives the account screens as a user would: each test builds the screen a job starts on, types
 * into its fields, taps its views and follows the intents they start with next. Between steps the
 * main looper is idled until the server's answer shows as a toast, a finishing screen or a filled
 * view. Outcomes are read from isFinishing, toasts and the UserInfoBean singleton, which holds the
 * login state after each flow. The helpers are static so the package's other tests can reuse them,
 * and sentCode reads the code a screen keeps from the server's answer so that flows needing an SMS
 * code can go on.
 */
package com.ralledor.novanephrosisdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.ralledor.novanephrosisdoctorapp.activity.BaseInfoActivity;
import com.ralledor.novanephrosisdoctorapp.activity.ChooseHospitalAndRegisterActivity;
import com.ralledor.novanephrosisdoctorapp.activity.LoginActivity;
import com.ralledor.novanephrosisdoctorapp.activity.MainActivity;
import com.ralledor.novanephrosisdoctorapp.activity.WelcomeActivity;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, each from the screen the user starts it on, against the stub server. */
public class AccountTest extends AppTest {

    /** Starts the screen that the activity's last startActivity named. */
    static Activity next(Activity from) {
        // getNextStartedActivity takes the oldest started intent not yet taken, and setup() runs
        // the screen through create, start and resume before it is returned.
        // goodLoginThroughTheSplashReachesTheMainScreen calls next on the splash twice and expects
        // the second call to return the main screen that the login screen started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(StartTest.componentOf(intent), intent).setup().get();
    }

    /**
     * The text is set directly, with no key events; a view that is not an EditText fails the cast.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        // performClick runs the click listener at once, but an answer the click asks the server
        // for still arrives through the looper and needs idleUntil.
        screen.findViewById(id).performClick();
    }

    /** The code the server sent to the phone (an SMS to the user): the screen keeps it from the answer. */
    static String sentCode(Activity screen) throws Exception {
        // getDeclaredField looks only at the screen's own class, so the field must be declared
        // there and not in a superclass; a missing field throws NoSuchFieldException.
        Field field = screen.getClass().getDeclaredField("verificationCode");
        // Opens access so the field can be read whatever its modifier.
        field.setAccessible(true);
        return (String) field.get(screen);
    }

    /** Types the login and taps 登录; returns the toast it showed (null if none). */
    static String tryLogin(LoginActivity login, String name, String password) {
        // Clearing the last toast keeps an earlier attempt's message from ending the wait below or
        // being returned as this attempt's answer; loginRefusals makes six attempts on one screen
        // and depends on this.
        ShadowToast.reset();
        type(login, R.id.et_login_username, name);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.tv_login);
        // Either outcome ends the wait: a refusal toast, or the screen finishing after a good
        // login, in which case the return is null unless a toast was also shown.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null || login.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    static boolean logsIn(String name, String password) {
        // A new login screen each time, so nothing typed in an earlier attempt is left behind.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tryLogin(login, name, password);
        // A finishing login screen counts as a successful login.
        return login.isFinishing();
    }

    /** Opens a row of the 我的 tab on the main screen and returns the screen it starts. */
    static Activity openMine(MainActivity main, int row) {
        // The 我的 tab's rows may not exist until the tab has been shown, so the wait checks for the
        // row's view before it is tapped.
        click(main, R.id.rb_tab2);
        idleUntil(() -> main.findViewById(row) != null);
        click(main, row);
        return next(main);
    }

    @Test
    public void goodLoginThroughTheSplashReachesTheMainScreen() throws Exception {
        // The splash finishes on its own after starting the login screen; the wait lets it get
        // there.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idleUntil(welcome::isFinishing);
        LoginActivity login = (LoginActivity) next(welcome);
        tryLogin(login, "13800000001", "123456");
        assertTrue(login.isFinishing());
        assertTrue(UserInfoBean.getInstance().isLogin());

        // The main screen's intent is taken from the same queue, after the login screen's intent
        // was taken above.
        Activity main = next(welcome);
        assertEquals(MainActivity.class, main.getClass());
        // The patient list arrives from the server after the screen opens; one patient must appear
        // and another must not.
        idleUntil(() -> shows(main, "刘建国"));
        assertFalse(shows(main, "马德胜"));
        savePng(main, "login_main");
    }

    @Test
    public void loginRefusals() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty name, empty password, then lengths 5 and 21, one below and one above the 6 to 20
        // range, each get their own message.
        assertEquals("用户名不能为空", tryLogin(login, "", "123456"));
        assertEquals("密码不能为空", tryLogin(login, "13800000001", ""));
        assertEquals("密码长度必须在6——20位之间", tryLogin(login, "13800000001", "12345"));
        assertEquals("密码长度必须在6——20位之间", tryLogin(login, "13800000001", "123456789012345678901"));
        // A known number with the wrong password and an unknown number are told apart.
        assertEquals("密码错误", tryLogin(login, "13800000001", "654321"));
        assertEquals("账号不存在", tryLogin(login, "13899999999", "123456"));
        // After all the refusals the screen is still open and no user is logged in.
        assertFalse(login.isFinishing());
        assertFalse(UserInfoBean.getInstance().isLogin());
    }

    /** Registers the number and password from the login screen's 注册 link, with the hospital of this row or none (-1). */
    private void register(String phone, int hospitalRow, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The 注册 link starts the first registration step, which takes the phone number and the
        // code.
        click(login, R.id.tv_loginpage_regist);
        Activity first = next(login);
        type(first, R.id.et_regist_mob, phone);
        click(first, R.id.tv_get_verification_code);
        // The code is known only after the server's answer arrives, which the 验证码已发送 toast marks;
        // sentCode reads it right after.
        waitToast("验证码已发送");
        type(first, R.id.et_regist_verification_code, sentCode(first));
        click(first, R.id.tv_regist_next_step);
        // Asserted with no idling, so a matching code finishes the first step on the click itself.
        assertTrue(first.isFinishing());

        ChooseHospitalAndRegisterActivity choose = (ChooseHospitalAndRegisterActivity) next(first);
        // The hospital list comes from the server; a known department row showing marks its
        // arrival.
        idleUntil(() -> shows(choose, "第一人民医院肾内科"));
        type(choose, R.id.et_regist_pwd, password);
        savePng(choose, "register");
        // choosing a hospital, none picked yet (also after a look at 不选择医院): no registration
        click(choose, R.id.rb_chooiceNo);
        click(choose, R.id.rb_chooice);
        click(choose, R.id.tv_submit_regist);
        // Read without idling, so the missing-hospital refusal happens on the click.
        assertEquals("请选择医院!", ShadowToast.getTextOfLatestToast());
        if (hospitalRow < 0) {
            click(choose, R.id.rb_chooiceNo);
        } else {
            ListView list = choose.findViewById(R.id.lv_hospital);
            // A row view is made from the adapter for the click, and the row number is passed as
            // both position and id.
            list.performItemClick(list.getAdapter().getView(hospitalRow, null, list), hospitalRow, hospitalRow);
            // Confirms the dialog that picking a hospital opens.
            StartUpTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        }
        click(choose, R.id.tv_submit_regist);
        // Submitting opens a confirmation dialog; 注册成功 is waited for only after its 确定 is tapped.
        StartUpTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitToast("注册成功");
        assertTrue(choose.isFinishing());
    }

    @Test
    public void registerWithAHospitalOrNoneThenLogIn() throws Exception {
        // After registering with hospital row 1, the login with the new number must refuse the
        // default password before it accepts the chosen one.
        register("13912345678", 1, "abc123");
        assertFalse(logsIn("13912345678", "123456"));
        assertTrue(logsIn("13912345678", "abc123"));
        assertEquals("2", UserInfoBean.getInstance().getOfficeId());

        // A row of -1 takes the 不选择医院 path in register, and the account then reports office id 1
        // instead of 2.
        register("13912345679", -1, "xyz789");
        assertTrue(logsIn("13912345679", "xyz789"));
        assertEquals("1", UserInfoBean.getInstance().getOfficeId());

        // A registered number gets no code and cannot go on.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_loginpage_regist);
        Activity first = next(login);
        // A number that already has an account gets a refusal toast instead of a code, so a
        // made-up code cannot get past the next step.
        type(first, R.id.et_regist_mob, "13800000002");
        click(first, R.id.tv_get_verification_code);
        waitToast("该手机号已注册");
        type(first, R.id.et_regist_verification_code, "000000");
        click(first, R.id.tv_regist_next_step);
        assertFalse(first.isFinishing());
    }

    @Test
    public void resetPasswordThenTheNewOneWorks() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pwd);
        Activity reset = next(login);
        // Reset checks the other way round from registration: an unregistered number is refused a
        // code.
        type(reset, R.id.et_regist_mob, "13912340000");
        click(reset, R.id.tv_get_verification_code);
        waitToast("该手机号未注册");

        type(reset, R.id.et_regist_mob, "13800000002");
        click(reset, R.id.tv_get_verification_code);
        waitToast("验证码已发送");
        type(reset, R.id.et_regist_verification_code, sentCode(reset));
        type(reset, R.id.et_set_new_pwd, "654321");
        // The two new passwords differ by one digit, and the mismatch is read right after the
        // click, with no wait for the server.
        type(reset, R.id.et_reset_new_pwd, "654322");
        click(reset, R.id.tv_reset_pwd);
        assertEquals("两次密码输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_reset_new_pwd, "654321");
        click(reset, R.id.tv_reset_pwd);
        waitToast("密码重置成功");
        assertTrue(reset.isFinishing());

        // The old password no longer logs in and the new one does, each on a fresh login screen.
        assertFalse(logsIn("13800000002", "123456"));
        assertTrue(logsIn("13800000002", "654321"));
    }

    @Test
    public void minePageShowsTheDoctorAndLogsOut() throws Exception {
        // AppTest.login builds the main screen only after the login screen has finished, so the
        // screen shows this login's data.
        MainActivity main = login("13800000001", "123456");
        click(main, R.id.rb_tab2);
        idleUntil(() -> main.findViewById(R.id.tv_quit) != null);
        assertEquals("张明", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // Logging in to the app also signs the chat client in, and quitting must end that.
        assertTrue(EMClient.getInstance().isLoggedIn());
        savePng(main, "mine");

        // The checks below run with no idling: quitting at once clears the login state and user
        // id, signs out of chat, finishes the main screen and starts the login screen.
        click(main, R.id.tv_quit);
        assertFalse(UserInfoBean.getInstance().isLogin());
        assertEquals("", UserInfoBean.getInstance().getUserid());
        assertFalse(EMClient.getInstance().isLoggedIn());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class, next(main).getClass());
    }

    @Test
    public void baseInfoLoadsEditsAndSaves() throws Exception {
        MainActivity main = login("13800000001", "123456");
        Activity info = openMine(main, R.id.tv_baseinfo);
        EditText mobile = info.findViewById(R.id.et_mobile);
        // Base info is loaded from the server; the mobile field filling in with the account's
        // number marks its arrival.
        idleUntil(() -> "13800000001".equals(mobile.getText().toString()));
        assertEquals("男", ((TextView) info.findViewById(R.id.tv_sex)).getText().toString());
        assertTrue(shows(info, "主任医师"));
        savePng(info, "base_info");

        // An empty name is refused on tv_right at once, as the toast is read without idling.
        type(info, R.id.et_name, "");
        click(info, R.id.tv_right);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        click(info, R.id.tv_sex);
        // Item 1 of the sex dialog is the value the reloaded screen later shows as 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(info, R.id.et_name, "张明明");
        type(info, R.id.et_mobile, "13911112222");
        click(info, R.id.tv_right);
        waitToast("个人信息修改成功");
        assertTrue(info.isFinishing());

        // A new screen loads from the server again, so the edited name, sex and number must have
        // been saved there, not only kept by the old screen.
        Activity reload = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
        EditText mobile2 = reload.findViewById(R.id.et_mobile);
        idleUntil(() -> "13911112222".equals(mobile2.getText().toString()));
        assertEquals("女", ((TextView) reload.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("张明明", ((EditText) reload.findViewById(R.id.et_name)).getText().toString());
    }

    @Test
    public void changeMobileNumberWithTheCode() throws Exception {
        MainActivity main = login("13800000003", "123456");
        Activity change = openMine(main, R.id.tv_change_phone_number);
        // Changing to a number that already has an account is refused a code.
        type(change, R.id.et_regist_mob, "13800000001");
        click(change, R.id.tv_get_verification_code);
        waitToast("该手机号已注册");

        type(change, R.id.et_regist_mob, "13911113333");
        click(change, R.id.tv_get_verification_code);
        waitToast("验证码已发送");
        // A code that does not match the one sent is refused on the click, with no wait.
        type(change, R.id.et_regist_verification_code, "abc");
        click(change, R.id.tv_right);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_regist_verification_code, sentCode(change));
        click(change, R.id.tv_right);
        waitToast("手机号更换成功");
        assertTrue(change.isFinishing());

        // The reloaded base info shows the new number and the same name as before the change.
        Activity info = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
        EditText mobile = info.findViewById(R.id.et_mobile);
        idleUntil(() -> "13911113333".equals(mobile.getText().toString()));
        assertEquals("王强", ((EditText) info.findViewById(R.id.et_name)).getText().toString());
    }

    @Test
    public void modifyPasswordThenTheNewOneLogsIn() {
        MainActivity main = login("13800000002", "123456");
        Activity modify = openMine(main, R.id.tv_modify_password);
        // The old password typed first is wrong; the refusal is a toast that must be waited for.
        type(modify, R.id.et_old_password, "111111");
        type(modify, R.id.et_new_password, "abcdef");
        type(modify, R.id.et_new_password_confirm, "abcdef");
        click(modify, R.id.tv_right);
        waitToast("原密码错误");

        type(modify, R.id.et_old_password, "123456");
        click(modify, R.id.tv_right);
        waitToast("密码修改成功");
        // The change is checked by logging in with each password on fresh login screens.
        assertFalse(logsIn("13800000002", "123456"));
        assertTrue(logsIn("13800000002", "abcdef"));
    }
}
