/*
 * Per-day entry for time statistics: date strings, a description and a count.
 */
package com.dalnoria.poop.bean;

/**
 * 时间统计
 */
public class DayStatisticItem {

    public String dateTime;
    public String date;
    public String desc;
    public int count = 0;

}
