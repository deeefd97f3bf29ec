/*
 * Holds the views of activity_cancellation_step2 as typed fields, all required. inflate builds the
 * layout and hands it to bind, which looks up the eight child views in a fixed order and throws on
 * the first one absent; only bind calls the private constructor, so a built binding never has a
 * null field.
 */
package com.quaberex.logincancellation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaberex.logincancellation.R;

/**
 * Views of activity_cancellation_step2: the five reasons (the last one is the other reason), the
 * other reason's input and its box, and the next button.
 */
public final class ActivityCancellationStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbReason1;

  @NonNull
  public final CheckBox cbReason2;

  @NonNull
  public final CheckBox cbReason3;

  @NonNull
  public final CheckBox cbReason4;

  @NonNull
  public final CheckBox cbReasonOther;

  @NonNull
  public final EditText etOtherReason;

  @NonNull
  public final LinearLayout llOtherReason;

  @NonNull
  public final TextView btnNext;

  private ActivityCancellationStep2Binding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbReason1, @NonNull CheckBox cbReason2, @NonNull CheckBox cbReason3,
      @NonNull CheckBox cbReason4, @NonNull CheckBox cbReasonOther, @NonNull EditText etOtherReason,
      @NonNull LinearLayout llOtherReason, @NonNull TextView btnNext) {
    this.rootView = rootView;
    this.cbReason1 = cbReason1;
    this.cbReason2 = cbReason2;
    this.cbReason3 = cbReason3;
    this.cbReason4 = cbReason4;
    this.cbReasonOther = cbReasonOther;
    this.etOtherReason = etOtherReason;
    this.llOtherReason = llOtherReason;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent, so layout_ attributes on its XML root are not applied as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cancellation_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationStep2Binding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each break jumps out of this block to the throw below, skipping the return.
    missingId: {
      // Lookup order decides the report: with cb_reason_3 and btn_next both absent, only
      // cb_reason_3 is named.
      id = R.id.cb_reason_1;
      CheckBox cbReason1 = rootView.findViewById(id);
      if (cbReason1 == null) {
        break missingId;
      }

      id = R.id.cb_reason_2;
      CheckBox cbReason2 = rootView.findViewById(id);
      if (cbReason2 == null) {
        break missingId;
      }

      id = R.id.cb_reason_3;
      CheckBox cbReason3 = rootView.findViewById(id);
      if (cbReason3 == null) {
        break missingId;
      }

      id = R.id.cb_reason_4;
      CheckBox cbReason4 = rootView.findViewById(id);
      if (cbReason4 == null) {
        break missingId;
      }

      id = R.id.cb_reason_other;
      CheckBox cbReasonOther = rootView.findViewById(id);
      if (cbReasonOther == null) {
        break missingId;
      }

      id = R.id.et_other_reason;
      EditText etOtherReason = rootView.findViewById(id);
      if (etOtherReason == null) {
        break missingId;
      }

      id = R.id.ll_other_reason;
      LinearLayout llOtherReason = rootView.findViewById(id);
      if (llOtherReason == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type in the layout throws
      // ClassCastException here.
      return new ActivityCancellationStep2Binding((LinearLayout) rootView, cbReason1, cbReason2,
          cbReason3, cbReason4, cbReasonOther, etOtherReason, llOtherReason, btnNext);
    }
    // getResourceName gives the full name, such as one ending in id/btn_next, and throws if id has
    // no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
