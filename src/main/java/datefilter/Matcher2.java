package datefilter;

import calendar.CalendarSystem;

/** The two keys a packed date-time value is looked up under, each worked out in a calendar system. */
public final class Matcher2 {
    public interface DateKey {
        Object keyOf(long date, CalendarSystem calendar);
    }

    public interface BoxedKey {
        Object apply(Long date, CalendarSystem calendar);
    }

    public final DateKey first;
    public final BoxedKey second;

    public Matcher2(DateKey first, BoxedKey second) {
        this.first = first;
        this.second = second;
    }
}
