/*
 * Count of no-pee days alongside the total number of days counted.
 */
package com.dalnoria.poop.bean;

/**
 * 无尿日统计数据
 */
public class NoPeeData {

    public int noPeeCount;
    public int totalDayCount;

}
