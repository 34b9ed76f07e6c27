/*
 * Reads a StatisticData and an isShow flag from the fragment arguments, configures a bar chart,
 * and passes both values to the time presenter. The presenter answers through showChartData, which
 * stores the TimeStatisticData and binds its values as a single bar series. The x-axis formatter
 * reads that stored object to label each bar with its item's date. The y-axis formatter turns each
 * tick value into a fraction, dividing by the day total or by 100 depending on isShow.
 */
package com.dalnoria.poop.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;
import com.dalnoria.poop.R;
import com.dalnoria.poop.bean.StatisticData;
import com.dalnoria.poop.bean.TimeStatisticData;
import com.dalnoria.poop.databinding.FragmentStatisticShitTimeBinding;
import com.dalnoria.poop.mvp.contract.StatisticContract;
import com.dalnoria.poop.mvp.presenter.StatisticTimePresenter;
import com.dalnoria.poop.ui.widget.MyMarkerView;
import com.jalmetec.common.base.CommonFragment;
import com.jalmetec.common.utils.ClickUtils;
import com.jalmetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：统计-大便时间
 */
public class StatisticShitTimeFragment extends CommonFragment<StatisticContract.TimePresenter, FragmentStatisticShitTimeBinding> implements StatisticContract.TimeView {

    /**
     * Read from the arguments in initData and handed to the presenter; the y-axis formatter reads
     * totalDayCount from it when isShow is set.
     */
    private StatisticData mStatisticData;
    /**
     * Chooses the y-axis divisor (day total or 100) and is also passed to the presenter.
     */
    private boolean isShow;
    /**
     * Null until the first showChartData call; the x-axis formatter reads it each time labels are
     * drawn.
     */
    private TimeStatisticData mTimeStatisticData;

    public StatisticShitTimeFragment() {

    }

    /**
     * The keys "data" and "isShow" must match the ones initData reads back. The framework keeps
     * this Bundle, so a recreated fragment sees the same values.
     */
    public static StatisticShitTimeFragment newInstance(StatisticData statisticData, boolean isShow) {
        Bundle args = new Bundle();
        args.putSerializable("data", statisticData);
        args.putBoolean("isShow", isShow);
        StatisticShitTimeFragment fragment = new StatisticShitTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected StatisticContract.TimePresenter initPresenter() {
        return new StatisticTimePresenter(this);
    }

    @Override
    protected void initData() {
        // Without arguments the chart stays unconfigured and no data is requested.
        if (getArguments() == null) {
            return;
        }
        mStatisticData = (StatisticData) getArguments().getSerializable("data");
        isShow = getArguments().getBoolean("isShow", false);

        //*************************初始化柱状图*************************
        binding.chart.setBackgroundColor(Color.WHITE);
        binding.chart.getDescription().setEnabled(false);

        // Touch stays on so that a tapped bar is highlighted and the marker view can appear.
        binding.chart.setTouchEnabled(true);

        binding.chart.setDrawGridBackground(false);
        binding.chart.setDrawBarShadow(false);

        // scaling can now only be done on x- and y-axis separately
        binding.chart.setPinchZoom(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        binding.chart.setMaxVisibleValueCount(60);

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9f);
        xAxis.setDrawGridLines(false);
        // About six labels, not forced: forced ticks are spread evenly over the axis and fall
        // between the bars, where the truncating formatter below names a neighbouring bar.
        xAxis.setLabelCount(6, false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float tick is truncated to an item index, so 2.0 reads items[2]. The catch
                // returns an empty label before showChartData has stored data, and for ticks
                // outside the item list.
                int index = (int) value;
                try {
                    return mTimeStatisticData.items.get(index).date;
                } catch (Exception e) {
                    return "";
                }
            }
        });

        binding.chart.getAxisRight().setEnabled(false);

        final YAxis leftAxis = binding.chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // Bars grow from zero, with 15 percent headroom above the tallest bar.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0);

        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates the tick and then divides it. With isShow and a totalDayCount of 20, a
                // tick of 5 gives 0.25; without isShow, a tick of 50 gives 0.5. The result is
                // formatted by Utils.getFormatCount and inserted into replace_times.
                int i = (int) value;
                double percent = isShow ?
                        (double) i / mStatisticData.totalDayCount :
                        (double) i / 100;
                return getString(R.string.replace_times, Utils.getFormatCount(percent));
            }
        });

        MyMarkerView markerView = new MyMarkerView(getContext(), R.layout.custom_marker_view);
        // Set the marker to the chart
        markerView.setChartView(binding.chart);
        binding.chart.setMarker(markerView);

        Legend l = binding.chart.getLegend();
        l.setEnabled(false);

        // Comes after all chart setup, so the axes, formatters and marker are in place whenever
        // the presenter delivers data through showChartData.
        mPresenter.getTimeChartData(mStatisticData, isShow);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
    }

    @Override
    public void showChartData(TimeStatisticData timeStatisticData) {
        // Stored before setData so the x-axis formatter finds the items once the chart draws.
        mTimeStatisticData = timeStatisticData;
        BarDataSet set1 = new BarDataSet(mTimeStatisticData.values, "");
        // No value text is drawn above the bars; a tapped bar is shown through the marker instead.
        set1.setDrawValues(false);
        set1.setDrawIcons(false);

        // 设置渐变
        int startColor = ContextCompat.getColor(getContext(), R.color.color_A33730);
        // Both ends use the same colour, so the gradient fill renders as one solid colour.
        int endColor = ContextCompat.getColor(getContext(), R.color.color_A33730);
        List<Fill> fills = new ArrayList<>();
        fills.add(new Fill(startColor, endColor));
        set1.setFills(fills);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(8f);
        binding.chart.setData(data);
        // The 1000 ms grow-in animation also redraws the chart with the new data.
        binding.chart.animateY(1000);
    }
}
