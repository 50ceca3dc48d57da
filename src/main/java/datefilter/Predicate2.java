package datefilter;

/** A test on a packed date-time value (see calendar.CalendarSystem). */
public interface Predicate2 {
    boolean accepts(long date);
}
