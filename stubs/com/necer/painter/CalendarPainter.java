// Stand-in for NCalendar (com.necer.ncalendar, not served): draws one day cell of the calendar in its state.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

import java.util.List;

public interface CalendarPainter {
  void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList);

  void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate,
      List<LocalDate> selectedDateList);

  void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate);
}
