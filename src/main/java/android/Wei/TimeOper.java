/*
 * Formats and compares times for display. Some helpers read the current local time from
 * android.text.format.Time, whose month field is 0-based and so gets 1 added; others parse or
 * format strings with SimpleDateFormat. EnsureLength zero-pads each field, which lets
 * getNowDateTime produce the "yyyy-MM-dd HH:mm:ss" text that GregorianCalendarTimeDifference
 * parses. Three methods swallow errors and fall back to a default result instead of throwing.
 */
package android.Wei;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeOper {

    /**
     * 把秒数转换成分秒
     *
     * @param Second 秒
     * @return 如"1分5秒"
     */
    public static String SecondToMinuteSecond(int Second) {
        String ChineseSecond = "";
        if (Second < 1) {
            ChineseSecond = "0分0秒";
        } else if (Second < 60) {
            ChineseSecond = "0分" + Second + "秒";
        } else if (Second == 60) {
            ChineseSecond = "1分0秒";
        } else {
            // Example: 125 seconds gives Minute 2 and Ss 125 − 120 = 5, so the result is "2分5秒";
            // zero and negative input both give "0分0秒".
            int Minute = Second / 60;
            int Ss = Second - (Minute * 60);
            ChineseSecond = Minute + "分" + Ss + "秒";
        }
        return ChineseSecond;
    }

    /**
     * 获取时间段
     *
     * @return 早上，上午，...
     */
    public static String TimeSlot() {

        String TimeSlot = "";
        try {
            Time t = new Time();
            t.setToNow();
            int hour = t.hour;
            // Hours 6–7 give 早上, 8–11 give 上午, 12 gives 中午 and 13–18 give 下午; hours 0–5 and 19–23
            // fall to the else branch and give 晚上.
            if (hour >= 6 && hour <= 18) {
                if (hour > 5 && hour < 8) {
                    TimeSlot = "早上";
                } else if (hour > 7 && hour < 12) {
                    TimeSlot = "上午";
                } else if (hour == 12) {
                    TimeSlot = "中午";
                } else if (hour > 12 && hour < 19) {
                    TimeSlot = "下午";
                }
            } else {
                TimeSlot = "晚上";
            }

        } catch (Exception e) {
        }
        return TimeSlot;
    }

    /**
     * 获取星期几
     *
     * @param Date2 输入Date如"2011-4-26"
     * @return Date位置如"一"
     */
    public static String GetWeek(String Date2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            // An unparsable string leaves the Calendar at the current time, so the result is
            // today's weekday rather than an error.
            c.setTime(format.parse(Date2));
        } catch (Exception e) {
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is mapped below to 天 and 一 through
        // 六; for example, 3 gives "二".
        final String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));

        String Week = mWay;
        if ("1".equals(mWay)) {
            Week = "天";
        } else if ("2".equals(mWay)) {
            Week = "一";
        } else if ("3".equals(mWay)) {
            Week = "二";
        } else if ("4".equals(mWay)) {
            Week = "三";
        } else if ("5".equals(mWay)) {
            Week = "四";
        } else if ("6".equals(mWay)) {
            Week = "五";
        } else if ("7".equals(mWay)) {
            Week = "六";
        }

        return Week;
    }

    /**
     * 返回相差的日，'时'，分，秒
     * 注意输入的格式为：yyyy-MM-dd HH:mm:ss
     *
     * @param NowTime    the now time
     * @param ComingTime the coming time
     * @return the int[]
     */
    public static int[] GregorianCalendarTimeDifference(String NowTime, String ComingTime) {

        int[] difference = new int[4];
        try {

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = df.parse(ComingTime);
            Date d2 = df.parse(NowTime);
            // Positive when ComingTime is later. Each unit takes what remains after the larger
            // ones: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second. If ComingTime is
            // earlier, every part comes out zero or negative, because long division truncates
            // toward zero.
            long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            long Second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
            difference[0] = (int) days;
            difference[1] = (int) hours;
            difference[2] = (int) minutes;
            difference[3] = (int) Second;
        } catch (Exception e) {
        }
        // Stays all zeros when either string fails to parse, which looks the same as two equal
        // times.
        return difference;
    }

    /**
     * 得到指定日期+to天的日期
     *
     * @param year  年份
     * @param month 月份
     * @param day   日期
     * @param to    多少天后
     * @return the after date
     */
    public static String[] getAfterDate(int year, int month, int day, int to) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Date(String) reads "year/month/day" in local time, with the month 1-based as written.
        Date Date1 = new Date(year + "/" + month + "/" + day);
        Calendar now = Calendar.getInstance();
        now.setTime(Date1); // 设置当前日期
        // Calendar is lenient by default, so a day past the end of the month rolls over: day 28
        // plus 5 in a 30-day month becomes day 3 of the next month.
        now.set(Calendar.DATE, now.get(Calendar.DATE) + to);
        // Splitting "yyyy-MM-dd" yields three strings, the year and then a two-digit month and a
        // two-digit day.
        String[] date = formatter.format(now.getTime()).split("-");

        return date;
    }

    /**
     * 得到指定日期-to天的日期
     *
     * @param year  the year
     * @param month the month
     * @param day   the day
     * @param to    多少天前
     * @return the before date
     */
    public static String[] getBeforeDate(int year, int month, int day, int to) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date Date1 = new Date(year + "/" + month + "/" + day);
        Calendar now = Calendar.getInstance();
        now.setTime(Date1); // 设置当前日期
        // The same rollover works in reverse: going below day 1 moves into the previous month.
        now.set(Calendar.DATE, now.get(Calendar.DATE) - to);
        String[] date = formatter.format(now.getTime()).split("-");

        return date;
    }

    /**
     * Gets the now int date.
     *
     * @return the now int date
     */
    public static int getNowIntDate() {
        Time t = new Time();
        t.setToNow();
        int year = t.year;
        int month = t.month + 1;
        int day = t.monthDay;

        // Gives eight digits as yyyyMMdd, so a later date is a larger int and the value stays
        // below Integer.MAX_VALUE.
        int NowDate = StringOper.ToInt(EnsureLength(year)
                + EnsureLength(month) + EnsureLength(day));

        return NowDate;
    }

    /**
     * Gets the now int date time.
     *
     * @return the now int date time
     */
    public static String getNowIntDateTime() {
        Time t = new Time();
        t.setToNow();
        int year = t.year;
        int month = t.month + 1;
        int day = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;
        // Kept as a String, since fourteen digits (yyyyMMddHHmmss) exceed the int range.
        String NowDateTime = EnsureLength(year) + EnsureLength(month)
                + EnsureLength(day) + EnsureLength(hour)
                + EnsureLength(minute) + EnsureLength(second);

        return NowDateTime;
    }

    /**
     * Gets the now date time.
     *
     * @return the now date time
     */
    public static String getNowDateTime() {
        Time t = new Time();
        t.setToNow();
        int year = t.year;
        int month = t.month + 1;
        int day = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;
        String NowDateTime = EnsureLength(year) + "-" + EnsureLength(month)
                + "-" + EnsureLength(day) + " " + EnsureLength(hour) + ":"
                + EnsureLength(minute) + ":" + EnsureLength(second);

        return NowDateTime;
    }

    /**
     * Ensure length.
     *
     * @param number2 the number2
     * @return 不足两位时前补"0"
     */
    public static String EnsureLength(int number2) {
        String number = String.valueOf(number2);
        String NewValue = "";
        // Only one-character results get a "0": 7 becomes "07" and 12 stays "12"; a negative
        // single digit such as -5 already has length 2 and stays "-5".
        if (number.length() < 2) {
            NewValue = "0" + number2;
        } else {
            NewValue = number;
        }
        return NewValue;
    }

}
