package week;

/** The days of the week, Monday first; a calendar system's first day of the week is one of them. */
public enum Weekday {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
