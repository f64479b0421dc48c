/*
 * Builds AlertDialogs around the dialog_datetimepicker layout to pick a time, a date, or both, and
 * writes the result as text into a TextView or a DropDownMenu tab. Each show method inflates a
 * fresh view, keeps its pickers in fields, and reads them back in the OK handler. showTimePicker
 * relies on this object being the TimePicker's change listener: onTimeChanged keeps the time field
 * current as "HH:mm", and OK copies it into the TextView. dateTimePicker seeds both pickers from
 * the TextView's own "yyyy-MM-dd HH:mm" text via getSplitDateTimeParam, so a field it filled
 * reopens on the same value.
 */
package com.ralledor.novanephrosisdoctorapp.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.activity.BaseActivity;
import com.ralledor.novanephrosisdoctorapp.customview.DropDownMenu.DropDownMenu;
import com.ralledor.novanephrosisdoctorapp.utils.CValueConvert;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间选择对话框
 */
public class TimePickerDialog implements TimePicker.OnTimeChangedListener
, DatePicker.OnDateChangedListener {
	private AlertDialog dialog;
	private DatePicker datePicker;
	private TimePicker timePicker;
	/**
	 * Last chosen time as "HH:mm"; set to the current time by showTimePicker and updated by
	 * onTimeChanged.
	 */
	private String time;
	private BaseActivity activity;
	/**
	 * The date picked in showDatePicker as "yyyy-MM-dd"; public so callers can read it after OK.
	 */
	public String dateStr = "";
	
	public TimePickerDialog(BaseActivity act){
		activity = act;
	}
	
	/**
	 * 弹出时间选择框
	 * @param tv
	 * @param title
	 * @return
	 */
	public AlertDialog showTimePicker(final TextView tv, String title){
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_datetimepicker, null);
		timePicker = (TimePicker)view.findViewById(R.id.timepicker);
		timePicker.setOnTimeChangedListener(this);
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd,HH:mm");  
		// The part after the comma is the HH:mm time, such as "14:07", which is used if OK is
		// pressed without moving the picker.
		time = sdf.format(c.getTime()).split(",")[1];
		
		dialog = new AlertDialog.Builder(activity)
		.setIcon(null)
		.setTitle("选择时间")
		.setView(view)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			// Writes the last recorded time; moving the picker changes it only through
			// onTimeChanged.
			tv.setText(time);	
		}
		})
		.setNegativeButton("取消", null).create();
		dialog.show();
		
		return dialog;
	}

	/**
	 * 弹出日期选择框
	 * @param dropDownMenu 
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public AlertDialog showDatePicker(final DropDownMenu dropDownMenu) {
		View view = activity.getLayoutInflater()
				.inflate(R.layout.dialog_datetimepicker, null);
		datePicker = (DatePicker)view.findViewById(R.id.datepicker);

		// With this text empty, the picker always starts on today's date.
		String dateTimeText = "";
		
		int year, month, day;
		if ( TextUtils.isEmpty(dateTimeText)) {
			Calendar calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DATE);
		} else {
			year = getSplitDateTimeParam(dateTimeText, 0);
			month = getSplitDateTimeParam(dateTimeText, 1);
			day = getSplitDateTimeParam(dateTimeText, 2);
		}
		// The month is zero-based, as both Calendar and DatePicker count January as 0; null means
		// no change listener.
		datePicker.init(year, month, day, null);

		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setView(view);
		dialog.setTitle("请选择置管日期");
		dialog.setCancelable(false);
		dialog.setNegativeButton(android.R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						int mYear = datePicker.getYear();
						// Adding 1 turns the picker's zero-based month into the calendar month, so
						// index 0 is written as "01".
						int mMonth = datePicker.getMonth() + 1;
						int mDay = datePicker.getDayOfMonth();
						// The month and day are zero-padded, so month 3 and day 7 become "03" and
						// "07"; %4d pads the year with spaces, not zeros.
						dateStr = String.format("%4d-%02d-%02d", mYear,
								mMonth, mDay);
						// Puts the picked date on the tab label, then closes the menu.
						dropDownMenu.setTabText(dateStr);
						dropDownMenu.closeMenu();
					}

				});
		return dialog.show();
	}

	
	/**
	 * 弹出日期时间选择框
	 * @param textView
	 * @return
	 */
	public AlertDialog dateTimePicker(final TextView textView) {
		/*
		 * 提取时间文本中的值
		 */
		String dateTimeText = textView.getText().toString().trim();
		
		View view = activity.getLayoutInflater()
				.inflate(R.layout.dialog_datetimepicker, null);
		timePicker = (TimePicker) view.findViewById(R.id.timepicker);
		datePicker = (DatePicker) view.findViewById(R.id.datepicker);
		// Shows the time picker as well, since this dialog picks the date and the time together.
		timePicker.setVisibility(View.VISIBLE);
		/*
		 * 日期
		 */

		int year, month, day;
		// Empty text starts the date at today; otherwise the date is parsed from the text.
		if ( TextUtils.isEmpty(dateTimeText)) {
			Calendar calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DATE);
		} else {
			// getSplitDateTimeParam already returns the month reduced by 1, matching DatePicker's
			// zero-based months.
			year = getSplitDateTimeParam(dateTimeText, 0);
			month = getSplitDateTimeParam(dateTimeText, 1);
			day = getSplitDateTimeParam(dateTimeText, 2);
		}
		datePicker.init(year, month, day, null);

		/*
		 * 时间
		 */

		int hour, minute;
		// Checks the untrimmed text, so text of only spaces takes the parse branch, where the
		// trimmed empty string yields hour 0 and minute 0.
		if (TextUtils.isEmpty(textView.getText().toString())) {
			Calendar calendar = Calendar.getInstance();
			hour = calendar.get(Calendar.HOUR_OF_DAY);
			minute = calendar.get(Calendar.MINUTE);
		} else {
			hour = getSplitDateTimeParam(dateTimeText, 3);
			minute = getSplitDateTimeParam(dateTimeText, 4);
		}

		// 24-hour mode makes the hour read back 0–23, which matches the %02d formatting and the
		// parser.
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);

		/*
		 * 弹出框
		 */
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setView(view);

		dialog.setTitle("选择日期时间");
		dialog.setCancelable(false);
		dialog.setNegativeButton(android.R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						/*
						 * 设置日期
						 */
						int mYear = datePicker.getYear();
						int mMonth = datePicker.getMonth() + 1;
						int mDay = datePicker.getDayOfMonth();
						String date = String.format("%4d-%02d-%02d", mYear,
								mMonth, mDay);
						
						/*
						 * 设置时间
						 */
						int mHour = timePicker.getCurrentHour();
						int mMinute = timePicker.getCurrentMinute();
						// Hour and minute are zero-padded, e.g. 9 and 5 give "09:05", so the text reads back.
						String time = String.format("%02d:%02d", mHour, mMinute);
						// The result has the form "yyyy-MM-dd HH:mm", the same layout
						// getSplitDateTimeParam splits on a space, '-' and ':'.
						textView.setText(date + " " + time);

					}

				});
		return dialog.show();
	}
	
	
	/**
	 * Date changes need no tracking, because the dialogs read the DatePicker directly on OK.
	 */
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		Calendar c = Calendar.getInstance();
		// Only the hour and minute matter; today's date just carries them through the formatter.
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd,HH:mm");  
		time = sdf.format(c.getTime()).split(",")[1];
	}

	/**
	 * Splits the text at a space, then splits the date part on '-' and the time part on ':'. It
	 * returns the part chosen by mode: 0 year, 1 month minus 1, 2 day, 3 hour, 4 minute. For text
	 * ending "-03-07 09:05", mode 1 gives 2, mode 2 gives 7 and mode 4 gives 5. Empty text or an
	 * unknown mode gives 0.
	 */
	private int getSplitDateTimeParam(String text, int mode) {
		int param = 0;
		if (!TextUtils.isEmpty(text)) {
			String params[] = text.split(" ");
			String dateParams[] = params[0].split("-");
			// Replaced by the split time when there is a part after the space; otherwise its slots
			// stay null.
			String timeParams[] = new String[params.length];
			if (params.length > 1) {
				timeParams = params[1].split(":");
			}

			if (dateParams.length > 0) {
				switch (mode) {
				case 0:
					param = CValueConvert.CInt.parseInt(dateParams[0]);
					break;
				case 1:
					// Subtracting 1 gives DatePicker's zero-based month.
					param = CValueConvert.CInt.parseInt(dateParams[1]) - 1;
					break;
				case 2:
					param = CValueConvert.CInt.parseInt(dateParams[2]);
					break;
				case 3:
					param = CValueConvert.CInt.parseInt(timeParams[0]);
					break;
				case 4:
					param = CValueConvert.CInt.parseInt(timeParams[1]);
					break;
				default:
					break;
				}
			}

		}
		return param;
	}


}
