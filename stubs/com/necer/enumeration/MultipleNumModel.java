// Stand-in for NCalendar (com.necer.ncalendar, not served): what a multi-select calendar does when a tap would exceed the count.
package com.necer.enumeration;

public enum MultipleNumModel {
  FULL_CLEAR
}
