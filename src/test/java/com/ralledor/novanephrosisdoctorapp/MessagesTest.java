/*
 * Tests the messages tab of MainActivity: the fragment tagged "tab_online_contact" opened by
 * rb_tab4. They read its ListView through the adapter items and through the drawable resource of
 * each row's read mark. The controller field keeps the activity between steps, so a test can pause
 * and resume it to make the list reload. Load-more is triggered by selecting the last row and then
 * sending the idle scroll state to the list, which is itself the scroll listener. A push is
 * delivered through the push SDK's service factory, and the test starts the resulting intent
 * service by hand.
 */
package com.ralledor.novanephrosisdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.ralledor.novanephrosisdoctorapp.activity.MainActivity;
import com.ralledor.novanephrosisdoctorapp.activity.MessageInfoActivity;
import com.ralledor.novanephrosisdoctorapp.alibabaCloudPush.component.MyMessageIntentService;
import com.ralledor.novanephrosisdoctorapp.fragment.MessageListFragment;
import com.ralledor.novanephrosisdoctorapp.model.MessageListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The 消息 tab: the doctor's messages with paging and read marks, the detail screen, and pushes. */
public class MessagesTest extends AppTest {

    /**
     * Set by openMessages and read by mark and the tests. JUnit makes a new instance for each
     * test, so the field never carries over between tests.
     */
    private ActivityController<MainActivity> controller;

    /** Logs in and opens the 消息 tab; returns its list. */
    private ListView openMessages(String doctor) {
        login(doctor, "123456");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rb_tab4).performClick();
        // The tab's fragment is added by a transaction, so it may not exist yet right after the
        // click.
        idleUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("tab_online_contact") != null);
        return controller.get().getSupportFragmentManager().findFragmentByTag("tab_online_contact").getView()
                .findViewById(R.id.customListView_public);
    }

    private static int rows(ListView list) {
        // Unlike the history tests' fixed 2, this subtracts the list's actual header and footer
        // counts.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static MessageListBean.InforBean item(ListView list, int position) {
        // Positions include the list's header, so position 1 is the first message and position 12
        // is the twelfth.
        return (MessageListBean.InforBean) list.getItemAtPosition(position);
    }

    /** The read mark drawn in the row at this list position. */
    private int mark(ListView list, int position) {
        // Laying out creates the row views; without it, getChildAt could return null.
        PatientsTest.layout(controller.get());
        // Children are indexed from the first visible row. For example, position 9 with row 0
        // visible first is child 9.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // The shadow remembers which drawable resource the mark was loaded from, which tells the
        // read icon from the unread icon.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_read)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listPagesWithReadMarks() throws Exception {
        ListView list = openMessages("13800000001");
        idleUntil(() -> rows(list) == 10);
        assertEquals("患者血压异常提醒", item(list, 1).getTitle());
        // Rows 1 to 8 are unread and row 9 is read.
        assertEquals(R.drawable.weidu_icon, mark(list, 1));
        assertEquals(R.drawable.weidu_icon, mark(list, 8));
        assertEquals(R.drawable.yidu_icon, mark(list, 9));
        assertTrue(shows(controller.get(), "患者刘建国今日血压145/92mmHg，高于正常范围。"));
        savePng(controller.get(), "messages");

        // The list itself implements OnScrollListener, hence the cast. Selecting the last row and
        // then reporting the idle state is what makes it load the next page.
        list.setSelection(list.getCount() - 1);
        PatientsTest.layout(controller.get());
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page brings 2 more messages, giving 12.
        idleUntil(() -> rows(list) == 12);
        assertEquals("m12", item(list, 12).getId());
    }

    @Test
    public void doctorWithoutMessagesSeesTheEmptyHint() {
        ListView list = openMessages("13800000003");
        TextView empty = controller.get().findViewById(R.id.text_no_data);
        idleUntil(empty::isShown);
        assertEquals("暂无消息", empty.getText().toString());
        assertEquals(0, rows(list));
    }

    @Test
    public void refreshWithoutMessagesEmptiesTheShownList() {
        ListView list = openMessages("13800000001");
        idleUntil(() -> rows(list) == 10);
        MessageListFragment messages = (MessageListFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tab_online_contact");
        messages.SetData("{\"success\":true,\"infor\":[]}");
        // SetData notifies the adapter at once, so the count drops before any layout runs.
        assertEquals(0, rows(list));   // the list is told at once, before any new layout
        PatientsTest.layout(controller.get());
        assertTrue(controller.get().findViewById(R.id.text_no_data).isShown());
    }

    @Test
    public void emptyAnswerKeepsTheList() throws Exception {
        ListView list = openMessages("13800000001");
        idleUntil(() -> rows(list) == 10);
        answerWith("");
        // The pause and resume makes the fragment request the list again, and this time the answer
        // is an empty body.
        controller.pause().resume();   // reloads the list
        long end = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > end);
        // An empty answer must leave the 10 shown rows in place.
        assertEquals(10, rows(list));
    }

    @Test
    public void tappedMessageIsReadAndOpensItsDetail() throws Exception {
        ListView list = openMessages("13800000001");
        idleUntil(() -> rows(list) == 10);
        PatientsTest.tapRow(controller.get(), list, 2);
        // Tapping the row starts MessageInfoActivity; its intent carries what the detail screen
        // shows.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MessageInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen is built with the captured intent so that it receives the tapped
        // message's extras.
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, intent).setup().get();
        assertTrue(shows(info, "消息详情"));
        assertTrue(shows(info, "随访提醒"));
        assertTrue(shows(info, "2026-12-15 09:30:00"));
        assertTrue(shows(info, "患者陈秀英的随访日期临近，请及时安排。"));
        savePng(info, "message_info");

        // back on the list, it reloads: the tapped message is read on the server, the others are not
        controller.pause().resume();
        // After the reload, the tapped row's isRead turns "1" because the server recorded the
        // read.
        idleUntil(() -> "1".equals(item(list, 2).getIsRead()));
        assertEquals(R.drawable.yidu_icon, mark(list, 2));
        assertEquals(R.drawable.weidu_icon, mark(list, 1));
    }

    @Test
    public void pushReloadsTheList() {
        ListView list = openMessages("13800000001");
        idleUntil(() -> rows(list) == 10);
        // The second page is loaded first, so the push's reload shows up as a drop from 12 rows
        // back to 10.
        list.setSelection(list.getCount() - 1);
        PatientsTest.layout(controller.get());
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idleUntil(() -> rows(list) == 12);

        Application app = RuntimeEnvironment.getApplication();
        PushServiceFactory.getCloudPushService().deliverPush("新消息", "患者上传了化验单");
        // Delivering the push makes the app start MyMessageIntentService. The test reads that
        // intent and runs the service itself.
        Intent pushed = shadowOf(app).getNextStartedService();
        assertEquals(MyMessageIntentService.class.getName(), pushed.getComponent().getClassName());
        Robolectric.buildService(MyMessageIntentService.class, pushed).create().startCommand(0, 1);
        // The service's work reloads the list, which replaces the two pages with the first page of
        // 10.
        idleUntil(() -> rows(list) == 10);
        assertFalse(list.getAdapter().isEmpty());
    }
}
