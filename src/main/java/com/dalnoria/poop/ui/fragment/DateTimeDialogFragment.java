/*
 * A two-step picker that yields a date and time of day. The date picker comes first, and "next"
 * swaps it for the time picker. Which step is active is read back from the button labels rather
 * than kept in a field. On confirm, the chosen moment goes to the callback as epoch milliseconds.
 * With no callback, it is posted on RxBus under "time" as text.
 */
package com.dalnoria.poop.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.jiajia.mvp.base.BasePresenter;
import com.jiajia.mvp.utils.RxBus;
import com.dalnoria.poop.R;
import com.dalnoria.poop.databinding.DialogDateBinding;
import com.jalmetec.common.base.BaseDialogFragment;

import java.util.Calendar;

public class DateTimeDialogFragment extends BaseDialogFragment<BasePresenter, DialogDateBinding> {

    public static DateTimeDialogFragment newInstance(boolean isMonthOnly) {
        Bundle args = new Bundle();
        args.putBoolean("isMonthOnly", isMonthOnly);
        DateTimeDialogFragment fragment = new DateTimeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnDialogCallback {
        void onGetTime(long time);
    }

    private boolean isMonthOnly;

    public DateTimeDialogFragment setOnDialogCallback(OnDialogCallback onDialogCallback) {
        this.onDialogCallback = onDialogCallback;
        return this;
    }

    private OnDialogCallback onDialogCallback;

    @Override
    protected void initView() {
        isMonthOnly = getArguments().getBoolean("isMonthOnly", false);
        // In month-only mode the first button already reads confirm, so a single press commits the
        // date. The hour and minute are taken from the time picker as it stands, without that step
        // being shown.
        binding.tvYes.setText(isMonthOnly ? R.string.confirm : R.string.next);
        binding.tvNo.setText(R.string.cancel);

        binding.tvYes.setOnClickListener(view -> {
            // Compares against the localized confirm string, so the two labels must stay distinct
            // in every language.
            if (getString(R.string.confirm).equals(binding.tvYes.getText().toString())) {
                int year = binding.datePicker.getYear();
                int month = binding.datePicker.getMonth() + 1;
                int day = binding.datePicker.getDayOfMonth();
                int curHour = binding.timePicker.getCurrentHour();
                int curMinute = binding.timePicker.getCurrentMinute();
                Calendar calendar = Calendar.getInstance();
                // The picker month is raised by one for the posted text and lowered again here for
                // Calendar's 0-based month. Seconds and milliseconds are not reset.
                calendar.set(year, month - 1, day, curHour, curMinute);
                if (onDialogCallback != null) {
                    onDialogCallback.onGetTime(calendar.getTimeInMillis());
                } else {
                    // The text has no zero padding, so minute 7 appears as "7", not "07".
                    RxBus.get().post("time", year + "/" + month + "/" + day + " " + curHour + ":" + curMinute);
                }
                dismissAllowingStateLoss();
            } else {
                binding.datePicker.setVisibility(View.GONE);
                binding.timePicker.setVisibility(View.VISIBLE);
                binding.tvYes.setText(R.string.confirm);
                binding.tvNo.setText(R.string.pre_step);
            }
        });

        binding.tvNo.setOnClickListener(view -> {
            // On the time step this button reads "previous step" and returns to the date step. It
            // dismisses only when it reads cancel.
            if (getString(R.string.cancel).equals(binding.tvNo.getText().toString())) {
                dismissAllowingStateLoss();
            } else {
                binding.datePicker.setVisibility(View.VISIBLE);
                binding.timePicker.setVisibility(View.GONE);
                binding.tvYes.setText(R.string.next);
                binding.tvNo.setText(R.string.cancel);
            }
        });
    }
}
