/*
 * Robolectric tests that log in, then drive the patient list on the main screen, the patient
 * search screen, the patient profile with its archive, follow-up, health-data and chat buttons,
 * and the two follow-up web pages. The helpers turn taps, pulls, scrolls and layout passes into
 * the events the list widgets react to. They read back adapter rows, started intents and the URL
 * each WebView loaded. The current patient for the follow-up and detail screens comes from saved
 * user params, so setPatient must run before those activities are built. Network outcomes change
 * when the server is stopped and restarted or a fixed answer body is forced, and replies come back
 * asynchronously, so checks wait through idleUntil.
 */
package com.ralledor.novanephrosisdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.ralledor.novanephrosisdoctorapp.activity.FollowRecordActivity;
import com.ralledor.novanephrosisdoctorapp.activity.FollowRecordActivity1;
import com.ralledor.novanephrosisdoctorapp.activity.MainActivity;
import com.ralledor.novanephrosisdoctorapp.activity.PatientDetailsActivity;
import com.ralledor.novanephrosisdoctorapp.activity.PatientHealthDataActivity;
import com.ralledor.novanephrosisdoctorapp.activity.PatientSearchActivity;
import com.ralledor.novanephrosisdoctorapp.activity.PatientYDYActivity;
import com.ralledor.novanephrosisdoctorapp.adapter.PatientAdapter;
import com.ralledor.novanephrosisdoctorapp.chatui.ui.ChatActivity;
import com.ralledor.novanephrosisdoctorapp.customview.CustomListView.CustomListView;
import com.ralledor.novanephrosisdoctorapp.fragment.PatientInfoFragment;
import com.ralledor.novanephrosisdoctorapp.model.PatientBean;
import com.ralledor.novanephrosisdoctorapp.model.PublicEventBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The patients of the doctor's hospital: list, search, profile with its four buttons, follow-up page. */
public class PatientsTest extends AppTest {

    /**
     * Unwraps the HeaderViewListAdapter, which the list returns because it has a refresh header,
     * and collects the names in adapter order. A null data list gives an empty result instead of
     * an exception, so idleUntil can poll before the first page arrives.
     */
    private static List<String> names(ListView list) {
        PatientAdapter adapter = (PatientAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> out = new ArrayList<>();
        if (adapter.getData() != null) {
            for (PatientBean.InforBean p : adapter.getData()) {
                out.add(p.getName());
            }
        }
        return out;
    }

    /**
     * Measures and lays out the whole window at exactly 720 by 1280 pixels. Without this the list
     * may have no child views, so getChildAt, hit-testing by touch position and isShown checks on
     * drawn content would have nothing to work on.
     */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** Taps the row at this list position (the refresh header is position 0). */
    static void tapRow(Activity activity, ListView list, int position) {
        // setSelection must come before layout so the row is among the children laid out. The
        // child index is the adapter position minus the first visible position, so position 5 with
        // first visible 2 clicks child 3. The position also serves as the item id.
        list.setSelection(position);
        layout(activity);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /** Drags the list down from its top by the given distance and lets go. */
    static void pull(ListView list, float distance) {
        // All three events share one down time. DOWN is at y 10 and MOVE and UP are at 10 plus the
        // distance, so a 300 pull moves to y 310 while x stays at 100. The order matters because
        // the list tracks the gesture from its DOWN.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float y = action == MotionEvent.ACTION_DOWN ? 10 : 10 + distance;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
        }
    }

    /** Scrolls the list to its end and lets it rest, which asks for the next page. */
    static void scrollToEnd(Activity activity, CustomListView list) {
        // The last index counts the header and any footer rows as well as patients. After layout
        // brings the end into view, the idle scroll state is reported directly, because that state
        // change is what triggers the load of the next page.
        list.setSelection(list.getCount() - 1);
        layout(activity);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /**
     * Saves the current patient as two user params. The follow-up tests show that the id then
     * appears as userId in the page URL.
     */
    private static void setPatient(String id, String name) {
        UserInfoBean.saveOtherParam(RuntimeEnvironment.getApplication(), "key_save_patient_id", id);
        UserInfoBean.saveOtherParam(RuntimeEnvironment.getApplication(), "key_save_patient_name", name);
    }

    /** Logs in as 张明 (hospital 2) with the storage permissions granted, so the version check starts no request. */
    private static MainActivity login() {
        // Permissions are granted before login, so the storage check finds nothing to ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return login("13800000001", "123456");
    }

    /**
     * getNextStartedActivity consumes the intent, so a second call sees the next one started. The
     * class is checked by name, and then the activity is built from that same intent so its extras
     * reach it. setup runs it through create, start and resume.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void listPagesRefreshesAndSearchesByName() throws Exception {
        MainActivity main = login();
        // The patient list lives in the fragment tagged tab_data, and the search box, search icons
        // and no-data hint are found in the same view.
        View page = main.getSupportFragmentManager().findFragmentByTag("tab_data").getView();
        CustomListView list = page.findViewById(R.id.customListView_public);
        // The first page holds ten patients, and the first one listed is checked next.
        idleUntil(() -> names(list).size() == 10);
        assertEquals("刘建国", names(list).get(0));
        // The window must be laid out before shows can find text drawn in the rows.
        layout(main);
        assertTrue(shows(main, "CKD 5期"));
        savePng(main, "patient_list");

        // the user scrolls to the end: the next page is added
        scrollToEnd(main, list);
        // The next page adds two rows after the first ten, so twelve in all.
        idleUntil(() -> names(list).size() == 12);
        assertEquals(Arrays.asList("林永福", "罗春燕"), names(list).subList(10, 12));

        // pulled down at the top: the first page again
        list.setSelection(0);
        layout(main);
        // A 300 pixel pull from the top reloads the first page, replacing all twelve rows with
        // ten.
        pull(list, 300);
        idleUntil(() -> names(list).size() == 10);

        // search in the list by name; a name of another hospital finds nothing
        EditText search = page.findViewById(R.id.et_search_patient);
        View hint = page.findViewById(R.id.text_no_data_hint);
        search.setText("陈");
        page.findViewById(R.id.ic_search_patient).performClick();
        // a tap on a row still drawn before the answer comes
        View row = list.getChildAt(3);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, row.getTop() + row.getHeight() / 2f, 0));
        }
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // The search answer replaces the rows with its single match.
        idleUntil(() -> names(list).equals(Collections.singletonList("陈秀英")));
        search.setText("马德胜");
        page.findViewById(R.id.ic_search_patient).performClick();
        // A name from another hospital finds nothing, so the hint replaces the hidden list and
        // shows the no-data text.
        idleUntil(hint::isShown);
        assertFalse(list.isShown());
        assertEquals("暂无数据", ((android.widget.TextView) hint).getText().toString());

        // The icon at the top opens the separate search screen instead of filtering in place.
        page.findViewById(R.id.ic_top_search_patient).performClick();
        assertEquals(PatientSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listOpenedOfflineSearchesWhenTheServerIsBack() throws Exception {
        login();
        // The server is stopped before a second main screen is built, so its first list load fails
        // with the network toast and leaves the adapter empty.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = main.getSupportFragmentManager().findFragmentByTag("tab_data").getView();
        CustomListView list = page.findViewById(R.id.customListView_public);
        waitToast("网络连接失败，请检查网络");
        assertTrue(names(list).isEmpty());
        // After the restart, a search works even though the initial load never succeeded.
        startServer();
        ((EditText) page.findViewById(R.id.et_search_patient)).setText("刘");
        page.findViewById(R.id.ic_search_patient).performClick();
        idleUntil(() -> names(list).equals(Collections.singletonList("刘建国")));
    }

    @Test
    public void searchScreenFiltersByName() {
        login();
        PatientSearchActivity screen = Robolectric.buildActivity(PatientSearchActivity.class).setup().get();
        CustomListView list = screen.findViewById(R.id.customListView_public);
        View hint = screen.findViewById(R.id.text_no_data_hint);
        // Before any search, the screen shows the no-data hint.
        assertTrue(hint.isShown());
        EditText search = screen.findViewById(R.id.et_search_patient);
        search.setText("陈");
        // The keyboard search action starts the same search that the icon starts.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> names(list).equals(Collections.singletonList("陈秀英")));
        assertTrue(list.isShown());
        // 马德胜 is a patient of another hospital
        boolean[] told = {false};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        search.setText("马");
        screen.findViewById(R.id.ic_top_search_patient).performClick();
        assertTrue("the list is told its rows are gone", told[0]);
        idleUntil(hint::isShown);
        // An empty query leaves the hint shown and the list hidden.
        search.setText("");
        screen.findViewById(R.id.ic_top_search_patient).performClick();
        assertTrue(hint.isShown());
        assertFalse(list.isShown());
    }

    @Test
    public void loadMoreAfterAFailureAsksForTheSamePage() throws Exception {
        MainActivity main = login();
        CustomListView list = main.getSupportFragmentManager().findFragmentByTag("tab_data").getView()
                .findViewById(R.id.customListView_public);
        idleUntil(() -> names(list).size() == 10);
        // A load of the next page fails while offline. After the restart, retrying reaches twelve
        // rows, so the failure did not skip the page.
        server.stop();
        scrollToEnd(main, list);
        waitToast("网络连接失败，请检查网络");
        startServer();
        scrollToEnd(main, list);
        idleUntil(() -> names(list).size() == 12);

        // the search screen: the load-more after a failed one asks for page 2 again
        PatientSearchActivity screen = Robolectric.buildActivity(PatientSearchActivity.class).setup().get();
        CustomListView found = screen.findViewById(R.id.customListView_public);
        ((EditText) screen.findViewById(R.id.et_search_patient)).setText("陈");
        screen.findViewById(R.id.ic_top_search_patient).performClick();
        idleUntil(() -> names(found).size() == 1);
        server.stop();
        // Toasts are reset so that waitToast waits for a new failure toast and not the one from
        // before.
        ShadowToast.reset();
        scrollToEnd(screen, found);
        waitToast("网络连接失败，请检查网络");
        // answerWith returns a list that fills with recorded requests. The first one must begin
        // with page=2&, which shows that the failed load-more did not advance the page counter.
        List<String> asked = answerWith("");
        scrollToEnd(screen, found);
        idleUntil(() -> !asked.isEmpty());
        assertTrue(asked.get(0), asked.get(0).startsWith("page=2&"));
    }

    @Test
    public void emptyAnswersShowTheParseError() throws Exception {
        MainActivity main = login();
        CustomListView list = main.getSupportFragmentManager().findFragmentByTag("tab_data").getView()
                .findViewById(R.id.customListView_public);
        idleUntil(() -> names(list).size() == 10);
        // The patient is set before the profile and detail screens are built, because they look up
        // the current patient.
        setPatient("p1", "刘建国");
        // From here on each reply is an empty body. The list refresh, the search screen, the
        // profile and the archive each show the parse-error toast, and the toast is reset between
        // them.
        answerWith("");
        layout(main);
        pull(list, 300);
        waitToast("数据解析失败");
        ShadowToast.reset();
        PatientSearchActivity screen = Robolectric.buildActivity(PatientSearchActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_search_patient)).setText("陈");
        screen.findViewById(R.id.ic_top_search_patient).performClick();
        waitToast("数据解析失败");
        ShadowToast.reset();
        Robolectric.buildActivity(PatientYDYActivity.class).setup();
        waitToast("数据解析失败");
        ShadowToast.reset();
        Robolectric.buildActivity(PatientDetailsActivity.class).setup();
        waitToast("数据解析失败");
    }

    @Test
    public void profileAndItsFourButtons() throws Exception {
        MainActivity main = login();
        CustomListView list = main.getSupportFragmentManager().findFragmentByTag("tab_data").getView()
                .findViewById(R.id.customListView_public);
        idleUntil(() -> names(list).size() == 10);

        // Position 1 is the first patient, because position 0 is the refresh header.
        tapRow(main, list, 1);
        PatientYDYActivity profile = next(main, PatientYDYActivity.class);
        idleUntil(() -> shows(profile, "CKD 5期"));
        // Name, sex and age, dialysis type, signing state, phone, family contact, address,
        // diagnosis and a follow-up date must all appear on the profile.
        for (String text : new String[]{"刘建国", "男  40岁", "CAPD", "已签约", "13900000001", "家属刘13700000001",
                "滨江市中山路11号", "慢性肾小球肾炎", "2025-03-01"}) {
            assertTrue(text, shows(profile, text));
        }
        savePng(profile, "patient_profile");

        profile.findViewById(R.id.patitent_info).performClick();
        PatientDetailsActivity archive = next(profile, PatientDetailsActivity.class);
        idleUntil(() -> shows(archive, "330101197001000001"));
        assertTrue(shows(archive, "刘建国的档案"));
        assertTrue(shows(archive, "第一人民医院肾内科"));
        ViewPager pager = archive.findViewById(R.id.tabtrip_pager);
        // The archive pager has exactly one page, titled with the patient's name and backed by a
        // PatientInfoFragment.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("刘建国的档案", pager.getAdapter().getPageTitle(0));
        assertTrue(archive.getSupportFragmentManager().getFragments().get(0) instanceof PatientInfoFragment);
        savePng(archive, "patient_archive");

        profile.findViewById(R.id.patitent_suifang).performClick();
        assertEquals(FollowRecordActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        profile.findViewById(R.id.patitent_tijian).performClick();
        Intent health = shadowOf(profile).getNextStartedActivity();
        assertEquals(PatientHealthDataActivity.class.getName(), health.getComponent().getClassName());
        assertEquals("5", health.getStringExtra("TAG_INTENT"));
        profile.findViewById(R.id.send_message).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent uses the patient's phone number as userId and the name as userName.
        assertEquals("13900000001", chat.getStringExtra("userId"));
        assertEquals("刘建国", chat.getStringExtra("userName"));

        // 赵立新 has no readings and no follow-up dates; 周志强 has no phone
        tapRow(main, list, 3);
        PatientYDYActivity other = next(main, PatientYDYActivity.class);
        idleUntil(() -> shows(other, "CKD 4期"));
        assertTrue(shows(other, "赵立新"));
        other.findViewById(R.id.patitent_tijian).performClick();
        assertEquals("4", shadowOf(other).getNextStartedActivity().getStringExtra("TAG_INTENT"));
        tapRow(main, list, 5);
        PatientYDYActivity noPhone = next(main, PatientYDYActivity.class);
        idleUntil(() -> shows(noPhone, "周志强"));
        noPhone.findViewById(R.id.send_message).performClick();
        // With no phone, the chat button only shows a toast and starts nothing.
        waitToast("对方暂不支持聊天，请联系管理员维护手机号");
        assertEquals(null, shadowOf(noPhone).getNextStartedActivity());
    }

    /**
     * Returns null when the activity has no common WebView, and otherwise the last URL loaded into
     * it as the shadow recorded it.
     */
    private static String pageUrl(Activity activity) {
        WebView web = activity.findViewById(R.id.webview_common);
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Builds the expected follow-up page URL with the patient as userId, the date as followDate
     * and orgId fixed at 2. An empty date leaves followDate with no value.
     */
    private static String url(String patient, String date) {
        return "http://api.example:9010/nephrosis/followUpPage/index.html?userId=" + patient + "&followDate=" + date + "&orgId=2";
    }

    @Test
    public void followUpPageAndItsChangeDateDialog() throws Exception {
        login();
        setPatient("p1", "刘建国");
        FollowRecordActivity follow = Robolectric.buildActivity(FollowRecordActivity.class).setup().get();
        // The first follow-up page opens on the earliest date in the patient's list.
        idleUntil(() -> url("p1", "2026-09-15").equals(pageUrl(follow)));

        // The right icon opens the date dialog, which lists four dates in order.
        follow.findViewById(R.id.iv_pulic_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView dates = dialog.findViewById(R.id.listview_date);
        assertEquals(Arrays.asList("2026-09-15", "2026-10-20", "2026-11-18", "2026-12-16"),
                Arrays.asList(dates.getAdapter().getItem(0), dates.getAdapter().getItem(1),
                        dates.getAdapter().getItem(2), dates.getAdapter().getItem(3)));
        assertEquals(4, dates.getAdapter().getCount());
        // Clicking position 2 picks the third date. This dismisses the dialog and reloads the page
        // with that date.
        dates.performItemClick(null, 2, 2);
        assertFalse(dialog.isShowing());
        assertEquals(url("p1", "2026-11-18"), pageUrl(follow));

        // The second follow-up page opens on the last date of the same list.
        FollowRecordActivity1 last = Robolectric.buildActivity(FollowRecordActivity1.class).setup().get();
        idleUntil(() -> url("p1", "2026-12-16").equals(pageUrl(last)));

        // no dates: the page without a date, and the change-date button says so
        setPatient("p3", "赵立新");
        FollowRecordActivity none = Robolectric.buildActivity(FollowRecordActivity.class).setup().get();
        idleUntil(() -> url("p3", "").equals(pageUrl(none)));
        none.findViewById(R.id.iv_pulic_right).performClick();
        assertEquals("暂无随访记录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // server down: the page still opens, without a date
        server.stop();
        setPatient("p1", "刘建国");
        FollowRecordActivity offline = Robolectric.buildActivity(FollowRecordActivity.class).setup().get();
        idleUntil(() -> url("p1", "").equals(pageUrl(offline)));
    }

    @Test
    public void followUpPagesOnAMissingUnreadableOrEmptyDateList() throws Exception {
        login();
        setPatient("p1", "刘建国");
        // no list yet (server down): the update event asks for it again
        server.stop();
        // Both pages are built while offline and load without a date. Sending the update-date-list
        // event after the restart fetches the list again and reloads each page with its own date.
        FollowRecordActivity follow = Robolectric.buildActivity(FollowRecordActivity.class).setup().get();
        FollowRecordActivity1 last = Robolectric.buildActivity(FollowRecordActivity1.class).setup().get();
        idleUntil(() -> url("p1", "").equals(pageUrl(follow)) && url("p1", "").equals(pageUrl(last)));
        startServer();
        follow.onEvent(new PublicEventBean("follow_update_date_list"));
        idleUntil(() -> url("p1", "2026-09-15").equals(pageUrl(follow)));
        last.onEvent(new PublicEventBean("follow_update_date_list"));
        idleUntil(() -> url("p1", "2026-12-16").equals(pageUrl(last)));

        // an answer that is not JSON: the page opens without a date
        answerWith("<html>error</html>");
        FollowRecordActivity1 unread = Robolectric.buildActivity(FollowRecordActivity1.class).setup().get();
        idleUntil(() -> url("p1", "").equals(pageUrl(unread)));

        // an empty answer: no crash, the pages open without a date
        answerWith("");
        FollowRecordActivity empty = Robolectric.buildActivity(FollowRecordActivity.class).setup().get();
        FollowRecordActivity1 empty1 = Robolectric.buildActivity(FollowRecordActivity1.class).setup().get();
        idleUntil(() -> url("p1", "").equals(pageUrl(empty)) && url("p1", "").equals(pageUrl(empty1)));
    }
}
