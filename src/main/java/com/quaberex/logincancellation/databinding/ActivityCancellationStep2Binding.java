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
  public final CheckBox b;

  @NonNull
  public final CheckBox c;

  @NonNull
  public final CheckBox d;

  @NonNull
  public final CheckBox e;

  @NonNull
  public final CheckBox f;

  @NonNull
  public final EditText g;

  @NonNull
  public final LinearLayout h;

  @NonNull
  public final TextView j;

  private ActivityCancellationStep2Binding(@NonNull LinearLayout rootView, @NonNull CheckBox b,
      @NonNull CheckBox c, @NonNull CheckBox d, @NonNull CheckBox e, @NonNull CheckBox f,
      @NonNull EditText g, @NonNull LinearLayout h, @NonNull TextView j) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.j = j;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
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
    missingId: {
      id = R.id.cb_reason_1;
      CheckBox b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.cb_reason_2;
      CheckBox c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.cb_reason_3;
      CheckBox d = rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      id = R.id.cb_reason_4;
      CheckBox e = rootView.findViewById(id);
      if (e == null) {
        break missingId;
      }

      id = R.id.cb_reason_other;
      CheckBox f = rootView.findViewById(id);
      if (f == null) {
        break missingId;
      }

      id = R.id.et_other_reason;
      EditText g = rootView.findViewById(id);
      if (g == null) {
        break missingId;
      }

      id = R.id.ll_other_reason;
      LinearLayout h = rootView.findViewById(id);
      if (h == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView j = rootView.findViewById(id);
      if (j == null) {
        break missingId;
      }

      return new ActivityCancellationStep2Binding((LinearLayout) rootView, b, c, d, e, f, g, h, j);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
