/*
 * Shows how a statistic's records split across the titles of the color_list string array, as a pie
 * chart with a separate list acting as its legend. newInstance packs the StatisticData and a flag
 * into the fragment arguments. initData reads them back, configures the chart and list, then hands
 * both values to StatisticColorPresenter. The pie data comes back through showChartData. It gives
 * each title a color chosen by that title's position in color_list and fills both the chart and
 * the list from the same colors. The adapter built in initData is the state that showChartData
 * depends on.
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
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.bean.PieLabel;
import com.dalnoria.poop.bean.StatisticData;
import com.dalnoria.poop.bean.StatisticPieData;
import com.dalnoria.poop.databinding.FragmentStatisticShapeBinding;
import com.dalnoria.poop.mvp.contract.StatisticContract;
import com.dalnoria.poop.mvp.presenter.StatisticColorPresenter;
import com.jalmetec.common.base.CommonFragment;
import com.jalmetec.common.utils.ClickUtils;
import com.jalmetec.common.utils.Utils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StatisticColorFragment
        extends CommonFragment<StatisticContract.ColorPresenter, FragmentStatisticShapeBinding>
        implements StatisticContract.ColorView {
    /**
     * Read from the arguments in initData and passed unchanged to the presenter; it stays null
     * when there are no arguments.
     */
    private StatisticData mStatisticData;
    private boolean isShow;
    /**
     * Legend list adapter, created in initData, so showChartData needs initData to have got past
     * the arguments check first.
     */
    private BaseQuickAdapter<PieLabel, BaseViewHolder> mAdapter;

    /**
     * The keys "data" and "isShow" must match the ones initData reads back, and StatisticData must
     * be Serializable for putSerializable to accept it.
     */
    public static StatisticColorFragment newInstance(StatisticData statisticData, boolean isShow) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", statisticData);
        bundle.putBoolean("isShow", isShow);
        StatisticColorFragment fragment = new StatisticColorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected StatisticContract.ColorPresenter initPresenter() {
        return new StatisticColorPresenter(this);
    }

    @Override
    protected void initData() {
        binding.tvChartTitle.setText(R.string.statistics_title2);
        // Without arguments only the title is set: the chart stays unconfigured, rvDesc gets no
        // adapter and no data is requested.
        if (getArguments() == null) return;
        this.mStatisticData = (StatisticData) getArguments().getSerializable("data");
        this.isShow = getArguments().getBoolean("isShow", false);
        // //////////// 饼图 /////////////
        binding.chart.setBackgroundColor(Color.WHITE);
        binding.chart.getDescription().setEnabled(false);
        // 设置饼图上显示的文字的样式
        binding.chart.setEntryLabelTextSize(9);

        // 不显示标签的名称
        binding.chart.setDrawEntryLabels(false);

        binding.chart.setTouchEnabled(true);
        // Raw values rather than percentages reach the value formatter in showChartData, which
        // prints them as counts.
        binding.chart.setUsePercentValues(false);
        //设置阻尼系数，系数越大，转动有阻尼，越沉重
        binding.chart.setDragDecelerationFrictionCoef(0.95f);
        //设置饼图中间文字
        binding.chart.setCenterText("");
        binding.chart.getDescription().setEnabled(false);

        binding.chart.setExtraOffsets(5, 0, 5, 0);
        //允许圆盘绘制
        binding.chart.setDrawHoleEnabled(true);
        //设置圆盘中间的颜色
        binding.chart.setHoleColor(Color.WHITE);
        //设置透明圆的颜色
        binding.chart.setTransparentCircleColor(Color.WHITE);
        binding.chart.setTransparentCircleAlpha(110);
        //设置孔径的半径
        binding.chart.setHoleRadius(2f);
        //设置透明半径
        binding.chart.setTransparentCircleRadius(0f);
        //绘制中心文字
        binding.chart.setDrawCenterText(true);
        binding.chart.setRotationAngle(0);
        //触摸旋转
        binding.chart.setRotationEnabled(true);
        // 高亮显示
        binding.chart.setHighlightPerTapEnabled(true);
        // 设置动画
        binding.chart.animateY(1000, Easing.EaseInOutQuad);

        Legend l = binding.chart.getLegend();

        // The chart's own legend is turned off because rvDesc lists each color and title instead.
        l.setEnabled(false);

        binding.rvDesc.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvDesc.addItemDecoration(Utils.getEmptyDivider(getContext(), R.dimen.dp2));
        binding.rvDesc.setAdapter(mAdapter = new BaseQuickAdapter<PieLabel, BaseViewHolder>(R.layout.item_pie_label) {
            @Override
            protected void convert(BaseViewHolder holder, PieLabel item) {
                // The ivColor background takes the slice color, so each row matches its slice.
                holder.setBackgroundColor(R.id.ivColor, item.color)
                        .setText(R.id.tvName, item.name);
            }
        });
        // Called last so the chart and adapter are ready before any result is delivered.
        mPresenter.getColorChartData(mStatisticData, isShow);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
    }

    @Override
    public void showChartData(StatisticPieData chartData) {
        PieDataSet dataSet = new PieDataSet(chartData.values, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setDrawValues(true);
        ArrayList<Integer> colors = new ArrayList<>();

        // 给每个饼形颜色
        List<PieLabel> labelList = new ArrayList<>();
        // Each title's index in this resource array picks its color, so a title keeps the same
        // color whichever other titles the data contains.
        List<String> colorTitles = new ArrayList<>(Arrays.asList(App.getContext().getResources().getStringArray(R.array.color_list)));
        for (int i = 0; i < colorTitles.size(); i++) {
            String title = colorTitles.get(i);
            // Only titles present in the data get a color and a legend row, and each array entry
            // is checked once, so duplicate titles in the data add nothing. Example: with five
            // titles in color_list and only the second and fourth present, colors holds
            // getColor(1) then getColor(3).
            if (chartData.titles.contains(title)) {
                int color = getColor(i);
                colors.add(color);
                labelList.add(new PieLabel(color, title));
            }
        }
        mAdapter.setNewInstance(labelList);

        // The chart applies colors by entry position, so chartData.values must follow the order of
        // their titles in color_list for slices and legend rows to match.
        dataSet.setColors(colors);
        //数据和区块线之间的距离设置
        dataSet.setValueLinePart1OffsetPercentage(80.0f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        PieData data = new PieData(dataSet);

        //数值显示为次数
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The value is truncated to an int before being put into the replace_times string,
                // so 3.9 shows as 3.
                return getString(R.string.replace_times, String.valueOf((int) value));
            }
        });

        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        // Any selection left from earlier data is then cleared, and invalidate redraws the chart
        // with the new data.
        binding.chart.setData(data);
        // 撤销所有的亮点
        binding.chart.highlightValues(null);
        // 刷新
        binding.chart.invalidate();
    }

    /**
     * Indices 0 to 4 each map to their own color, and any higher index falls to the default. With
     * a seven-entry array, indices 5 and 6 share one color. Each call logs the index at error
     * level through KLog.
     */
    private int getColor(int i) {
        KLog.e("getColor--->" + i);
        switch (i) {
            case 0:
                return Color.parseColor("#E6E8F2");
            case 1:
                return Color.parseColor("#FFCF2C");
            case 2:
                return Color.parseColor("#BEA063");
            case 3:
                return Color.parseColor("#004218");
            case 4:
                return Color.parseColor("#B30309");
            default:
                return Color.parseColor("#000102");
        }
    }
}
