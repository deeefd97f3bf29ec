package com.quaberex.statistical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quaberex.statistical.R;

import com.bralatec.baseui.widget.CommonEmptyView;

/**
 * Holds the views of activity_search_statistics. The fields keep the letters the search screen
 * knows them by: b the empty view, c the search text, d delete-one-character, e and f the more-
 * organisations and more-representatives buttons, h the results, i and j their lists, k clear.
 */
public final class ActivitySearchStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonEmptyView b;

  @NonNull
  public final EditText c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final NestedScrollView h;

  @NonNull
  public final RecyclerView i;

  @NonNull
  public final RecyclerView j;

  @NonNull
  public final TextView k;

  private ActivitySearchStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEmptyView b, @NonNull EditText c, @NonNull TextView d, @NonNull TextView e,
      @NonNull TextView f, @NonNull NestedScrollView h, @NonNull RecyclerView i,
      @NonNull RecyclerView j, @NonNull TextView k) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's own root; the parent, if given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_search_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchStatisticsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_view;
      CommonEmptyView b = rootView.findViewById(id);
      if (b == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText c = rootView.findViewById(id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView d = rootView.findViewById(id);
      if (d == null) {
        break missingId;
      }

      id = R.id.tv_more_orgs;
      TextView e = rootView.findViewById(id);
      if (e == null) {
        break missingId;
      }

      id = R.id.tv_more_representatives;
      TextView f = rootView.findViewById(id);
      if (f == null) {
        break missingId;
      }

      id = R.id.sv_result;
      NestedScrollView h = rootView.findViewById(id);
      if (h == null) {
        break missingId;
      }

      id = R.id.rv_orgs;
      RecyclerView i = rootView.findViewById(id);
      if (i == null) {
        break missingId;
      }

      id = R.id.rv_representatives;
      RecyclerView j = rootView.findViewById(id);
      if (j == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView k = rootView.findViewById(id);
      if (k == null) {
        break missingId;
      }

      return new ActivitySearchStatisticsBinding((LinearLayout) rootView, b, c, d, e, f, h, i, j,
          k);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
