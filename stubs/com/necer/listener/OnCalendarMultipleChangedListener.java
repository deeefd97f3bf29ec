// Stand-in for NCalendar (com.necer.ncalendar, not served): called when the shown month or the multi-selection changes.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

import java.util.List;

public interface OnCalendarMultipleChangedListener {
  void onCalendarChange(BaseCalendar baseCalendar, int year, int month,
      List<LocalDate> currPagerSelectDateList, List<LocalDate> totalSelectList);
}
