/*
 * Shows Android date pickers, and a date-then-time picker pair, that open on the current moment
 * and pass the chosen instant to a callback as epoch milliseconds. Each call builds its own
 * Calendar. That Calendar first supplies the picker's starting values, then is overwritten with
 * the user's choice before its time is read. The time variant chains two dialogs: the time picker
 * opens only after a date is set, so cancelling either dialog means the callback never runs.
 */
package com.jalmetec.common.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.jalmetec.common.R;

import java.util.Calendar;

public class DateDialogUtil {

    /**
     * Receives the picked moment as milliseconds since the epoch, as computed by Calendar in the
     * device's default time zone.
     */
    public interface OnDateCallback {
        void onChooseTime(long time);
    }

    public static void showChooseDateDialog(Context context, final OnDateCallback onDateCallback) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // Only year, month and day are replaced, so the hour, minute, second and
                // millisecond from when the dialog opened stay in the result; picking today
                // returns roughly the current time.
                calendar.set(year, month, dayOfMonth);
                if (onDateCallback != null) {
                    onDateCallback.onChooseTime(calendar.getTimeInMillis());
                }
            }
        },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
        datePickerDialog.show();
    }

    public static void showChooseTimeDialog(Context context, final OnDateCallback onDateCallback) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(final DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
                // The picked date is captured here and applied only once a time is set, so the
                // calendar still holds the opening moment when it seeds the time picker's hour and
                // minute; the true flag selects a 24-hour clock.
                TimePickerDialog timePickerDialog = new TimePickerDialog(context, R.style.MyDatePickerDialogTheme, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        // Seconds and milliseconds are not reset, so they keep the values from
                        // when the dialog was opened.
                        calendar.set(Calendar.MINUTE, minute);
                        if (onDateCallback != null) {
                            onDateCallback.onChooseTime(calendar.getTimeInMillis());
                        }
                    }
                },
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        true);
                timePickerDialog.show();
            }
        },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
        datePickerDialog.show();
    }
}
