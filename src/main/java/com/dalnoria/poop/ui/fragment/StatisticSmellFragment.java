/*
 * Shows the smell statistic as a pie chart, with a list beside it that names each slice. initData
 * reads the StatisticData and isShow arguments, configures the pie, creates the list adapter and
 * asks the smell presenter for data. The presenter calls back showChartData, which gives every
 * title a random colour, uses the same colours for the slices and the list rows, and formats slice
 * values as whole counts. The adapter is only created in initData and is used in showChartData, so
 * the callback has to arrive after setup.
 */
package com.dalnoria.poop.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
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
import com.dalnoria.poop.mvp.presenter.StatisticSmellPresenter;
import com.jalmetec.common.base.CommonFragment;
import com.jalmetec.common.utils.ClickUtils;
import com.jalmetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 描述：统计-大便气味
 */
public class StatisticSmellFragment extends CommonFragment<StatisticContract.SmellPresenter, FragmentStatisticShapeBinding> implements StatisticContract.SmellView {

    /**
     * Read from the arguments in initData and passed unchanged to the presenter.
     */
    private StatisticData mStatisticData;
    private boolean isShow;
    /**
     * Lists one coloured name per slice, since the pie's own entry labels and legend are turned
     * off.
     */
    private BaseQuickAdapter<PieLabel, BaseViewHolder> mAdapter;

    public StatisticSmellFragment() {

    }

    /**
     * The keys "data" and "isShow" must match the ones initData reads. The framework keeps this
     * Bundle across fragment recreation.
     */
    public static StatisticSmellFragment newInstance(StatisticData statisticData, boolean isShow) {
        Bundle args = new Bundle();
        args.putSerializable("data", statisticData);
        args.putBoolean("isShow", isShow);
        StatisticSmellFragment fragment = new StatisticSmellFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected StatisticContract.SmellPresenter initPresenter() {
        return new StatisticSmellPresenter(this);
    }

    @Override
    protected void initData() {
        // Set before the argument check, so the title appears even when no arguments were
        // supplied.
        binding.tvChartTitle.setText(R.string.statistics_title3);
        // Without arguments, the pie setup, the list adapter and the data request are all skipped.
        if (getArguments() == null) {
            return;
        }
        mStatisticData = (StatisticData) getArguments().getSerializable("data");
        isShow = getArguments().getBoolean("isShow", false);

        //*************************初始化饼状图*************************

        binding.chart.setBackgroundColor(Color.WHITE);
        binding.chart.getDescription().setEnabled(false);
        binding.chart.setEntryLabelTextSize(9f);
        // Slice names are not drawn on the pie; the list below carries them.
        binding.chart.setDrawEntryLabels(false);
        binding.chart.setTouchEnabled(true);
        // Raw values, not percentages, reach the value formatter that showChartData installs.
        binding.chart.setUsePercentValues(false);
        binding.chart.setDragDecelerationFrictionCoef(0.95f);
        binding.chart.setCenterText("");
        binding.chart.getDescription().setEnabled(false);
        binding.chart.setExtraOffsets(5, 0, 5, 0);
        binding.chart.setDrawHoleEnabled(true);
        binding.chart.setHoleColor(Color.WHITE);
        binding.chart.setTransparentCircleColor(Color.WHITE);
        binding.chart.setTransparentCircleAlpha(110);
        // A 2 percent hole and no transparent ring leave the pie almost solid.
        binding.chart.setHoleRadius(2f);
        binding.chart.setTransparentCircleRadius(0f);
        binding.chart.setDrawCenterText(true);
        binding.chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        binding.chart.setRotationEnabled(true);
        binding.chart.setHighlightPerTapEnabled(true);

        binding.chart.animateY(1000, Easing.EaseInOutQuad);

        Legend l = binding.chart.getLegend();
        l.setEnabled(false);

        binding.rvDesc.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvDesc.addItemDecoration(Utils.getEmptyDivider(getContext(), R.dimen.dp2));
        // Each row fills ivColor with the slice colour and puts the slice name in tvName.
        binding.rvDesc.setAdapter(mAdapter = new BaseQuickAdapter<PieLabel, BaseViewHolder>(R.layout.item_pie_label) {

            @Override
            protected void convert(BaseViewHolder holder, PieLabel item) {
                holder.setBackgroundColor(R.id.ivColor, item.color)
                        .setText(R.id.tvName, item.name);
            }
        });

        // Comes after the adapter exists, because showChartData writes the labels into mAdapter.
        mPresenter.getSmellChartData(mStatisticData, isShow);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
    }

    @Override
    public void showChartData(StatisticPieData chartData) {
        // values holds the slice entries; titles supplies the names that the loop below pairs with
        // colours.
        PieDataSet dataSet = new PieDataSet(chartData.values, "");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        dataSet.setDrawValues(true);

        // one random color per slice
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // A new unseeded Random is made on every call, so the colours change each time data is
        // shown.
        Random rnd = new Random();

        List<PieLabel> labels = new ArrayList<>();
        int color;
        // Each colour goes into both lists at the same position. The data set gives colour i to
        // entry i, so list row i matches slice i when titles and values share the same order.
        for (String s : chartData.titles) {
            color = Color.rgb(rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            colors.add(color);
            labels.add(new PieLabel(color, s));
        }
        // Replaces the list contents with the new labels, dropping any from an earlier call.
        mAdapter.setNewInstance(labels);

        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        // Values are drawn inside the slices, in the white text set below.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The value is truncated to an int, so 4.0 becomes "4", and inserted into
                // replace_times.
                return getString(R.string.replace_times, String.valueOf((int) value));
            }
        });
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        binding.chart.setData(data);

        // undo all highlights
        binding.chart.highlightValues(null);

        // Forces a redraw, since setData here is not followed by an animation.
        binding.chart.invalidate();
    }
}
