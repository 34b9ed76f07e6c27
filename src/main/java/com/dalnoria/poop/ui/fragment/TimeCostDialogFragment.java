/*
 * Shows a dialog with minute and second pickers. On confirm it posts the chosen duration in
 * seconds on RxBus under the "timeCost" tag, then closes.
 */
package com.dalnoria.poop.ui.fragment;

import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.jiajia.mvp.base.BasePresenter;
import com.jiajia.mvp.utils.RxBus;
import com.dalnoria.poop.R;
import com.dalnoria.poop.databinding.DialogTimeCostBinding;
import com.jalmetec.common.base.BaseDialogFragment;

/**
 * 描述：用时弹窗
 */
public class TimeCostDialogFragment extends BaseDialogFragment<BasePresenter, DialogTimeCostBinding> {

    public TimeCostDialogFragment() {

    }

    public static TimeCostDialogFragment newInstance() {

        Bundle args = new Bundle();

        TimeCostDialogFragment fragment = new TimeCostDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Both pickers span 0 to 59, and the minute picker starts at 1, so the default choice is
        // one minute.
        binding.npMinute.setMaxValue(59);
        binding.npMinute.setMinValue(0);
        binding.npSeconds.setMaxValue(59);
        binding.npSeconds.setMinValue(0);
        binding.npMinute.setValue(1);
        binding.npSeconds.setValue(0);

        binding.tvNo.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvYes.setOnClickListener(v -> {
            // A zero duration is refused with a hint, and the dialog stays open.
            if (binding.npMinute.getValue() == 0 && binding.npSeconds.getValue() == 0) {
                ToastUtils.showShort(R.string.choose_time_hint);
                return;
            }
            // 计算秒数
            long timeCost = binding.npMinute.getValue() * 60 + binding.npSeconds.getValue();
            // Sent as a String, so "timeCost" subscribers must parse it back into a number.
            RxBus.get().post("timeCost", String.valueOf(timeCost));
            dismissAllowingStateLoss();
        });
    }
}
