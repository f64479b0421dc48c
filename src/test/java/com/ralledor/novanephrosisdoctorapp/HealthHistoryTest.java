/*
 * Drives the four history screens (blood pressure, glucose, weight, dialysis) against the test
 * server set up by AppTest. Each test stores a patient id, builds the screen, and waits on the
 * main looper until an expected text appears. It then checks the visible texts and the list's row
 * count. Paging is exercised by scrolling the list to its end. Stopping the server, restarting it,
 * or making it answer with an empty body reaches the failure paths. The static helpers are shared
 * with other tests, and rows relies on every history list wrapping its data in exactly one header
 * and one footer.
 */
package com.ralledor.novanephrosisdoctorapp;

import static com.ralledor.novanephrosisdoctorapp.HealthDataTest.afterFrames;
import static com.ralledor.novanephrosisdoctorapp.HealthDataTest.scrollToEnd;
import static com.ralledor.novanephrosisdoctorapp.HealthDataTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.ralledor.novanephrosisdoctorapp.activity.BloodGlucoseHistoryDataActivity;
import com.ralledor.novanephrosisdoctorapp.activity.BloodPressureHistoryDataActivity;
import com.ralledor.novanephrosisdoctorapp.activity.FuTouHistoryDataActivity;
import com.ralledor.novanephrosisdoctorapp.activity.WeightHistoryActivity;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/** The history screens of blood pressure, glucose, weight and peritoneal dialysis: paging and empty texts. */
@Config(qualifiers = "w720dp-h1280dp")
public class HealthHistoryTest extends AppTest {

    /** Opens the history screen for the selected patient (its 历史数据 link is tapped in HealthDataTest). */
    static Activity history(Class<? extends Activity> screen, String patientId) {
        // The id is saved before the activity is built because setup() runs create, start and
        // resume in one go. In these tests p1 has readings and p3 has none.
        UserInfoBean.saveOtherParam(RuntimeEnvironment.getApplication(), "key_save_patient_id", patientId);
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The rows of the screen's list (without the list's own refresh header and load-more footer). */
    static int rows(Activity a) {
        // The fixed 2 is the refresh header plus the load-more footer. An adapter count of 12
        // gives 10 readings, and a list that loaded nothing still counts 2, so it reports 0 rows,
        // as the failure tests expect.
        return list(a).getAdapter().getCount() - 2;
    }

    /**
     * All four history screens use this same list id, so one lookup serves every screen.
     */
    static ListView list(Activity a) {
        return a.findViewById(R.id.customListView_public);
    }

    /** The n texts on screen from the first one equal to the given text. */
    static List<String> from(Activity a, String first, int n) {
        // texts comes from AppTest and gives the screen's texts in on-screen order.
        List<String> shown = texts(a);
        // indexOf picks the earliest match when a text repeats. A text that is absent gives -1,
        // and subList then throws, which fails the calling test instead of comparing a wrong
        // slice.
        return shown.subList(shown.indexOf(first), shown.indexOf(first) + n);
    }

    /** Scrolling past the last page keeps the rows and says there is no more. */
    static void nothingMoreAfter(Activity a, int rows) {
        // Reaching the end asks for the next page. Here the server has none, so the screen reports
        // 暂无数据 and must leave the rows it already shows.
        scrollToEnd(list(a));
        waitToast("暂无数据");
        assertEquals(rows, rows(a));
    }

    @Test
    public void bloodPressureHistoryPagesByDay() {
        login("13800000001", "123456");
        Activity a = history(BloodPressureHistoryDataActivity.class, "p1");
        idleUntil(afterFrames(() -> shows(a, "2026-12-16")));
        assertTrue(shows(a, "血压历史记录"));
        // Two readings of the newest day, newest first (20:30 before 08:10). Each reading gives
        // four texts: time, pressure, heart rate and status, so 8 texts cover two readings.
        assertEquals(List.of("20:30", "145/92", "80", "偏高", "08:10", "128/82", "72", "正常"), from(a, "20:30", 8));
        // The first page holds 10 readings.
        assertEquals(10, rows(a));
        scrollToEnd(list(a));
        // The second page adds 2 rows, giving 12, and brings in an older day's heading.
        idleUntil(afterFrames(() -> rows(a) == 12 && shows(a, "2026-12-06")));
        nothingMoreAfter(a, 12);
    }

    @Test
    public void glucoseWeightAndDialysisHistoriesShowTheReadings() {
        login("13800000001", "123456");
        Activity glucose = history(BloodGlucoseHistoryDataActivity.class, "p1");
        idleUntil(afterFrames(() -> shows(glucose, "2026-12-16")));
        // Glucose rows give four texts each: time, the moment of measuring, the value and the
        // status.
        assertEquals(List.of("09:30", "餐后2小时", "7.1", "正常", "07:00", "空腹", "5.2", "正常"), from(glucose, "09:30", 8));
        assertEquals(4, rows(glucose));
        nothingMoreAfter(glucose, 4);

        Activity weight = history(WeightHistoryActivity.class, "p1");
        idleUntil(afterFrames(() -> shows(weight, "2026-12-16")));
        // Weight rows give three texts: time, weight and status.
        assertEquals(List.of("07:30", "56.5", "正常"), from(weight, "07:30", 3));
        assertEquals(4, rows(weight));
        nothingMoreAfter(weight, 4);

        Activity futou = history(FuTouHistoryDataActivity.class, "p1");
        // Dialysis entries are headed by date and time joined by two spaces, not one.
        idleUntil(afterFrames(() -> shows(futou, "2026-12-16  14:00")));
        // First exchange: concentration, inflow 2000, outflow 2200, and ultrafiltration 200 (2200
        // - 2000), marked normal.
        assertEquals(List.of("2.5%", "2000", "2200", "200", "正常"), from(futou, "2.5%", 5));
        // The slice keeps the last five of the eleven texts taken from a later entry. That
        // exchange has outflow 1970 against inflow 2000, so its ultrafiltration is -30, and it is
        // marked 异常.
        assertEquals(List.of("1.5%", "2000", "1970", "-30", "异常"), from(futou, "2026-12-13  08:00", 11).subList(6, 11));
        assertEquals(8, rows(futou));
        nothingMoreAfter(futou, 8);
    }

    @Test
    public void historiesShowTheirEmptyTextWithoutReadings() {
        login("13800000001", "123456");
        // All four screens are built before any waiting, so their first requests run together and
        // one idleUntil covers them all.
        Activity pressure = history(BloodPressureHistoryDataActivity.class, "p3");
        Activity glucose = history(BloodGlucoseHistoryDataActivity.class, "p3");
        Activity weight = history(WeightHistoryActivity.class, "p3");
        Activity futou = history(FuTouHistoryDataActivity.class, "p3");
        idleUntil(() -> shows(pressure, "暂无血压历史记录") && shows(glucose, "暂无血糖历史记录")
                && shows(weight, "暂无体重历史记录") && shows(futou, "暂无腹透历史记录"));
        // An empty result shows as each list's own empty text and raises no toast at all.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHistoryWithoutTheServerSaysTheNetworkFailed() {
        login("13800000001", "123456");
        // The server is stopped before the screen is built, so its very first request fails.
        server.stop();
        Activity a = history(BloodPressureHistoryDataActivity.class, "p1");
        waitToast("网络连接失败，请检查网络");
        // After the failed request only the header and footer remain, so rows gives 0.
        assertEquals(0, rows(a));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        login("13800000001", "123456");
        Activity a = history(BloodPressureHistoryDataActivity.class, "p1");
        idleUntil(afterFrames(() -> shows(a, "2026-12-16")));
        // The first page has loaded; only the load-more request meets the stopped server.
        server.stop();
        scrollToEnd(list(a));
        waitToast("网络连接失败，请检查网络");
        startServer();
        // The second scroll must ask for page 2 again: reaching 12 rows shows that the failed page
        // was not skipped.
        scrollToEnd(list(a));
        idleUntil(afterFrames(() -> rows(a) == 12 && shows(a, "2026-12-06")));
    }

    @Test
    public void historiesStayEmptyOnAnEmptyAnswer() throws Exception {
        login("13800000001", "123456");
        // From here on every request gets an empty body. Each screen must survive it without a
        // crash and without adding rows.
        answerWith("");
        List<Activity> screens = List.of(history(BloodPressureHistoryDataActivity.class, "p1"),
                history(BloodGlucoseHistoryDataActivity.class, "p1"), history(WeightHistoryActivity.class, "p1"),
                history(FuTouHistoryDataActivity.class, "p1"));
        settle();
        for (Activity a : screens) {
            assertEquals(0, rows(a));
        }
    }
}
