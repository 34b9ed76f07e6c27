package com.dalnoria.poop.bean;

/**
 * One cell of the month grid. Padding cells outside the month keep day 0 and a null date; month
 * is 1-based.
 */
public class DayItem {
    private int year;
    /**
     * 1..12.
     */
    private int month;
    /**
     * Calendar.DAY_OF_WEEK of the day.
     */
    private int week;
    /**
     * Day of month, or 0 for a padding cell.
     */
    private int day;
    /**
     * yyyy-MM-dd, or null for a padding cell.
     */
    private String date;
    private boolean today;
    /**
     * Number of records on this day.
     */
    private long count;

    public DayItem() {
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
