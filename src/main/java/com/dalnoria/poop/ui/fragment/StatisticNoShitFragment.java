/*
 * Shows one line of text built from statistics_no_shit, filled with the range's total day count
 * and a second, colored day count, both taken from the StatisticData and isShow flag in the
 * fragment arguments.
 */
package com.dalnoria.poop.ui.fragment;

import android.os.Bundle;
import android.text.Html;

import com.jiajia.mvp.base.BasePresenter;
import com.dalnoria.poop.R;
import com.dalnoria.poop.bean.StatisticData;
import com.dalnoria.poop.databinding.FragmentStatisticNoShitBinding;
import com.jalmetec.common.base.CommonFragment;

public class StatisticNoShitFragment extends CommonFragment<BasePresenter, FragmentStatisticNoShitBinding> {
    public static StatisticNoShitFragment newInstance(StatisticData statisticData, boolean isShow) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putSerializable("data", statisticData);
        fragmentArgs.putBoolean("isShow", isShow);
        StatisticNoShitFragment fragment = new StatisticNoShitFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    @Override
    protected void initData() {
        // Without arguments the text is left as it is.
        if (getArguments() == null) return;
        boolean isShow = getArguments().getBoolean("isShow");
        StatisticData data = (StatisticData) getArguments().getSerializable("data");
        String time1 = String.valueOf(data.totalDayCount);
        // When isShow is true, the colored value is noShitDayCount. Otherwise it is a random int
        // from 0 to totalDayCount - 1, because Math.random() stays below 1 and the cast truncates;
        // for 7 days that gives 0 to 6. It changes every time initData runs.
        String time2 = isShow ?
                "<font color='#A33730'>" + getString(R.string.replace_days, String.valueOf(data.noShitDayCount)) + "</font>" :
                "<font color='#A33730'>" + getString(R.string.replace_days, String.valueOf((int) (data.totalDayCount * Math.random()))) + "</font>";
        binding.tvDesc.setText(Html.fromHtml(getString(R.string.statistics_no_shit, time1, time2)));
    }

}
