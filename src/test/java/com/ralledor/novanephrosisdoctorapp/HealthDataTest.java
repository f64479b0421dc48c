/*
 * Checks the patient health data screen, reached from a patient's profile, tab by tab against the
 * server's readings. open saves the chosen patient, builds the profile and follows its button. tab
 * taps a title in the tab strip, lets the pager settle, waits for the answers and returns the
 * current page's fragment. The other helpers read what a fragment shows: text views, the value
 * handed to a drawing view, the history screen a link starts and a list's page counter, which the
 * last two tests use to check that failed or empty answers neither advance it nor wipe readings.
 * Each test first logs in as the same doctor.
 */
package com.ralledor.novanephrosisdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralledor.novanephrosisdoctorapp.activity.BloodGlucoseHistoryDataActivity;
import com.ralledor.novanephrosisdoctorapp.activity.BloodPressureHistoryDataActivity;
import com.ralledor.novanephrosisdoctorapp.activity.CommonWebViewActivity;
import com.ralledor.novanephrosisdoctorapp.activity.FuTouHistoryDataActivity;
import com.ralledor.novanephrosisdoctorapp.activity.PatientHealthDataActivity;
import com.ralledor.novanephrosisdoctorapp.activity.PatientYDYActivity;
import com.ralledor.novanephrosisdoctorapp.activity.WeightHistoryActivity;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/** PatientHealthDataActivity's tabs, each with the latest readings of the patient or its empty state. */
@Config(qualifiers = "w720dp-h1280dp")
public class HealthDataTest extends AppTest {

    @Before
    public void logIn() {
        // The main screen this returns is not used; only the logged-in state matters.
        login("13800000001", "123456");
    }

    /** Selects the patient and opens the health data from the profile's button, as a doctor does. */
    static PatientHealthDataActivity open(String id, String name) {
        // The profile is started without an intent, so these saved values choose the patient it
        // shows.
        UserInfoBean.saveOtherParam(RuntimeEnvironment.getApplication(), "key_save_patient_id", id);
        UserInfoBean.saveOtherParam(RuntimeEnvironment.getApplication(), "key_save_patient_name", name);
        PatientYDYActivity profile = Robolectric.buildActivity(PatientYDYActivity.class).setup().get();
        // The CKD text appears once the profile's data has arrived, and only then is the button
        // tapped; p1 and p2 get different tab lists, with 腹透 only for p1.
        idleUntil(() -> shows(profile, "CKD "));
        profile.findViewById(R.id.patitent_tijian).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        return Robolectric.buildActivity(PatientHealthDataActivity.class, intent).setup().get();
    }

    static ViewGroup strip(Activity a) {
        // The strip's first child is the row holding one view per tab, in tab order.
        return (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabtrip_data)).getChildAt(0);
    }

    static List<String> tabs(Activity a) {
        // Each tab view gives one text, so a title's index here is also its child index in strip.
        return texts(strip(a));
    }

    /** Taps the tab, lets the pager settle and the answers arrive (until the condition), returns its fragment. */
    static Fragment tab(Activity a, String title, BooleanSupplier... arrived) {
        // A title not in the list gives index -1; getChildAt then returns null and the click
        // throws.
        strip(a).getChildAt(tabs(a).indexOf(title)).performClick();
        // One second of looper time lets the pager finish scrolling to the tapped page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = a.findViewById(R.id.tabtrip_pager);
        // The fragment is the adapter's item for the pager's current page, which is the tapped tab
        // once the pager has settled.
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        for (BooleanSupplier c : arrived) {
            // Each condition is polled through afterFrames within idleUntil's 15 second limit.
            idleUntil(afterFrames(c));
        }
        // Runs even with no conditions, as for 化验单, so later answers still land before the
        // fragment is read.
        settle();
        return f;
    }

    /** The condition, checked after the screen has drawn its next frames. */
    static BooleanSupplier afterFrames(BooleanSupplier condition) {
        // The idle runs inside the check, so each poll by idleUntil advances the looper by another
        // 100 ms before it looks.
        return () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        };
    }

    /** Idles a little longer, for answers that change nothing on the screen. */
    static void settle() {
        // The end is wall-clock time, so over 400 ms idleUntil idles the looper on each pass of
        // its 20 ms sleep loop.
        long end = System.currentTimeMillis() + 400;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    static String text(Fragment f, int id) {
        // A view that is not a TextView fails the cast, and a missing id gives a
        // NullPointerException.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** The value a MonitorColorDataView was handed to draw. */
    static double drawn(Fragment f, int id) throws Exception {
        View view = f.getView().findViewById(id);
        // The field must be declared by the view's own class; getDouble also reads an int or float
        // field by widening it.
        java.lang.reflect.Field data = view.getClass().getDeclaredField("data");
        data.setAccessible(true);
        return data.getDouble(view);
    }

    /** Taps the history link of the tab's head and returns the screen it starts. */
    static String history(Fragment f) {
        f.getView().findViewById(R.id.tv_common_monitor_history).performClick();
        // Only the class name of the started intent is returned; the history screen itself is
        // never built.
        return shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps the row at this position of the list (its refresh header and the tab's head come first). */
    static void tap(ListView list, int position) {
        // The list position is turned into a child index by subtracting the first visible
        // position, so the row must be on screen. In newsListsPageAndOpenTheTappedArticle,
        // position 2 is the first article because the refresh header and the tab's head take
        // positions 0 and 1.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /** Scrolls the list to its end as a user would, which asks for the next page. */
    static void scrollToEnd(ListView list) {
        // Selecting the last position scrolls the list to its end.
        list.setSelection(list.getCount() - 1);
        // After 100 ms of layout, the list's own scroll listener is called with SCROLL_STATE_IDLE,
        // as when a scroll stops, and that call is what asks for the next page. The cast requires
        // the list itself to implement OnScrollListener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Opens the health data of p1 with every tab's fragment made (and loaded) at once. */
    static PatientHealthDataActivity openAllTabs() {
        // p1 has seven tabs. With an offscreen limit of 6, every page is within reach of any
        // current page, so all fragments are made and kept, and a list can be loaded on a tab that
        // is not shown.
        PatientHealthDataActivity a = open("p1", "刘建国");
        ((ViewPager) a.findViewById(R.id.tabtrip_pager)).setOffscreenPageLimit(6);
        return a;
    }

    static int page(Fragment f) throws Exception {
        // The field must be declared by the fragment's own class.
        java.lang.reflect.Field page = f.getClass().getDeclaredField("page");
        page.setAccessible(true);
        return page.getInt(f);
    }

    /** Loads more of the tab's list while the server is down, brings it back, returns the tab's page. */
    int failLoadMore(Fragment f, int list) throws Exception {
        // With the server stopped, the next request fails with a connection error.
        server.stop();
        // The reset lets only this load's failure toast end the wait.
        ShadowToast.reset();
        scrollToEnd(f.getView().findViewById(list));
        waitToast("网络连接失败，请检查网络");
        // startServer puts a new server on the same port into server, so stopServer after the test
        // stops that one.
        startServer();
        // aPageThatFailedToLoadIsAskedForAgain expects 1 for every list, so a failed load leaves
        // the counter where it was.
        return page(f);
    }

    /** Pulls the list down from its top far enough to refresh it. */
    static void pullDown(ListView list) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Each event goes to x 10: down at y 10, then move and up at y 600, a 590 px drag from
            // the top; downTime and eventTime are both 0.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 600, 0));
        }
        // Gives the refresh's request time to be answered.
        settle();
    }

    @Test
    public void ckdStageFromTheProfileDecidesTheDialysisTab() {
        // p1 gets 腹透 as its first tab; p2's screen is opened and checked in one line and has the
        // other six tabs without it.
        PatientHealthDataActivity p1 = open("p1", "刘建国");
        assertEquals("刘建国的体检数据", ((TextView) p1.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("腹透", "尿量", "血压", "血糖", "体重", "化验单", "尿常规"), tabs(p1));
        assertEquals(Arrays.asList("尿量", "血压", "血糖", "体重", "化验单", "尿常规"), tabs(open("p2", "陈秀英")));
    }

    @Test
    public void bloodPressureTabDrawsTheLatestValuesOverTheirRanges() throws Exception {
        PatientHealthDataActivity a = open("p1", "刘建国");
        // The wait ends on the reading's time line; the three drawing views then hold 145, 92 and
        // 80.
        Fragment f = tab(a, "血压", () -> shows(a, "测量时间： 2026-12-16   20:30"));
        assertEquals(145, drawn(f, R.id.dataView_height_pressure), 0);
        assertEquals(92, drawn(f, R.id.dataView_low_pressure), 0);
        assertEquals(80, drawn(f, R.id.dataView_heart), 0);
        savePng(a, "health_blood_pressure");
        assertEquals(BloodPressureHistoryDataActivity.class.getName(), history(f));
    }

    @Test
    public void tabsShowTheLatestReadingsAndLinkTheirHistories() throws Exception {
        PatientHealthDataActivity a = open("p1", "刘建国");
        Fragment futou = tab(a, "腹透", () -> shows(a, "测量时间： 2026-12-16   14:00"));
        // Texts of the fragment's views must include each value of the latest reading, in any
        // order.
        assertTrue(texts(futou.getView()).containsAll(Arrays.asList("2.5%", "2000", "2200", "200", "正常")));
        futou.getView().findViewById(R.id.tv_futou_history).performClick();
        assertEquals(FuTouHistoryDataActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Fragment urine = tab(a, "尿量", () -> shows(a, "2026-12-16 16:00"));
        // The list shows the day with 550, then readings of 300 and 250 with their times; 300 plus
        // 250 is 550.
        assertTrue(texts(urine.getView()).containsAll(Arrays.asList("2026-12-16", "550", "300", "2026-12-16 10:00", "250")));

        Fragment glucose = tab(a, "血糖", () -> shows(a, "测量时间： 2026-12-16   09:30"));
        assertEquals(7.1, drawn(glucose, R.id.dataView_aftermeal_2h), 0);
        assertEquals(BloodGlucoseHistoryDataActivity.class.getName(), history(glucose));

        Fragment weight = tab(a, "体重", () -> shows(a, "测量时间：2026-12-16   07:30"));
        assertEquals("56.5Kg", text(weight, R.id.tv_actual_weight));
        assertEquals("55.0Kg~58.0Kg", text(weight, R.id.tv_dry_weight));
        assertEquals("正常", text(weight, R.id.tv_weight_result));
        assertEquals(WeightHistoryActivity.class.getName(), history(weight));

        // No condition here: the 化验单 tab loads a web page whose URL carries the patient id, read
        // after settle has run.
        Fragment labs = tab(a, "化验单");
        assertEquals("http://api.example:9010/nephrosis/viewUploadImage/index.html?customerId=p1",
                shadowOf((WebView) labs.getView().findViewById(R.id.webview_huayandan)).getLastLoadedUrl());

        Fragment routine = tab(a, "尿常规", () -> shows(a, "2026-12-16  09:00"));
        List<String> shown = texts(routine.getView());
        // The four texts right after the time row are two items, each name followed by its result.
        assertEquals(Arrays.asList("蛋白质", "+", "胆红素", "阴性"), shown.subList(shown.indexOf("2026-12-16  09:00") + 1, shown.indexOf("2026-12-16  09:00") + 5));
    }

    @Test
    public void tabsShowTheirEmptyStatesForAPatientWithoutReadings() throws Exception {
        PatientHealthDataActivity a = open("p3", "赵立新");
        // p3 has no readings. Tabs with lists show their empty text, while tabs with drawing views
        // show empty times and a drawn value of 0 once their news lists have loaded.
        Fragment futou = tab(a, "腹透", () -> shows(a, "暂无腹透数据"));
        assertEquals(View.GONE, futou.getView().findViewById(R.id.ll_futou_data).getVisibility());
        tab(a, "尿量", () -> shows(a, "暂无尿量数据"));
        Fragment pressure = tab(a, "血压", () -> shows(a, "如何正确测量血压"));
        assertEquals("", text(pressure, R.id.tv_blod_pressure_time));
        assertEquals(0, drawn(pressure, R.id.dataView_height_pressure), 0);
        Fragment glucose = tab(a, "血糖", () -> shows(a, "糖尿病肾病的预防"));
        assertEquals("", text(glucose, R.id.tv_measure_time));
        Fragment weight = tab(a, "体重", () -> shows(a, "干体重是什么"));
        assertEquals("", text(weight, R.id.tv_actual_weight));
        Fragment labs = tab(a, "化验单");
        assertTrue(shadowOf((WebView) labs.getView().findViewById(R.id.webview_huayandan)).getLastLoadedUrl().endsWith("customerId=p3"));
        // The 尿常规 tab shows the same empty text as 尿量 and hides its list.
        Fragment routine = tab(a, "尿常规", () -> shows(a, "暂无尿量数据"));
        assertEquals(View.GONE, routine.getView().findViewById(R.id.customListView_urine_volume).getVisibility());
        // No toast at all was shown while the empty answers came in.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsListsPageAndOpenTheTappedArticle() {
        PatientHealthDataActivity a = open("p1", "刘建国");
        Fragment pressure = tab(a, "血压", () -> shows(a, "如何正确测量血压"));
        ListView news = pressure.getView().findViewById(R.id.cl_bld_messure_news);
        // The adapter counts three rows that are not articles, so the first page holds 10
        // articles.
        assertEquals(10, news.getAdapter().getCount() - 3);
        scrollToEnd(news);
        // The next page adds two more, for 12.
        idleUntil(() -> news.getAdapter().getCount() - 3 == 12);

        // Position 2 is the first article; its title travels in the started intent.
        tap(news, 2);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("如何正确测量血压", open.getStringExtra("title"));
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, open).setup().get();
        assertTrue(shows(page, "如何正确测量血压"));
        assertEquals("http://api.example:9010/nephrosis/news/index.html?id=n1",
                shadowOf((WebView) page.findViewById(R.id.webview_common)).getLastLoadedUrl());

        Fragment glucose = tab(a, "血糖", () -> shows(a, "糖尿病肾病的预防"));
        // The glucose and weight lists hold 3 and 2 articles, fewer than the 10 of a full first
        // page.
        assertEquals(3, ((ListView) glucose.getView().findViewById(R.id.cl_bld_glucose)).getAdapter().getCount() - 3);
        Fragment weight = tab(a, "体重", () -> shows(a, "干体重是什么"));
        ListView weightNews = weight.getView().findViewById(R.id.cl_weight);
        assertEquals(2, weightNews.getAdapter().getCount() - 3);
        // Position 3 is the second weight article.
        tap(weightNews, 3);
        assertEquals("透析患者的体重管理", shadowOf(a).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        PatientHealthDataActivity a = openAllTabs();
        // Each list is loaded once before the failures, so each has a first page.
        Fragment volume = tab(a, "尿量", () -> shows(a, "2026-12-16 16:00"));
        Fragment pressure = tab(a, "血压", () -> shows(a, "如何正确测量血压"));
        Fragment weight = tab(a, "体重", () -> shows(a, "干体重是什么"));
        Fragment routine = tab(a, "尿常规", () -> shows(a, "2026-12-16  09:00"));
        // After the failure the blood pressure list is still on page 1, and the next scroll with
        // the server back loads it up to 12 articles.
        assertEquals(1, failLoadMore(pressure, R.id.cl_bld_messure_news));
        ListView news = pressure.getView().findViewById(R.id.cl_bld_messure_news);
        scrollToEnd(news);
        idleUntil(() -> news.getAdapter().getCount() - 3 == 12);
        assertEquals(1, failLoadMore(volume, R.id.customListView_urine_volume));
        assertEquals(1, failLoadMore(weight, R.id.cl_weight));
        assertEquals(1, failLoadMore(routine, R.id.customListView_urine_volume));
        // With an empty body answered to every request, a further scroll must leave the 尿常规 list
        // on page 1 as well.
        answerWith("");
        scrollToEnd(routine.getView().findViewById(R.id.customListView_urine_volume));
        settle();
        assertEquals(1, page(routine));
    }

    @Test
    public void tabsKeepTheirReadingsOnAnswersWithoutThem() throws Exception {
        PatientHealthDataActivity a = openAllTabs();
        Fragment pressure = tab(a, "血压", () -> shows(a, "测量时间： 2026-12-16   20:30"));
        Fragment weight = tab(a, "体重", () -> shows(a, "测量时间：2026-12-16   07:30"));
        // Two answers without readings, an empty body and a success flag with no data; after each
        // one, both lists are pulled down to refresh.
        for (String body : new String[]{"", "{\"success\":true}"}) {
            answerWith(body);
            pullDown(pressure.getView().findViewById(R.id.cl_bld_messure_news));
            pullDown(weight.getView().findViewById(R.id.cl_weight));
        }
        // The readings from the first load are still drawn and shown.
        assertEquals(145, drawn(pressure, R.id.dataView_height_pressure), 0);
        assertEquals("56.5Kg", text(weight, R.id.tv_actual_weight));
    }
}
