/*
 * Calendar arithmetic over a packed long date whose year, zero-based month, one-based day, hour,
 * minute and second are read and written through CommonUtils bit helpers. Subclasses supply day of
 * year, month and year lengths, and the split of a day of year into month and day. The final
 * methods here step dates by days across month and year ends, move a date to a weekday within its
 * week, and check field ranges. Weekday numbers come from yearStartWeekday plus the day of year,
 * modulo 7.
 */
package calendar;

import app.util3.CommonUtils;
import week.Weekday;

import java.util.TimeZone;

/**
 * Base for calendar systems working on packed date-time values. Subclasses supply the year, month
 * and day arithmetic; this class derives weekdays, day stepping and validation from it.
 */
public abstract class CalendarSystem {
    public final int minDays;
    public final Weekday era;
    /**
     * The ordinal of era; withDayOfWeek uses it as the weekday on which a week starts.
     */
    public final int eraOrdinal;
    public final String name;
    
    public CalendarSystem(String name, Weekday era, int minDays) {
        this.era = era;
        this.eraOrdinal = era.ordinal();
        this.minDays = minDays;
        this.name = name;
    }

    public abstract int epochDay(int year, int month, int day);

    public abstract long toMillis(TimeZone tz, int year, int month, int day, int hour, int min, int sec);

    public abstract long fromMillis(long millis, TimeZone tz);

    public abstract int daysInYear(int year);

    public abstract int dayOfYear(int year, int month, int day);

    /**
     * Treats dayOfYear as one-based: if the year starts on weekday 3, day 10 gives (3 + 10 - 1) %
     * 7 = 5.
     */
    public int weekdayOffset(int year, int dayOfYear) {
        int jan1Day = yearStartWeekday(year);
        int weekday = (jan1Day + dayOfYear - 1) % 7;
        return weekday;
    }

    public abstract int yearStartWeekday(int year);

    public abstract int weekOfYearFromDay(int year, int dayOfYear);

    public abstract int monthsInYear(int year);

    public abstract int daysInMonth(int year, int month);

    // month in the high byte, day in the low byte
    public abstract int monthAndDay(int year, int dayOfYear);

    public final int dayOfWeek(int year, int month, int day) {
        int dayOfYear = dayOfYear(year, month, day);
        return weekdayOffset(year, dayOfYear);
    }

    @Override
    public final boolean equals(Object o) {
        // Two systems are equal only when they are the same concrete class and have the same
        // minDays and era.
        if (!(o instanceof CalendarSystem)) return false;
        if (getClass() != o.getClass()) return false;
        CalendarSystem lod = (CalendarSystem) o;
        return lod.minDays == minDays && era == lod.era;
    }

    /**
     * Uses only the class, which stays consistent with equals because equal instances always share
     * a class.
     */
    @Override
    public final int hashCode() {
       return getClass().hashCode();
    }

    @Override
    public final String toString(){
        return name;
    }

    public final int weekOfYear(int year, int month, int day) {
        int dayOfYear = dayOfYear(year, month, day);
        return weekOfYearFromDay(year, dayOfYear);
    }

    /**
     * Adds nWeeks as a count of days. The day is clamped to the month's length and turned into a
     * day of year, and the loop carries any overflow into following years. For example, day 360 of
     * a 365-day year plus 10 becomes day 5 of the next year. monthAndDay then splits that back,
     * and the time bits are left untouched.
     */
    public final long plusWeeks(int nWeeks, long date) {
        if (nWeeks < 0) throw new IllegalArgumentException("n must be >=0");
        if (nWeeks == 0) return date;
        int year = CommonUtils.getBits36To53(date);
        int month = CommonUtils.getBits28To35(date);
        int day = CommonUtils.getOffsetBits21(date);
        int daysInMonth = daysInMonth(year, month);
        day = Math.min(day, daysInMonth);
        int dayOfYear = dayOfYear(year, month, day);
        int nDays = nWeeks;
        dayOfYear += nDays;
        for (int dayInYear = daysInYear(year); dayOfYear > dayInYear; dayInYear = daysInYear(year)) {
            dayOfYear -= dayInYear;
            year += 1;
        }
        int monthDay = monthAndDay(year, dayOfYear);
        month = monthDay >> 8;
        day = monthDay & 0xff;
        date = CommonUtils.withBits28And21(date, month, day);
        date = CommonUtils.withBits36(year, date);
        return date;
    }

    /**
     * Advances the date by one day. Only when that passes the month's last day does it go to day 1
     * of the next month, with month 11 wrapping to month 0 of the next year; day 31 of a 31-day
     * month becomes day 1 of the following month.
     */
    public final long nextMonth(long date) {
        int day = CommonUtils.getOffsetBits21(date);
        day += 1;
        int year = CommonUtils.getBits36To53(date);
        int month = CommonUtils.getBits28To35(date);
        int dayInMonth = daysInMonth(year, month);
        if (day > dayInMonth) {
            month += 1;
            if (month == 12) {
                year = year + 1;
                date = CommonUtils.withBits36(year, date);
                month = 0;
            }
            day = 1;
            date = CommonUtils.withBits28(month, date);
        }
        date = CommonUtils.withOffsetBits21(day, date);
        return date;
    }

    /**
     * Subtracts nWeeks as days after capping the day at one past the month length. While the day
     * of year is below 1, it steps back a year and adds that year's length: day 3 minus 5 is -2,
     * plus 365 gives day 363 of the previous year.
     */
    public final long minusWeeks(int nWeeks, long date) {
        if (nWeeks < 0) throw new IllegalArgumentException("n must be >=0");
        if (nWeeks == 0) return date;
        int year = CommonUtils.getBits36To53(date);
        int month = CommonUtils.getBits28To35(date);
        int day = CommonUtils.getOffsetBits21(date);
        int daysInMonth = daysInMonth(year, month);
        day = Math.min(day, daysInMonth + 1);
        int dayOfYear = dayOfYear(year, month, day);
        int nDays = nWeeks;
        dayOfYear -= nDays;
        while (dayOfYear < 1) {
            year -= 1;
            dayOfYear += daysInYear(year);
        }
        int monthDay = monthAndDay(year, dayOfYear);
        month = monthDay >> 8;
        day = monthDay & 0xff;
        date = CommonUtils.withBits28And21(date, month, day);
        date = CommonUtils.withBits36(year, date);
        return date;
    }

    /**
     * Steps back one day after capping the day at the current month's length. Reaching 0 moves to
     * the last day of the previous month, with month 0 wrapping to month 11 of the year before.
     */
    public final long previousMonth(long date) {
        int day = CommonUtils.getOffsetBits21(date);
        day = day - 1;
        int dayInMonth = daysInMonth(CommonUtils.getBits36To53(date), CommonUtils.getBits28To35(date));
        day = Math.min(day, dayInMonth);
        if (day <= 0) {
            int year = CommonUtils.getBits36To53(date);
            int month = CommonUtils.getBits28To35(date);
            month = month - 1;

            if (month <= -1) {
                year = year - 1;
                date = CommonUtils.withBits36(year, date);
                month = 11;
            }
            day = daysInMonth(year, month);
            date = CommonUtils.withBits28(month, date);
        }
        date = CommonUtils.withOffsetBits21(day, date);
        return date;
    }

    /**
     * Compares only the concrete classes, whereas equals also compares minDays and era.
     */
    public final boolean isSameType(CalendarSystem s) {
        return getClass() == s.getClass();
    }
    
    /**
     * Moves the date to the given weekday within the week that starts on eraOrdinal, so the result
     * can be earlier or later than the input.
     */
    public final long withDayOfWeek(int dayOfWeek, long date) {
        int year = CommonUtils.getBits36To53(date) ;
        int month = CommonUtils.getBits28To35(date);
        int day = CommonUtils.getOffsetBits21(date);//1-based
        int todayWeekday0 = dayOfWeek(year, month, day);
        int weekStart = eraOrdinal;

        // offset (<= 0) from today back to the start of its week, then forward to the target day
        int daysBack = (weekStart - todayWeekday0 - 7) % 7;
        // daysBack lies in -6..0 because Java's % keeps the sign of the dividend, and the forward
        // part lies in 0..6. With week start 1, today 3 and target 5: daysBack = -9 % 7 = -2, and
        // deltaDays = 4 - 2 = 2, so two days are added.
        int deltaDays = (dayOfWeek - weekStart + 7) % 7 + daysBack;
        // Moves of one day use previousMonth and nextMonth, which each step a single day; larger
        // moves pass the day count to minusWeeks or plusWeeks.
        switch (deltaDays) {
            case -6:
            case -5:
            case -4:
            case -3:
            case -2:
                date = minusWeeks(-deltaDays, date);
                break;
            case -1:
                date = previousMonth(date);
                break;
            case 0:
                break;
            case 1:
                date = nextMonth(date);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                date = plusWeeks(deltaDays, date);
                break;
            default:
                break;
        }
        return date;
    }

    /**
     * Checks month 0..11, day 1 to the month's length, hour 0..23, and minute and second 0..59;
     * the year is only used to look up the month's length.
     */
    public final boolean isValid(long date) {
        int year = CommonUtils.getBits36To53(date);
        int month = CommonUtils.getBits28To35(date);
        if (month < 0 || month >= 12) return false;
        int day = CommonUtils.getOffsetBits21(date);
        if (day < 1 || day > daysInMonth(year, month)) return false;
        
        int h = CommonUtils.getBits16To20(date);
        if (h<0 || h>23) return false;
        int min = CommonUtils.getBits10To15(date);
        if (min<0 || min>59) return false;
        int s = CommonUtils.getBits4To9(date);
        if (s<0 || s>59) return false;
        return true;
    }
}
