/*
 * Binds the eight views of a date-picking popup layout to typed fields under a LinearLayout root:
 * five TextViews, a MonthCalendar, a CheckBox and a TagFlowLayout. inflate inflates the layout and
 * hands its root to bind, and bind can also be called on a root inflated elsewhere. Each required
 * id is checked in turn, and the first one that is absent stops binding with a
 * NullPointerException naming it.
 */
package com.quaberex.statistical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaberex.statistical.R;

import com.bralatec.baseui.widget.flowlayout.TagFlowLayout;
import com.necer.calendar.MonthCalendar;

/**
 * Holds the views of pop_select_date_dialog_layout, the date popup: month calendar, month switch,
 * week tags, whole-month box and the two buttons.
 */
public final class PopSelectDateDialogLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this. bind supplies it by casting the view passed in, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrev;

  @NonNull
  public final MonthCalendar calendar;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final TextView tvYearMonth;

  @NonNull
  public final TagFlowLayout weekTags;

  /**
   * Called only from bind, after each of the eight lookups has returned non-null.
   */
  private PopSelectDateDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView btnNext,
      @NonNull TextView btnPrev, @NonNull MonthCalendar calendar, @NonNull CheckBox cbSelectAll,
      @NonNull TextView tvYearMonth, @NonNull TagFlowLayout weekTags) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.calendar = calendar;
    this.cbSelectAll = cbSelectAll;
    this.tvYearMonth = tvYearMonth;
    this.weekTags = weekTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectDateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root comes back detached and without layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectDateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's own root; the parent, if given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.pop_select_date_dialog_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectDateDialogLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Example: a layout without cb_select_all passes the five lookups before it, then breaks with
    // id set to R.id.cb_select_all. tv_year_month and week_tags are never looked up.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      TextView btnPrev = rootView.findViewById(id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.calendar;
      // The found view is cast to the declared type of the local, so a view with this id of
      // another class fails with a ClassCastException.
      MonthCalendar calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_year_month;
      TextView tvYearMonth = rootView.findViewById(id);
      if (tvYearMonth == null) {
        break missingId;
      }

      id = R.id.week_tags;
      TagFlowLayout weekTags = rootView.findViewById(id);
      if (weekTags == null) {
        break missingId;
      }

      return new PopSelectDateDialogLayoutBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          btnNext, btnPrev, calendar, cbSelectAll, tvYearMonth, weekTags);
    }
    // This is reached only through a break, so id names the missing view, which is reported as a
    // NullPointerException rather than by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
