/*
 * Builds the cells for a month grid whose weeks start on Monday. getCalendarData finds the weekday
 * of the month's first day and the month's length, and from these picks 4, 5 or 6 rows. It then
 * fills each cell either as padding before or after the month or as a real day with full date
 * fields and a today flag.
 */
package com.dalnoria.poop.utils;

import com.dalnoria.poop.bean.DayItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarUtil {
    /**
     * month is 1-based (1 to 12). The returned list always holds a multiple of 7 cells.
     */
    public static List<DayItem> getCalendarData(int year, int month) {
        List<DayItem> data = new ArrayList<>();
        Calendar currentDate = Calendar.getInstance();  //获得当前时间
        currentDate.setTime(new Date());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // 获得对应年月的日历对象
        Calendar monthCalendar = (Calendar) currentDate.clone();
        // Year, month and day are all set before any get, so today's day of month cannot spill
        // into another month. The clone also keeps the current time of day, and the today check
        // below depends on that.
        monthCalendar.set(Calendar.YEAR, year);
        monthCalendar.set(Calendar.MONTH, month - 1);
        monthCalendar.set(Calendar.DAY_OF_MONTH, 1);    //把日期设置为当月第一天

        //按照中国习惯，一周的第一天为周一
        int firstDay = monthCalendar.get(Calendar.DAY_OF_WEEK);    //获取日期对应星期数，西方星期天作为第一天
        // Maps Calendar's Sunday-first values 1 to 7 to Monday-first columns 0 to 6: Monday (2)
        // becomes 0, Saturday (7) becomes 5 and Sunday becomes 6.
        if(firstDay == Calendar.SUNDAY) {
            firstDay = 6;  //周日作为一周的结束
        } else{
            firstDay -= 2; //减2，周一作为一周的开始，从0开始，周一为0，周日为6
        }
        // Rolling day 1 back by one wraps to the last day of the same month without changing the
        // month, so the day read next is the month's length.
        monthCalendar.roll(Calendar.DAY_OF_MONTH, -1);
        int daysInMonth = monthCalendar.get(Calendar.DAY_OF_MONTH);//获得本月最后一天的日期
        int firstCellAfterMonth = firstDay + daysInMonth;
        int maxCellCount = 5;
        // Example: a 31-day month starting on Saturday gives 5 + 31 = 36, which is over 35, so 6
        // rows. A 28-day month starting on Monday fills exactly 4 rows. Every other case takes 5.
        if(firstCellAfterMonth == 28 && firstDay == 0){
            maxCellCount = 4;
        } else if (firstCellAfterMonth > 35) {
            maxCellCount = 6;
        }

        for (int i = 0; i < maxCellCount * 7; i++) {
            DayItem item = new DayItem();
            Calendar itemCalendar = (Calendar) monthCalendar.clone();
            // Padding cells before and after the month get only the shown year and month; no day,
            // weekday or date string is set on them.
            if (i < firstDay) { //该日期属于上个月
                item.setYear(year);
                item.setMonth(month); //不显示
                itemCalendar.add(Calendar.DAY_OF_MONTH, i - firstDay);
                data.add(item);
            } else if (i >= firstCellAfterMonth) {
                //该日期属于下个月
                item.setYear(year);//不显示
                item.setMonth(month);
                itemCalendar.add(Calendar.MONTH, 1);
                itemCalendar.set(Calendar.DAY_OF_MONTH, i - firstCellAfterMonth + 1);//月第一天
                data.add(item);
            } else { //属于本月
                itemCalendar.set(Calendar.DAY_OF_MONTH, i - firstDay + 1);
                item.setYear(itemCalendar.get(Calendar.YEAR));
                item.setMonth(itemCalendar.get(Calendar.MONTH) + 1);
                item.setWeek(itemCalendar.get(Calendar.DAY_OF_WEEK));
                item.setDay(itemCalendar.get(Calendar.DAY_OF_MONTH));
                item.setDate(simpleDateFormat.format(itemCalendar.getTimeInMillis()));
                // Matches only on today's date, because itemCalendar has the same time of day as
                // currentDate.
                if (itemCalendar.equals(currentDate)) {
                    item.setToday(true);
                }
                data.add(item);
            }
        }
        return data;
    }

}
