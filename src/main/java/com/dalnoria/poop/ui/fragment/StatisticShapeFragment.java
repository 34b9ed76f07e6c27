/*
 * Draws a pie chart with a color legend list for one statistic section. initData reads the data
 * and the isShow flag from the arguments, configures the chart, sets up the legend adapter and
 * then asks StatisticShapePresenter for chart data. The presenter answers through showChartData,
 * which colors the slices, fills the legend and redraws the chart.
 */
package com.dalnoria.poop.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.dalnoria.poop.R;
import com.dalnoria.poop.bean.PieLabel;
import com.dalnoria.poop.bean.StatisticData;
import com.dalnoria.poop.bean.StatisticPieData;
import com.dalnoria.poop.databinding.FragmentStatisticShapeBinding;
import com.dalnoria.poop.mvp.contract.StatisticContract;
import com.dalnoria.poop.mvp.presenter.StatisticShapePresenter;
import com.jalmetec.common.base.CommonFragment;
import com.jalmetec.common.utils.ClickUtils;
import com.jalmetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StatisticShapeFragment extends CommonFragment<StatisticContract.ShapePresenter, FragmentStatisticShapeBinding> implements StatisticContract.ShapeView {
    /**
     * Read from the arguments in initData and passed unchanged to the presenter.
     */
    private StatisticData mStatisticData;
    private boolean isShow;
    private BaseQuickAdapter<PieLabel, BaseViewHolder> mAdapter;

    public static StatisticShapeFragment newInstance(StatisticData statisticData, boolean isShow) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putSerializable("data", statisticData);
        fragmentArgs.putBoolean("isShow", isShow);
        StatisticShapeFragment fragment = new StatisticShapeFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    @Override
    protected StatisticContract.ShapePresenter initPresenter() {
        return new StatisticShapePresenter(this);
    }

    @Override
    protected void initData() {
        // The title is set before the argument check, so it appears even when there are no
        // arguments and nothing else loads.
        binding.tvChartTitle.setText(R.string.statistics_title1);
        if (getArguments() == null) return;
        mStatisticData = (StatisticData) getArguments().getSerializable("data");
        isShow = getArguments().getBoolean("isShow", false);

        binding.chart.setBackgroundColor(Color.WHITE);
        binding.chart.getDescription().setEnabled(false);
        binding.chart.setEntryLabelTextSize(9);
        binding.chart.setDrawEntryLabels(false);
        binding.chart.setTouchEnabled(true);
        binding.chart.setUsePercentValues(false);
        binding.chart.setDragDecelerationFrictionCoef(0.95f);
        binding.chart.setCenterText("");
        binding.chart.getDescription().setEnabled(false);
        binding.chart.setExtraOffsets(5, 0, 5, 0);
        binding.chart.setDrawHoleEnabled(true);
        binding.chart.setHoleColor(Color.WHITE);
        binding.chart.setTransparentCircleColor(Color.WHITE);
        binding.chart.setTransparentCircleAlpha(110);
        // A 2f hole with a 0f transparent circle makes the chart look almost like a full pie.
        binding.chart.setHoleRadius(2f);
        binding.chart.setTransparentCircleRadius(0f);
        binding.chart.setDrawCenterText(true);
        binding.chart.setRotationAngle(0);
        binding.chart.setRotationEnabled(true);
        binding.chart.setHighlightPerTapEnabled(true);
        binding.chart.animateY(1000, Easing.EaseInOutQuad);

        // The built-in legend is off because rvDesc lists the labels instead, in the same colors
        // as the slices.
        binding.chart.getLegend().setEnabled(false);

        binding.rvDesc.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvDesc.addItemDecoration(Utils.getEmptyDivider(getContext(), R.dimen.dp2));
        // mAdapter is assigned here, before getShapeChartData runs, so showChartData can fill it
        // even if the presenter replies at once.
        binding.rvDesc.setAdapter(mAdapter = new BaseQuickAdapter<PieLabel, BaseViewHolder>(R.layout.item_pie_label) {
            @Override
            protected void convert(BaseViewHolder holder, PieLabel pieLabel) {
                holder.setBackgroundColor(R.id.ivColor, pieLabel.color)
                        .setText(R.id.tvName, pieLabel.name);
            }
        });
        mPresenter.getShapeChartData(mStatisticData, isShow);
    }

    @Override
    public void onClick(View v) {
        // Only drops rapid repeated taps; no view is handled here.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
    }

    @Override
    public void showChartData(StatisticPieData data) {
        PieDataSet dataSet = new PieDataSet(data.values, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setDrawValues(true);

        ArrayList<Integer> colors = new ArrayList<>();
        // Colors are random on every call, so each load brings new colors. Slices and legend rows
        // still match because both use the colors built in this loop.
        Random random = new Random();
        List<PieLabel> labels = new ArrayList<>();
        for (String title : data.titles) {
            int color = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
            // The data set applies colors by index, so the i-th title's color goes to the i-th
            // entry of data.values. This depends on titles and values being in the same order.
            colors.add(color);
            labels.add(new PieLabel(color, title));
        }
        mAdapter.setNewInstance(labels);
        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);

        PieData pieData = new PieData(dataSet);
        pieData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Slice values are truncated to int before formatting; for example, 3.7 shows as 3
                // inside replace_times.
                return getString(R.string.replace_times, String.valueOf((int) value));
            }
        });
        pieData.setValueTextSize(10f);
        pieData.setValueTextColor(Color.WHITE);
        binding.chart.setData(pieData);
        // Clears any slice highlighted on the previous data set; invalidate then redraws the chart
        // with the new data.
        binding.chart.highlightValues(null);
        binding.chart.invalidate();
    }
}
