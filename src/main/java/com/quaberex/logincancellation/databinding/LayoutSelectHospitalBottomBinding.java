/*
 * Binds the close text, title text and hospital RecyclerView of the layout to one object with a
 * LinearLayout root. inflate creates the layout and hands the root to bind, the only caller of the
 * private constructor. bind resolves tv_close, tv_title and rv_hospital in that order. The first
 * one missing causes a NullPointerException that names it.
 */
package com.quaberex.logincancellation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaberex.logincancellation.R;

public final class LayoutSelectHospitalBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvHospital;

  /**
   * Reached only from bind, once all three views were found.
   */
  private LayoutSelectHospitalBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvClose, @NonNull TextView tvTitle, @NonNull RecyclerView rvHospital) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
    this.rvHospital = rvHospital;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectHospitalBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectHospitalBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so bind always searches the layout's own
    // root.
    View root = inflater.inflate(R.layout.layout_select_hospital_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectHospitalBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that the error path after this block knows which one
    // failed. For example, a missing rv_hospital is reported even though both text views were
    // found.
    missingId: {
      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.rv_hospital;
      RecyclerView rvHospital = rootView.findViewById(id);
      if (rvHospital == null) {
        break missingId;
      }

      // The root has to be a LinearLayout for the cast to succeed.
      return new LayoutSelectHospitalBottomBinding((LinearLayout) rootView, tvClose, tvTitle,
          rvHospital);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
