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
  public final TextView b;

  @NonNull
  public final TextView d;

  @NonNull
  public final RecyclerView f;

  private LayoutSelectHospitalBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView b,
      @NonNull TextView d, @NonNull RecyclerView f) {
    this.rootView = rootView;
    this.b = b;
    this.d = d;
    this.f = f;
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
    View root = inflater.inflate(R.layout.layout_select_hospital_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectHospitalBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_close;
      TextView b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView d = rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      id = R.id.rv_hospital;
      RecyclerView f = rootView.findViewById(id);
      if (f == null) {
        break missingId;
      }

      return new LayoutSelectHospitalBottomBinding((LinearLayout) rootView, b, d, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
