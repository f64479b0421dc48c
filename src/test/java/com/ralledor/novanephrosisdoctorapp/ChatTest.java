/*
 * Checks the doctor's side of chat with patients through the screens. Logging in to the app signs
 * the chat client in under the doctor's number. A patient's profile opens a chat whose sent
 * messages appear there and in the 咨询 tab's conversation list. An incoming message switches the
 * main screen to that tab and posts a notification that opens the chat, and quitting signs the
 * chat client out. loginAndWait and openProfile take each test from the login to the patient list
 * and a profile, and each test checks EMClient's state directly alongside the screens.
 */
package com.ralledor.novanephrosisdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.hyphenate.chat.EMClient;
import com.ralledor.novanephrosisdoctorapp.activity.LoginActivity;
import com.ralledor.novanephrosisdoctorapp.activity.MainActivity;
import com.ralledor.novanephrosisdoctorapp.activity.PatientYDYActivity;
import com.ralledor.novanephrosisdoctorapp.chatui.ui.ChatActivity;
import com.ralledor.novanephrosisdoctorapp.model.PatientBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Chat with patients: IM login after the app's login, chat from a patient's profile,
 * the 咨询 tab, an incoming message, logout.
 */
public class ChatTest extends AppTest {

    /** Logs in and waits for the patient list of the main screen's first tab. */
    static MainActivity loginAndWait(String name) {
        // Every account here uses the same password; only the number differs.
        MainActivity main = login(name, "123456");
        ListView list = main.findViewById(R.id.customListView_public);
        // The wait needs both an adapter and more than two rows, so the data rows that openProfile
        // searches are present.
        idleUntil(() -> list.getAdapter() != null && list.getCount() > 2);
        return main;
    }

    /** Taps the row of the named patient in the main screen's patient list and opens the profile. */
    static PatientYDYActivity openProfile(MainActivity main, String name) {
        ListView list = main.findViewById(R.id.customListView_public);
        // Each row is checked, and rows whose item is not a PatientBean.InforBean are passed over.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof PatientBean.InforBean && name.equals(((PatientBean.InforBean) item).getName())) {
                // The row view is made from the adapter, and the list's own id for that position
                // is passed with the click.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                Intent next = shadowOf(main).getNextStartedActivity();
                assertEquals(PatientYDYActivity.class.getName(), next.getComponent().getClassName());
                // The profile is built from the intent the list started, so it gets the extras the
                // list put in it.
                return Robolectric.buildActivity(PatientYDYActivity.class, next).setup().get();
            }
        }
        // Reached only when no row carries that name.
        throw new AssertionError(name + " not in the list");
    }

    @Test
    public void messagesSentFromProfileShowInChatAndConsultTab() throws Exception {
        MainActivity main = loginAndWait("13800000001");
        // The chat client's current user is the doctor's login number.
        assertEquals("13800000001", EMClient.getInstance().getCurrentUser());

        PatientYDYActivity profile = openProfile(main, "刘建国");
        // The profile's details load from the server; the patient's number appearing marks their
        // arrival, and it is the userId the chat intent carries.
        idleUntil(() -> shows(profile, "13900000001"));
        profile.findViewById(R.id.send_message).performClick();
        Intent chatIntent = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        assertEquals("13900000001", chatIntent.getStringExtra("userId"));

        ActivityController<ChatActivity> chatController = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup();
        ChatActivity chat = chatController.get();
        EditText input = chat.findViewById(R.id.et_chat_input);
        input.setText("   ");
        chat.findViewById(R.id.btn_chat_send).performClick();      // blank text: nothing sent
        input.setText("您好，今天血压怎么样？");
        chat.findViewById(R.id.btn_chat_send).performClick();
        input.setText("请按时透析");
        chat.findViewById(R.id.btn_chat_send).performClick();
        ListView messages = chat.findViewById(R.id.lv_chat_message);
        savePng(chat, "chat");
        assertTrue(texts(chat).toString(), shows(chat, "刘建国") && shows(chat, "您好，今天血压怎么样？") && shows(chat, "请按时透析"));
        // A sent message clears the input.
        assertEquals("", input.getText().toString());
        // The list's items are EMMessage objects in send order, so the newest is last: the second
        // message at n - 1, the first at n - 2.
        int n = messages.getCount();
        assertEquals("请按时透析", ((com.hyphenate.chat.EMMessage) messages.getItemAtPosition(n - 1)).getText());
        assertEquals("您好，今天血压怎么样？", ((com.hyphenate.chat.EMMessage) messages.getItemAtPosition(n - 2)).getText());
        // The chat screen is paused and stopped, as on leaving it, before the main screen's
        // conversation list is checked.
        chatController.pause().stop();

        main.findViewById(R.id.rb_tab3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        savePng(main, "chat_conversations");
        ListView conversations = main.findViewById(R.id.lv_conversation);
        assertNotNull(conversations);
        assertTrue(texts(main).toString(), texts(conversations).containsAll(java.util.Arrays.asList("刘建国", "请按时透析")));

        // a tap on the conversation opens the chat with that patient again
        int row = texts(conversations).indexOf("刘建国") / 2;
        // The division assumes each conversation row gives exactly two texts, the name and then
        // the last message, so the name's index halved is the row: index 0 is row 0, index 2 is
        // row 1. getChildAt takes an on-screen child, which matches that row only while the list
        // is at its top.
        conversations.performItemClick(conversations.getChildAt(row), row, row);
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals("13900000001", again.getStringExtra("userId"));
        assertEquals("刘建国", again.getStringExtra("userName"));
    }

    @Test
    public void incomingMessageNotifiesAndSwitchesToConsultTab() {
        MainActivity main = loginAndWait("13800000002");
        assertTrue(EMClient.getInstance().isLoggedIn());
        // Another tab is shown first so that the switch to the consult tab can be seen.
        main.findViewById(R.id.rb_tab4).performClick();
        assertEquals("tab_online_contact", main.tabHost.getCurrentTabTag());

        // A message from a patient id is handed to the chat client, and the idle lets the main
        // screen's listeners run.
        EMClient.getInstance().chatManager().deliverIncomingMessage("13900000013", "医生，我今天有点头晕");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(((RadioButton) main.findViewById(R.id.rb_tab3)).isChecked());
        assertEquals("tab_message", main.tabHost.getCurrentTabTag());
        assertTrue(texts(main).toString(), shows(main, "医生，我今天有点头晕"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        // Every posted notification is checked, and the last one whose text matches the message is
        // kept.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("医生，我今天有点头晕".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                notification = n;
            }
        }
        assertNotNull(notification);
        // The notification's pending intent must open the chat with the sender's id.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("13900000013", open.getStringExtra("userId"));
    }

    @Test
    public void logoutEndsImSession() {
        MainActivity main = loginAndWait("13800000003");
        assertEquals("13800000003", EMClient.getInstance().getCurrentUser());

        main.findViewById(R.id.rb_tab2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The idle above lets the 我的 tab show its views, so the quit row exists when it is tapped.
        main.findViewById(R.id.tv_quit).performClick();

        assertFalse(EMClient.getInstance().isLoggedIn());
        assertTrue(main.isFinishing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }
}
