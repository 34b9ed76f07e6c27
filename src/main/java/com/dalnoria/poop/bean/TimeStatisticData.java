/*
 * Bar entries and per-day items for a time statistics chart, plus a maxCount value; both lists
 * start empty.
 */
package com.dalnoria.poop.bean;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间统计
 */
public class TimeStatisticData {

    public int maxCount;
    public ArrayList<BarEntry> values = new ArrayList<>();
    public List<DayStatisticItem> items = new ArrayList<>();

}
