/*
 * Serializable summary of records: day and record counts, averages, total and average times, the
 * longest and shortest intervals as strings, and the records themselves.
 */
package com.dalnoria.poop.bean;

import com.dalnoria.poop.bean.table.ShitPropertyBean;

import java.io.Serializable;
import java.util.List;

/**
 * 统计数据类
 */
public class StatisticData implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form readable after unrelated changes to the
     * class.
     */
    private static final long serialVersionUID = 5498657392160699997L;

    public long startTime;
    public long totalDayCount;
    public long totalCount;
    public double aveCount;
    public long totalTime;
    public long aveTime;
    public String maxIntervalTime;
    public String minIntervalTime;
    public long noShitDayCount;
    public List<ShitPropertyBean> shitBeans;

}
