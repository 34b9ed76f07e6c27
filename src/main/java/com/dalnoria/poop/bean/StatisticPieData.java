/*
 * Parallel lists of pie entries and titles; both start empty so callers can add to them without
 * null checks.
 */
package com.dalnoria.poop.bean;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 饼状图数据
 */
public class StatisticPieData {

    public List<PieEntry> values = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
}
