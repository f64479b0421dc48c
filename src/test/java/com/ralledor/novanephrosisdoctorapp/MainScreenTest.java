/*
 * Checks MainActivity after login through Robolectric. It covers which tab-host fragment each
 * radio button brings up and the double back press that leaves the app. It also covers the
 * "backto_home" extra that picks a tab when a new intent arrives, and the version check, which
 * asks for permissions and, once they are granted, offers a download dialog. The shown helper
 * drains the main looper before looking a fragment up, so that transactions queued by a click have
 * run. The radio ids do not follow tab order: rb_tab3 is conversations, rb_tab4 messages and
 * rb_tab2 the mine tab.
 */
package com.ralledor.novanephrosisdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.ralledor.novanephrosisdoctorapp.activity.MainActivity;
import com.ralledor.novanephrosisdoctorapp.chatui.ui.ConversationListFragment;
import com.ralledor.novanephrosisdoctorapp.fragment.MessageListFragment;
import com.ralledor.novanephrosisdoctorapp.fragment.MineFragment;
import com.ralledor.novanephrosisdoctorapp.fragment.PatientFragment;
import com.ralledor.novanephrosisdoctorapp.utils.Const;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its four tabs, leaving with back twice, the home flags and the version check. */
public class MainScreenTest extends AppTest {

    /** The fragment the tab host shows now. */
    private static Fragment shown(MainActivity main) {
        // Without draining the looper first, the lookup could return the previous tab's fragment,
        // or null, because the tab switch is committed through posted work.
        shadowOf(Looper.getMainLooper()).idle();
        // Each tab's fragment is tagged with its tab tag, so the current tag finds the fragment on
        // screen.
        return main.getSupportFragmentManager().findFragmentByTag(main.tabHost.getCurrentTabTag());
    }

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
    }

    @Test
    public void radioButtonsSwitchTheFourTabs() throws Exception {
        MainActivity main = login("13800000001", "123456");
        assertTrue(shown(main) instanceof PatientFragment);
        click(main, R.id.rb_tab3);
        assertTrue(shown(main) instanceof ConversationListFragment);
        click(main, R.id.rb_tab4);
        assertTrue(shown(main) instanceof MessageListFragment);
        click(main, R.id.rb_tab2);
        assertTrue(shown(main) instanceof MineFragment);
        // isShown also requires the fragment's view to be attached and visible, not merely that
        // the fragment exists.
        assertTrue(shown(main).getView().isShown());
        savePng(main, "main_mine");
        click(main, R.id.rb_tab1);
        assertTrue(shown(main) instanceof PatientFragment);
        assertTrue(shows(main, "患者管理"));
    }

    @Test
    public void backTwiceWithinTheDelayLeaves() throws Exception {
        MainActivity main = login("13800000001", "123456");
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A single back press only warns and must not finish the activity.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Real time passes here; 1.6 seconds is longer than the exit window, so the next press
        // counts as a first press again.
        Thread.sleep(1600);
        // The reset makes the next assertion read a new toast rather than the one left from the
        // earlier press.
        ShadowToast.reset();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A press right after the warning falls inside the window and finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backToHomeFlagsPickTheTab() {
        login("13800000001", "123456");
        // A fresh controller is built so that newIntent can hand the running activity each flag in
        // turn.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Each pair is a flag and the radio button it must check; fragments holds the matching
        // page at the same index.
        int[][] cases = {{Const.TAG_BACKTO_HOME_NEWS, R.id.rb_tab4}, {Const.TAG_BACKTO_HOME_MANAGER, R.id.rb_tab1},
                {Const.TAG_BACKTO_HOME_WARNING, R.id.rb_tab2}};
        Class<?>[] fragments = {MessageListFragment.class, PatientFragment.class, MineFragment.class};
        for (int i = 0; i < cases.length; i++) {
            // newIntent delivers the intent to onNewIntent of the activity that is already
            // running.
            controller.newIntent(new Intent(main, MainActivity.class).putExtra("backto_home", cases[i][0]));
            assertTrue(((RadioButton) main.findViewById(cases[i][1])).isChecked());
            assertEquals(fragments[i], shown(main).getClass());
        }
    }

    @Test
    public void newerVersionAsksPermissionThenOffersTheDownload() {
        MainActivity main = login("13800000001", "123456");
        ShadowActivity shadow = shadowOf(main);
        // The permission request follows the server's version answer, so the test waits until the
        // request is recorded.
        idleUntil(() -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Const.REQUEST_AFTER_PERMISSION, request.requestCode);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        main.onRequestPermissionsResult(Const.REQUEST_AFTER_PERMISSION, request.requestedPermissions, denied);
        // With both permissions denied, no update dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        main.onRequestPermissionsResult(Const.REQUEST_AFTER_PERMISSION, request.requestedPermissions, granted);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 1.1.0", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题，优化使用体验。", shadowOf(dialog).getMessage().toString());
        // Earlier started activities are cleared so that the next read returns the one started by
        // the dialog button.
        shadow.clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the click's posted work start the download activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse("http://api.example:9010/download/app-1.1.0.apk"), download.getData());
    }

    @Test
    public void emptyVersionAnswerOffersNoUpdate() throws Exception {
        login("13800000001", "123456");
        answerWith("");
        // Only create() runs, not the full setup(), so nothing but the version check can make a
        // permission request.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();   // the version check alone
        long end = System.currentTimeMillis() + 1500;
        // There is nothing to wait for on an empty answer, so the looper is driven for 1.5 seconds
        // of real time.
        idleUntil(() -> System.currentTimeMillis() > end);
        // A missing permission request means that no update was offered.
        assertNull(shadowOf(main).getLastRequestedPermission());
    }
}
