// Stand-in for NCalendar (com.necer.ncalendar, not served): a month grid of joda LocalDates, Monday first, between
// the interval's bounds; taps toggle days (MULTIPLE mode, the only one served), the painter draws each cell.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.MultipleNumModel;
import com.necer.enumeration.SelectedModel;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * A single View, unlike NCalendar's ViewPager-based calendar: months change only through the pager
 * methods, never by swiping.
 */
public abstract class BaseCalendar extends View {
  private static final int ROWS = 6;
  private static final int COLUMNS = 7;

  private final List<LocalDate> mAllSelectDateList = new ArrayList<>();
  private final float mCellHeight;
  private CalendarPainter mCalendarPainter;
  private SelectedModel mSelectedModel = SelectedModel.MULTIPLE;
  private int mMultipleNum = Integer.MAX_VALUE;
  private LocalDate mStartDate = new LocalDate(1901, 2, 1);
  private LocalDate mEndDate = new LocalDate(2099, 12, 31);
  private LocalDate mPageMonth = new LocalDate().withDayOfMonth(1);
  private OnCalendarMultipleChangedListener mOnCalendarMultipleChangedListener;
  private boolean mShown;

  public BaseCalendar(Context context, AttributeSet attrs) {
    super(context, attrs);
    mCellHeight = 44 * context.getResources().getDisplayMetrics().density;
  }

  public List<LocalDate> getAllSelectDateList() {
    return mAllSelectDateList;
  }

  public void notifyCalendar() {
    invalidate();
  }

  public CalendarPainter getCalendarPainter() {
    return mCalendarPainter;
  }

  public void setCalendarPainter(CalendarPainter calendarPainter) {
    mCalendarPainter = calendarPainter;
    invalidate();
  }

  public SelectedModel getSelectedMode() {
    return mSelectedModel;
  }

  public void setSelectedMode(SelectedModel selectedModel) {
    mSelectedModel = selectedModel;
  }

  /** Only FULL_CLEAR is served: a tap beyond the count clears the selection first. */
  public void setMultipleNum(int multipleNum, MultipleNumModel multipleNumModel) {
    mMultipleNum = multipleNum;
  }

  /** Both dates as yyyy-MM-dd; the shown month is kept inside the interval. */
  public void setDateInterval(String startFormatDate, String endFormatDate) {
    LocalDate start = new LocalDate(startFormatDate);
    LocalDate end = new LocalDate(endFormatDate);
    if (start.isAfter(end)) {
      throw new IllegalArgumentException("startDate must be before endDate");
    }
    mStartDate = start;
    mEndDate = end;
    if (mPageMonth.isBefore(start.withDayOfMonth(1))) {
      mPageMonth = start.withDayOfMonth(1);
    } else if (mPageMonth.isAfter(end.withDayOfMonth(1))) {
      mPageMonth = end.withDayOfMonth(1);
    }
    invalidate();
  }

  public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
    mOnCalendarMultipleChangedListener = listener;
  }

  public void toLastPager() {
    LocalDate last = mPageMonth.minusMonths(1);
    if (!last.isBefore(mStartDate.withDayOfMonth(1))) {
      mPageMonth = last;
      invalidate();
      callBack();
    }
  }

  public void toNextPager() {
    LocalDate next = mPageMonth.plusMonths(1);
    if (!next.isAfter(mEndDate.withDayOfMonth(1))) {
      mPageMonth = next;
      invalidate();
      callBack();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The first time the calendar is shown its month is reported, as a page change would be.
    if (!mShown) {
      mShown = true;
      callBack();
    }
  }

  private void callBack() {
    if (mOnCalendarMultipleChangedListener == null) {
      return;
    }
    List<LocalDate> currPager = new ArrayList<>();
    for (LocalDate date : mAllSelectDateList) {
      if (date.getYear() == mPageMonth.getYear()
          && date.getMonthOfYear() == mPageMonth.getMonthOfYear()) {
        currPager.add(date);
      }
    }
    mOnCalendarMultipleChangedListener.onCalendarChange(this, mPageMonth.getYear(),
        mPageMonth.getMonthOfYear(), currPager, mAllSelectDateList);
  }

  private boolean isAvailable(LocalDate date) {
    return !date.isBefore(mStartDate) && !date.isAfter(mEndDate);
  }

  private int firstCellOffset() {
    return mPageMonth.getDayOfWeek() - 1;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
        ? MeasureSpec.getSize(heightMeasureSpec)
        : (int) (ROWS * mCellHeight);
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (mCalendarPainter == null) {
      return;
    }
    float cellWidth = getWidth() / (float) COLUMNS;
    float cellHeight = getHeight() / (float) ROWS;
    LocalDate today = new LocalDate();
    int offset = firstCellOffset();
    int days = mPageMonth.dayOfMonth().getMaximumValue();
    for (int day = 1; day <= days; day++) {
      int index = offset + day - 1;
      float left = (index % COLUMNS) * cellWidth;
      float top = (index / COLUMNS) * cellHeight;
      RectF rectF = new RectF(left, top, left + cellWidth, top + cellHeight);
      LocalDate date = mPageMonth.withDayOfMonth(day);
      if (!isAvailable(date)) {
        mCalendarPainter.onDrawDisableDate(canvas, rectF, date);
      } else if (date.equals(today)) {
        mCalendarPainter.onDrawToday(canvas, rectF, date, mAllSelectDateList);
      } else {
        mCalendarPainter.onDrawCurrentMonthOrWeek(canvas, rectF, date, mAllSelectDateList);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }
    if (event.getAction() == MotionEvent.ACTION_UP) {
      LocalDate date = dateAt(event.getX(), event.getY());
      if (date != null && isAvailable(date)) {
        onClickDate(date);
      }
      performClick();
    }
    return true;
  }

  private LocalDate dateAt(float x, float y) {
    if (getWidth() == 0 || getHeight() == 0 || x < 0 || y < 0) {
      return null;
    }
    int column = (int) (x / (getWidth() / (float) COLUMNS));
    int row = (int) (y / (getHeight() / (float) ROWS));
    if (column >= COLUMNS || row >= ROWS) {
      return null;
    }
    int day = row * COLUMNS + column - firstCellOffset() + 1;
    // Cells of the neighbouring months are neither drawn nor tappable here, whereas NCalendar
    // draws them through its painter.
    if (day < 1 || day > mPageMonth.dayOfMonth().getMaximumValue()) {
      return null;
    }
    return mPageMonth.withDayOfMonth(day);
  }

  private void onClickDate(LocalDate date) {
    if (!mAllSelectDateList.remove(date)) {
      if (mAllSelectDateList.size() >= mMultipleNum) {
        mAllSelectDateList.clear();
      }
      mAllSelectDateList.add(date);
    }
    invalidate();
    callBack();
  }
}
