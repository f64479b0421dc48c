/*
 * Tests assorted screens and widgets that share nothing beyond AppTest's server and login. These
 * include the doctor review steps and the results returned to step 4, the screening lists with
 * paging, failure and empty answers, and two warning screens. They also include the date and time
 * picker dialog, three warning adapters, a custom LinearLayout, grouping readings by date, a range
 * view's drawing, and the head-photo popup with camera, album and crop. Most tests build
 * activities with Robolectric, click views, and then read texts or intercept what the shadows
 * record: started activities, delivered results, logs, toasts and popups. The class helpers read
 * patient names from list items, tap a row past the list header, parse JSON into bean lists and
 * write a JPEG file.
 */
package com.ralledor.novanephrosisdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.ralledor.novanephrosisdoctorapp.activity.BaseInfoActivity;
import com.ralledor.novanephrosisdoctorapp.activity.ComplicationActivity;
import com.ralledor.novanephrosisdoctorapp.activity.DoctorReviewActivity;
import com.ralledor.novanephrosisdoctorapp.activity.IdiopathyActivity;
import com.ralledor.novanephrosisdoctorapp.activity.MergeSymptomActivity;
import com.ralledor.novanephrosisdoctorapp.activity.PatientDetailsActivity;
import com.ralledor.novanephrosisdoctorapp.activity.PatientWarningSettingActivity;
import com.ralledor.novanephrosisdoctorapp.activity.PatientYDYActivity;
import com.ralledor.novanephrosisdoctorapp.activity.ScreeningRecordListActivity;
import com.ralledor.novanephrosisdoctorapp.activity.WarningIndexActivity;
import com.ralledor.novanephrosisdoctorapp.adapter.InteligentPatientsFollowedAdapter;
import com.ralledor.novanephrosisdoctorapp.adapter.InteligentPipeChangeAdapter;
import com.ralledor.novanephrosisdoctorapp.adapter.InteligentTodaySurveyAdapter;
import com.ralledor.novanephrosisdoctorapp.customview.DropDownMenu.DropDownMenu;
import com.ralledor.novanephrosisdoctorapp.customview.MonitorColorDataView.MonitorColorDataView;
import com.ralledor.novanephrosisdoctorapp.customview.MyEdittextAndTextView;
import com.ralledor.novanephrosisdoctorapp.dialog.TimePickerDialog;
import com.ralledor.novanephrosisdoctorapp.fragment.DoctorReviewStep1Fragment;
import com.ralledor.novanephrosisdoctorapp.fragment.DoctorReviewStep2Fragment;
import com.ralledor.novanephrosisdoctorapp.fragment.DoctorReviewStep3Fragment;
import com.ralledor.novanephrosisdoctorapp.fragment.DoctorReviewStep4Fragment;
import com.ralledor.novanephrosisdoctorapp.fragment.ScreeningListFragment;
import com.ralledor.novanephrosisdoctorapp.model.InterlligentPatientsFollowedBean;
import com.ralledor.novanephrosisdoctorapp.model.InterlligentPipeChangeBean;
import com.ralledor.novanephrosisdoctorapp.model.InterlligentTodaySurveyBean;
import com.ralledor.novanephrosisdoctorapp.model.PatientBean;
import com.ralledor.novanephrosisdoctorapp.model.UserInfoBean;
import com.ralledor.novanephrosisdoctorapp.utils.Const;
import com.ralledor.novanephrosisdoctorapp.utils.MonitorData;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


/** The other screens and parts. */
public class OtherScreensTest extends AppTest {

    private static void idle() {
        // Runs only the tasks already queued on the main looper and does not wait for server
        // answers.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The names of the patients in a patient list, in order. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Header and footer items are not PatientBean.InforBean, so the result holds patient
            // rows only, in list order.
            if (item instanceof PatientBean.InforBean) {
                names.add(((PatientBean.InforBean) item).getName());
            }
        }
        return names;
    }

    /** Taps row i (0 = first patient, after the list's header) and returns the screen it starts. */
    private static Intent tapRow(Activity activity, ListView list, int i) {
        // Position 0 is the list header, so patient i sits at i + 1. getView builds a row view for
        // the click, and performItemClick calls the list's item click listener.
        list.performItemClick(list.getAdapter().getView(i + 1, null, list), i + 1, i + 1);
        // Returns null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void doctorReviewStepsSwitchWithoutRecursing() throws Exception {
        DoctorReviewActivity review = Robolectric.buildActivity(DoctorReviewActivity.class).setup().get();
        assertTrue(shows(review, "医生复评"));
        // steps 2, 3, 4, back to 1, then 3: the tapped step alone is checked and its page shows
        int[] buttons = {R.id.rb_tab2, R.id.rb_tab3, R.id.rb_tab4, R.id.rb_tab1, R.id.rb_tab3};
        // The tags are the tab tags as the activity sets them; each index matches the button and
        // page at the same index.
        String[] tags = {"tab_tread_record", "tab_message", "tab_online_contact", "tab_data", "tab_message"};
        Class<?>[] pages = {DoctorReviewStep2Fragment.class, DoctorReviewStep3Fragment.class,
                DoctorReviewStep4Fragment.class, DoctorReviewStep1Fragment.class, DoctorReviewStep3Fragment.class};
        RadioGroup steps = review.findViewById(R.id.rb_main_tab);
        for (int i = 0; i < buttons.length; i++) {
            review.findViewById(buttons[i]).performClick();
            // The tab change is committed through posted work, so the looper runs before the
            // checks.
            idle();
            assertEquals(buttons[i], steps.getCheckedRadioButtonId());
            for (int b = 0; b < steps.getChildCount(); b++) {
                // Every other button must be unchecked, so two steps can never be checked
                // together.
                assertEquals(steps.getChildAt(b).getId() == buttons[i], ((RadioButton) steps.getChildAt(b)).isChecked());
            }
            assertEquals(tags[i], review.tabHost.getCurrentTabTag());
            Fragment page = review.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(page.isVisible());
            // assertSame compares the page's exact class, so a subclass would not pass.
            assertSame(pages[i], page.getClass());
        }
        review.findViewById(R.id.rb_tab4).performClick();
        idle();
        savePng(review, "doctor_review_step4");
        assertTrue(shows(review, "原发症") && shows(review, "并发症") && shows(review, "合并症"));
    }

    @Test
    public void step4RowsReturnTheirResultToTheStep() {
        DoctorReviewActivity review = Robolectric.buildActivity(DoctorReviewActivity.class).setup().get();
        review.findViewById(R.id.rb_tab4).performClick();
        idle();
        // The three arrays are parallel: the tapped row, the screen it opens and that screen's
        // title.
        int[] rows = {R.id.tv_idiopathy, R.id.tv_complication, R.id.tv_merge_symptom};
        Class<?>[] screens = {IdiopathyActivity.class, ComplicationActivity.class, MergeSymptomActivity.class};
        String[] titles = {"原发症", "并发症", "合并症"};
        for (int i = 0; i < rows.length; i++) {
            review.findViewById(rows[i]).performClick();
            // Each row starts its screen for a result; the shadow returns that request and removes
            // it from its queue.
            IntentForResult started = shadowOf(review).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            // asSubclass turns the Class<?> into a Class<? extends Activity>, which buildActivity
            // needs.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started.intent).setup().get();
            assertTrue(shows(screen, titles[i]));
            screen.findViewById(R.id.tv_right).performClick();            // 确定
            // The count is taken before the result arrives, so only the log entry written for this
            // result is counted.
            int before = ShadowLog.getLogsForTag("DoctorReviewStep4").size();
            // receiveResult passes the screen's result code and intent to the review activity's
            // onActivityResult. Step 4 then logs "data" once under its tag.
            shadowOf(review).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DoctorReviewStep4");
            assertEquals(before + 1, logs.size());
            assertEquals("data", logs.get(logs.size() - 1).msg);
        }

        // backing out of one of them (no data) leaves the step as it was
        review.findViewById(R.id.tv_complication).performClick();
        IntentForResult started = shadowOf(review).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(ComplicationActivity.class, started.intent).setup().get();
        // The back arrow leaves the screen with RESULT_CANCELED and no data.
        screen.findViewById(R.id.img_callback).performClick();
        int before = ShadowLog.getLogsForTag("DoctorReviewStep4").size();
        shadowOf(review).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // A cancelled result writes no log entry.
        assertEquals(before, ShadowLog.getLogsForTag("DoctorReviewStep4").size());
        // The review must still be on step 4, with its radio button checked.
        assertEquals("tab_online_contact", review.tabHost.getCurrentTabTag());
        assertTrue(((RadioButton) review.findViewById(R.id.rb_tab4)).isChecked());
    }

    @Test
    public void screeningListsShowTheHospitalsPatientsFromTheServer() throws Exception {
        login("13800000001", "123456");

        // the screening list fragment, in the screen that holds it
        WarningIndexActivity host = Robolectric.buildActivity(WarningIndexActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its list can be looked up right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ScreeningListFragment()).commitNow();
        ListView fragmentList = host.findViewById(R.id.customListView_public);
        // The first page arrives from the server asynchronously.
        idleUntil(() -> names(fragmentList).size() > 0);
        assertEquals(10, names(fragmentList).size());
        // The first page holds 10 patients; a patient who only comes on a later page is not yet in
        // the list.
        assertTrue(names(fragmentList).contains("刘建国") && !names(fragmentList).contains("马德胜"));
        int row = names(fragmentList).indexOf("陈秀英");
        assertEquals(PatientYDYActivity.class.getName(), tapRow(host, fragmentList, row).getComponent().getClassName());
        // The tap saves the chosen patient's id and name in the UserInfoBean singleton before the
        // patient screen opens.
        assertEquals("p2", UserInfoBean.getInstance().getPatientid());
        assertEquals("陈秀英", UserInfoBean.getInstance().getPatientname());

        // the screening record list: first page, the next page when scrolled to its end, a tap
        ScreeningRecordListActivity records = Robolectric.buildActivity(ScreeningRecordListActivity.class).setup().get();
        ListView list = records.findViewById(R.id.customListView_public);
        idleUntil(() -> names(list).size() > 0);
        assertEquals(10, names(list).size());
        savePng(records, "screening_records");
        // Load-more is triggered the same way as in the messages list: select the last row, then
        // report the idle scroll state.
        list.setSelection(list.getCount() - 1);
        ((android.widget.AbsListView.OnScrollListener) list).onScrollStateChanged(list,
                android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idleUntil(() -> names(list).size() > 10);
        // Page 2 adds 2 patients, giving 12.
        assertEquals(12, names(list).size());
        assertTrue(names(list).contains("罗春燕"));
        // Row 11 is the last patient, the one that came with page 2.
        tapRow(records, list, 11);
        assertEquals("罗春燕", UserInfoBean.getInstance().getPatientname());

        // server down: the error toast
        server.stop();
        // A fresh screen with the server stopped fails its first request and shows the network
        // toast.
        Robolectric.buildActivity(ScreeningRecordListActivity.class).setup();
        waitToast("网络连接失败，请检查网络");
    }

    @Test
    public void screeningListsRetryTheFailedPageAndSurviveAnEmptyAnswer() throws Exception {
        login("13800000001", "123456");
        WarningIndexActivity host = Robolectric.buildActivity(WarningIndexActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ScreeningListFragment()).commitNow();
        ScreeningRecordListActivity records = Robolectric.buildActivity(ScreeningRecordListActivity.class).setup().get();
        // a load-more that fails with the server down: the next one still brings page 2
        for (Activity screen : new Activity[] {host, records}) {
            // The same retry check runs on the fragment's list and then on the records screen's
            // list, stopping and restarting the server for each.
            ListView list = screen.findViewById(R.id.customListView_public);
            idleUntil(() -> names(list).size() == 10);
            server.stop();
            // Toasts are reset so that the wait sees the toast from this failure and not one left
            // from earlier.
            ShadowToast.reset();
            HealthDataTest.scrollToEnd(list);
            waitToast("网络连接失败，请检查网络");
            startServer();
            HealthDataTest.scrollToEnd(list);
            idleUntil(() -> names(list).size() > 10);
            // Reaching 12 shows that the failed page 2 was requested again and not skipped.
            assertEquals(12, names(list).size());
            assertTrue(names(list).contains("罗春燕"));
        }

        // an empty answer is told as unreadable, with no crash
        answerWith("");
        ShadowToast.reset();
        WarningIndexActivity emptyHost = Robolectric.buildActivity(WarningIndexActivity.class).setup().get();
        emptyHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ScreeningListFragment()).commitNow();
        waitToast("数据解析失败");
        ShadowToast.reset();
        Robolectric.buildActivity(ScreeningRecordListActivity.class).setup();
        waitToast("数据解析失败");
    }

    @Test
    public void warningScreensOpenWithTheirLayouts() {
        login("13800000001", "123456");
        // The patient id and name are saved before the details screen is built, because setup()
        // runs its create and resume at once.
        UserInfoBean.saveOtherParam(RuntimeEnvironment.getApplication(), "key_save_patient_id", "p1");
        UserInfoBean.saveOtherParam(RuntimeEnvironment.getApplication(), "key_save_patient_name", "刘建国");
        PatientDetailsActivity details = Robolectric.buildActivity(PatientDetailsActivity.class).setup().get();
        // The right-hand icon opens the patient's warning settings.
        details.findViewById(R.id.iv_public_right).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(PatientWarningSettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(shows(Robolectric.buildActivity(PatientWarningSettingActivity.class, next).setup().get(), "患者预警设置"));
        assertTrue(shows(Robolectric.buildActivity(WarningIndexActivity.class).setup().get(), "预警指标"));
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling lets the button's posted dismissal and callbacks run before the checks.
        idle();
    }

    @Test
    public void timePickerDialogFillsItsFields() {
        WarningIndexActivity activity = Robolectric.buildActivity(WarningIndexActivity.class).setup().get();
        TimePickerDialog picker = new TimePickerDialog(activity);

        // time: what the picker shows when confirmed, unchanged when cancelled
        TextView time = new TextView(activity);
        AlertDialog dialog = picker.showTimePicker(time, "时间");
        TimePicker timePicker = dialog.findViewById(R.id.timepicker);
        timePicker.setHour(9);
        timePicker.setMinute(5);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // The hour and minute are written as two digits each, so 9 and 5 become "09:05".
        assertEquals("09:05", time.getText().toString());
        dialog = picker.showTimePicker(time, "时间");
        ((TimePicker) dialog.findViewById(R.id.timepicker)).setHour(21);
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        // Cancelling leaves the field's text as it was.
        assertEquals("09:05", time.getText().toString());

        // date into a drop-down menu: its tab shows the date and the menu closes
        DropDownMenu menu = new DropDownMenu(activity);
        View menuContent = new TextView(activity);
        menu.addView(menuContent);
        menu.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, menuContent.getVisibility());
        dialog = picker.showDatePicker(menu);
        assertSame(ShadowAlertDialog.getLatestAlertDialog(), dialog);
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(2025, 2, 1);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("2025-03-01", ((TextView) menu.getChildAt(0)).getText().toString());
        // The picker also keeps the chosen date in its dateStr field.
        assertEquals("2025-03-01", picker.dateStr);
        // Confirming the date closes the menu by hiding its content.
        assertEquals(View.GONE, menuContent.getVisibility());

        // date and time: the field's text presets both pickers, and the picker's own text reads back
        TextView dateTime = new TextView(activity);
        dateTime.setText("2024-12-16 14:30");
        dialog = picker.dateTimePicker(dateTime);
        assertSame(ShadowAlertDialog.getLatestAlertDialog(), dialog);
        DatePicker datePicker = dialog.findViewById(R.id.datepicker);
        timePicker = dialog.findViewById(R.id.timepicker);
        // The field's text presets both pickers. December comes out as month 11, because the
        // picker's months are zero-based.
        assertEquals("2024 11 16 14 30", datePicker.getYear() + " " + datePicker.getMonth() + " " + datePicker.getDayOfMonth()
                + " " + timePicker.getHour() + " " + timePicker.getMinute());
        timePicker.setHour(8);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // Only the hour changed, so the minutes stay 30.
        assertEquals("2024-12-16 08:30", dateTime.getText().toString());
        dialog = picker.dateTimePicker(dateTime);
        timePicker = dialog.findViewById(R.id.timepicker);
        // The hour is read as a bare int, which is why it shows as "8" without padding.
        assertEquals("8:30", timePicker.getHour() + ":" + timePicker.getMinute());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("2024-12-16 08:30", dateTime.getText().toString());
    }

    private static <T> List<T> rows(String json, Class<?> bean) {
        // getParameterized builds the List-of-bean type at run time, so one helper serves every
        // bean class. The unchecked cast lets callers choose the element type. Gson's fromJson
        // reads leniently, which is why the test JSON can use single quotes and unquoted keys.
        return new Gson().<List<T>>fromJson(json, com.google.gson.reflect.TypeToken.getParameterized(List.class, bean).getType());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int background(View row) {
        // This assumes the row background is a plain colour; any other drawable would throw a
        // ClassCastException.
        return ((ColorDrawable) row.findViewById(R.id.linearBg).getBackground()).getColor();
    }

    @Test
    public void intelligentWarningAdaptersFillTheirRows() {
        Activity activity = Robolectric.buildActivity(WarningIndexActivity.class).setup().get();
        LinearLayout parent = new LinearLayout(activity);

        InteligentTodaySurveyAdapter today = new InteligentTodaySurveyAdapter(activity);
        assertEquals(0, today.getCount());
        // The second patient has blank systolic and heart-rate values, to check how empty cells
        // are handled.
        today.setDataList(rows("[{name:'刘建国',sex:'男',age:'40',mobilePhone:'13900000001',sbp:'150',sbpAlert:'1',dbp:'90',dbpAlert:'0',"
                + "hr:'72',hralert:'0',relWeight:'58.5',weightAlert:'1',glucose:'7.9',glucoseAlert:'1',uf:'800',ufAlert:'1'},"
                + "{name:'陈秀英',sbp:'',dbp:'80',dbpAlert:'1',hr:'',hralert:'1',relWeight:'50',weightAlert:'0'}]",
                InterlligentTodaySurveyBean.InforBean.class));
        View row = today.getView(0, null, parent);
        // name, sex, age, phone, pressure (the flagged systolic value in red), heart, weight, glucose, ultrafiltration
        assertEquals(Arrays.asList("刘建国", "男", "40", "13900000001", "150 /90", "72", "58.5 ", "7.9 ", "800 "), texts(row));
        Spanned pressure = (Spanned) ((TextView) row.findViewById(R.id.tvXueYa)).getText();
        ForegroundColorSpan[] red = pressure.getSpans(0, pressure.length(), ForegroundColorSpan.class);
        assertEquals(1, red.length);
        // The mask drops the alpha byte, so only the RGB part of the red is compared.
        assertEquals(0xFE463C, red[0].getForegroundColor() & 0xFFFFFF);
        // The single red span starts at 0, on the flagged systolic value; the diastolic value is
        // not flagged and stays plain.
        assertEquals(0, pressure.getSpanStart(red[0]));
        assertEquals(Color.WHITE, background(row));
        // Row 0's view is passed back as convertView, so the adapter must clear whatever row 0
        // left in it.
        row = today.getView(1, row, parent);   // no systolic value, no heart rate: those cells are cleared
        assertEquals(Arrays.asList("陈秀英", "50"), texts(row));
        // Row 0 is white and row 1 takes the tinted background.
        assertEquals(0xFFF3F8FB, background(row));

        InteligentPipeChangeAdapter pipe = new InteligentPipeChangeAdapter(activity);
        pipe.setDataList(rows("[{name:'赵立新',executiveMode:'1',establishingPipeDate:'2024-01-05',lastTimeChangePipeDate:'2025-01-05',thisChangePipeDate:'2025-07-05'}]",
                InterlligentPipeChangeBean.InforBean.class));
        // addDataList appends to the list set before, so 1 + 2 gives 3 rows.
        pipe.addDataList(rows("[{name:'孙丽华',executiveMode:'2'},{name:'周志强',executiveMode:'3'}]", InterlligentPipeChangeBean.InforBean.class));
        assertEquals(3, pipe.getCount());
        row = pipe.getView(0, null, parent);
        // Mode '1' shows APD and '2' shows CAPD; the three dates follow in their own cells.
        assertEquals(Arrays.asList("APD", "2024-01-05", "2025-01-05", "2025-07-05"), Arrays.asList(text(row, R.id.tvTreatment),
                text(row, R.id.tvSczgrq), text(row, R.id.tvShczgrq), text(row, R.id.tvYzgrq)));
        row = pipe.getView(1, row, parent);
        assertEquals("孙丽华 CAPD", text(row, R.id.tvName) + " " + text(row, R.id.tvTreatment));
        assertEquals(0xFFEEEEEE, background(row));
        // Mode '3' maps to no treatment text.
        assertEquals("", text(pipe.getView(2, row, parent), R.id.tvTreatment));

        List<InterlligentPatientsFollowedBean.InforBean> followed = rows(
                "[{name:'吴桂兰',executiveMode:'2',lastTimeFollowData:'2025-05-01',planChecklistFollowDate:'2025-06-01'}]",
                InterlligentPatientsFollowedBean.InforBean.class);
        for (int type = 0; type <= 1; type++) {
            // The constructor's type argument chooses the row layout.
            InteligentPatientsFollowedAdapter adapter = new InteligentPatientsFollowedAdapter(activity, type);
            adapter.setDataList(followed);
            row = adapter.getView(0, null, parent);
            assertTrue(texts(row).containsAll(Arrays.asList("吴桂兰", "CAPD", "2025-06-01")));
            // Only type 1 shows the last follow-up date.
            assertEquals(type == 1, texts(row).contains("2025-05-01"));   // the last follow-up only in type 1
        }
    }

    private static int redSpans(View row, int id) {
        CharSequence text = ((TextView) row.findViewById(id)).getText();
        // A plain String holds no spans, so it counts as 0.
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class).length : 0;
    }

    @Test
    public void recycledWarningRowsShowTheirOwnReadings() {
        Activity activity = Robolectric.buildActivity(WarningIndexActivity.class).setup().get();
        LinearLayout parent = new LinearLayout(activity);
        InteligentTodaySurveyAdapter today = new InteligentTodaySurveyAdapter(activity);
        today.setDataList(rows("[{name:'刘建国',sbp:'150',sbpAlert:'1',dbp:'90',dbpAlert:'1',hr:'72',hralert:'1',uf:'800',ufAlert:'1'},"
                + "{name:'陈秀英',sbp:'120',dbp:'80',hr:'66',uf:'500'}]", InterlligentTodaySurveyBean.InforBean.class));
        View row = today.getView(0, null, parent);
        assertEquals(1, redSpans(row, R.id.tvCLL));   // a flagged ultrafiltration is red like the other cells
        // readings without a flag show plainly, none left from the row before
        row = today.getView(1, row, parent);
        // With no flag set, the pressure reads "120/80" without the space that the flagged "150
        // /90" had.
        assertEquals(Arrays.asList("120/80", "66", "500"), Arrays.asList(text(row, R.id.tvXueYa), text(row, R.id.tvHeart), text(row, R.id.tvCLL)));
        assertEquals(0, redSpans(row, R.id.tvHeart) + redSpans(row, R.id.tvCLL));

        // a patient without a treatment mode after one with APD or CAPD: no treatment shown
        InteligentPipeChangeAdapter pipe = new InteligentPipeChangeAdapter(activity);
        pipe.setDataList(rows("[{name:'赵立新',executiveMode:'1'},{name:'孙丽华'}]", InterlligentPipeChangeBean.InforBean.class));
        // The second patient has no executiveMode, so the APD text from the reused row must be
        // cleared.
        assertEquals("", text(pipe.getView(1, pipe.getView(0, null, parent), parent), R.id.tvTreatment));
        InteligentPatientsFollowedAdapter followed = new InteligentPatientsFollowedAdapter(activity, 0);
        followed.setDataList(rows("[{name:'吴桂兰',executiveMode:'2'},{name:'郑海峰',executiveMode:''}]",
                InterlligentPatientsFollowedBean.InforBean.class));
        // An empty executiveMode is treated like a missing one.
        assertEquals("", text(followed.getView(1, followed.getView(0, null, parent), parent), R.id.tvTreatment));
    }

    @Test
    public void myEdittextAndTextViewKeepsItsLayoutAttributes() {
        Activity activity = Robolectric.buildActivity(WarningIndexActivity.class).setup().get();
        // The attribute set carries only an id and an orientation, and the view must pass both on
        // to LinearLayout.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.id, "@id/linearBg")
                .addAttribute(android.R.attr.orientation, "vertical").build();
        MyEdittextAndTextView view = new MyEdittextAndTextView(activity, attrs);
        assertEquals(R.id.linearBg, view.getId());
        assertEquals(LinearLayout.VERTICAL, view.getOrientation());
        // The three-argument constructor must keep the orientation as well.
        assertEquals(LinearLayout.VERTICAL, new MyEdittextAndTextView(activity, attrs, 0).getOrientation());
    }

    private static MonitorData reading(String date, String id) {
        MonitorData data = new MonitorData();
        data.setReadDate(date);
        data.setId(id);
        return data;
    }

    @Test
    public void monitorDataTimeLineGroupsReadingsByDate() {
        // Today's date, in the same pattern the readings use, adds a third key that sorts after
        // the fixed dates.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<MonitorData> readings = new ArrayList<>(Arrays.asList(reading("2025-03-01", "a"), reading(today, "b"),
                reading("2025-03-02", "c"), reading("2025-03-01", "d"), reading(today, "e")));
        Map<String, List<MonitorData>> line = MonitorData.getDataTimeLine(readings);
        // The keys come out in ascending date order.
        assertEquals(Arrays.asList("2025-03-01", "2025-03-02", today), new ArrayList<>(line.keySet()));
        // Within one date, the readings keep their input order: a before d.
        assertEquals(Arrays.asList("a", "d"), ids(line.get("2025-03-01")));
        assertEquals(Arrays.asList("c"), ids(line.get("2025-03-02")));
        assertEquals(Arrays.asList("b", "e"), ids(line.get(today)));
        // The input list itself is reordered newest first: today's b and e, then c, then a and d.
        assertEquals(Arrays.asList("b", "e", "c", "a", "d"), ids(readings));   // newest first
        // a reading without a readable date: no time line
        assertTrue(MonitorData.getDataTimeLine(new ArrayList<>(Arrays.asList(reading("2025-03-01", "a"), reading("3月1日", "x")))).isEmpty());
    }

    private static List<String> ids(List<MonitorData> list) {
        List<String> ids = new ArrayList<>();
        for (MonitorData data : list) {
            ids.add(data.getId());
        }
        return ids;
    }

    @Test
    public void monitorColorDataViewDrawsTheValueOverItsRange() {
        Activity activity = Robolectric.buildActivity(WarningIndexActivity.class).setup().get();
        MonitorColorDataView view = new MonitorColorDataView(activity, null);
        // The first array holds range upper bounds and the second the share of the width each
        // range takes.
        view.init(new double[]{90, 140, 200}, new double[]{30, 40, 30}, "mmHg", "20");
        // Laying the view out as 400 px wide gives range widths of 30%, 40% and 30%: 120, 160 and
        // 120 px.
        view.layout(0, 0, 400, 120);
        // ranges 0-90, 90-140, 140-200 drawn as 120, 160 and 120 px
        double[] values = {115, 100, 250, 0};
        // The arrow sits at the middle of the range that holds the value, not in proportion to it.
        // 115 and 100 both land at 120 + 80 = 200. 250 lies above the top bound and takes the last
        // range's middle, 280 + 60 = 340. 0 takes the first range's middle, 60.
        float[] arrowAt = {120 + 0.5f * 160, 120 + 0.5f * 160, 280 + 0.5f * 120, 0.5f * 120};
        for (int i = 0; i < values.length; i++) {
            List<String> drawn = new ArrayList<>();
            List<Float> arrows = new ArrayList<>();
            // The canvas subclass records every text and bitmap drawn instead of painting them.
            // The arrow is the only bitmap drawn.
            Canvas canvas = new Canvas(Bitmap.createBitmap(400, 120, Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    drawn.add(text);
                }

                @Override
                public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                    arrows.add(left);
                }
            };
            view.setData(values[i]);
            view.draw(canvas);
            assertEquals(1, arrows.size());
            // A 0.5 px tolerance allows for float rounding in the view's arithmetic.
            assertEquals("value " + values[i], arrowAt[i], arrows.get(0), 0.5f);
            // the bounds but the last, then the value and its unit
            assertEquals(Arrays.asList("90", "140", MonitorColorDataView.subZeroAndDot(values[i] + ""), "mmHg"), drawn);
        }
    }

    private static PopupWindow popup() {
        // The application shadow records the most recently shown popup window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void writeJpeg(File file, int width, int height) throws Exception {
        // The parent folders are created first because the temp directory may not exist yet.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each file gets its own size, so the test can tell which image ended up in the head
            // view by its dimensions.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void headPhotoPopupAndCropShowInTheHeadView() throws Exception {
        // the app's paths are fixed when it first starts in this JVM: external storage stays there, as on a device
        ShadowEnvironment.setExternalStorageDirectory(new File(Const.SDPATH).toPath());
        login("13800000001", "123456");
        BaseInfoActivity info = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
        // 主任医师 appears once the doctor's info has loaded, so the screen is ready.
        idleUntil(() -> shows(info, "主任医师"));
        ImageView head = info.findViewById(R.id.iv_head_pic);
        // Each call removes the entry it returns, so the loop ends when the queue is empty and
        // later reads see only this screen's requests.
        while (shadowOf(info).getNextStartedActivityForResult() != null) {
            // what the main screen started before (its update permission request)
        }

        head.performClick();
        PopupWindow pop = popup();
        assertTrue(pop.isShowing());
        // The popup offers camera, album and cancel, in that order.
        assertEquals(Arrays.asList("拍照", "从相册中选择", "取消"), texts(pop.getContentView()));
        pop.getContentView().findViewById(R.id.item_popupwindows_cancel).performClick();
        assertFalse(pop.isShowing());
        // Cancelling closes the popup without starting anything.
        assertNull(shadowOf(info).getNextStartedActivityForResult());

        // camera, then the crop of the photo: the cropped picture shows in the head view
        head.performClick();
        pop = popup();
        pop.getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        assertFalse(pop.isShowing());
        IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent names an output Uri where the photo is to be saved.
        assertNotNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The photo is written where the screen expects the camera to save it, before the result
        // is delivered.
        writeJpeg(new File(Const.TempFilePathWithoutSlash, "headImage.jpg"), 80, 80);
        // The result carries no data, because the photo is already at its output path.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 60 x 40 image is written at the crop's output path, standing in for what the crop
        // screen would save.
        writeJpeg(new File(output.getPath()), 60, 40);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
        Bitmap shown = ((BitmapDrawable) head.getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
        // The head view shows the 60 x 40 crop, not the 80 x 80 photo.
        assertEquals(40, shown.getHeight());
        // The screen reports the saved crop's path in a toast.
        assertEquals(output.getPath(), ShadowToast.getTextOfLatestToast());

        // album, then the crop backed out of: the head view keeps its picture
        head.performClick();
        popup().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File picked = new File(Const.TempFilePathWithoutSlash, "album.jpg");
        writeJpeg(picked, 30, 30);
        // An album result carries the picked file's Uri as its data.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        // A cancelled crop leaves the very same bitmap object in the head view.
        assertSame(shown, ((BitmapDrawable) head.getDrawable()).getBitmap());
    }
}
