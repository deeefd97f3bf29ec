// Stand-in for NCalendar (com.necer.ncalendar, not served): how taps select days.
package com.necer.enumeration;

public enum SelectedModel {
  MULTIPLE
}
