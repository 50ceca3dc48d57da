package app.svg;

import calendar.CalendarSystem;
import datefilter.Matcher2;
import datefilter.Predicate2;
import week.Weekday;
import app.util3.CommonUtils;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

/**
 * Date predicate that rejects times whose key is listed for their day of week.
 */
public final class CoverageFilter implements Predicate2
{
  public final Object mapper;
  public final Object allowed;
  public final Object context;
  public final Cloneable types;

  public CoverageFilter(Length first, Length second, Length third, Cloneable fourth)
  {
    this.mapper = first;
    this.allowed = second;
    this.context = third;
    this.types = fourth;
  }

  // Passes unless one of the time's keys is listed for its day of week
  @Override
  public boolean accepts(long ms)
  {
    // The year, month and day are unpacked from bit fields packed into the long.
    int year = CommonUtils.getBits36To53(ms);
    int month = CommonUtils.getBits28To35(ms);
    int day = CommonUtils.getOffsetBits21(ms);
    int dow = ((CalendarSystem)this.mapper).dayOfWeek(year, month, day);
    Weekday dayOfWeek = ((Weekday[])this.types)[dow];
    Set allowedTimes = (Set)((Map)this.allowed).get(dayOfWeek);

    // Days with no entry in the map accept every time.
    if (allowedTimes == null) {
      return true;
    }
    Matcher2 matcher = (Matcher2)this.context;

    Long boxed = Long.valueOf(ms);

    // The time is rejected if either matcher key is in the set. The second key is computed only
    // when the first misses.
    boolean found = allowedTimes.contains(matcher.first.keyOf(ms, (CalendarSystem)this.mapper));
    if (found) {
      return false;
    }
    found = allowedTimes.contains(matcher.second.apply(boxed, (CalendarSystem)this.mapper));

    return !found;

  }

  /**
   * The types field is filled with every Weekday value, so it can be indexed by the calendar's
   * day-of-week result.
   */
  public CoverageFilter(CalendarSystem calendarSystem, EnumMap dayAllowedTimesMap, Matcher2 matcher)
  {
    mapper = calendarSystem;
    allowed = dayAllowedTimesMap;
    context = matcher;
    types = Weekday.values();
  }
}
