/*
 * Binds the views of a search screen's layout to typed fields. One route is inflate, which
 * inflates the layout and hands its root to bind; the other is a call to bind on a root that was
 * already inflated. bind looks up each required id in a fixed order under that root. It then
 * either builds the binding from all of them or throws, naming the first id it could not find. The
 * constructor is private and only bind calls it, so every field of a built binding refers to a
 * view that was found.
 */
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
 * Holds the views of activity_search_statistics: the empty view, the search text, delete-one-
 * character, the more-organisations and more-representatives buttons, the results and their lists,
 * clear.
 */
public final class ActivitySearchStatisticsBinding implements ViewBinding {
  /**
   * getRoot returns this. bind fills it by casting the view it receives, so a root that is not a
   * LinearLayout fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMoreOrgs;

  @NonNull
  public final TextView tvMoreRepresentatives;

  @NonNull
  public final NestedScrollView svResult;

  @NonNull
  public final RecyclerView rvOrgs;

  @NonNull
  public final RecyclerView rvRepresentatives;

  @NonNull
  public final TextView tvClear;

  /**
   * Private so that bind is the only way in, and bind calls it only after checking every view for
   * null.
   */
  private ActivitySearchStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEmptyView emptyView, @NonNull EditText etSearch, @NonNull TextView tvDelete,
      @NonNull TextView tvMoreOrgs, @NonNull TextView tvMoreRepresentatives,
      @NonNull NestedScrollView svResult, @NonNull RecyclerView rvOrgs,
      @NonNull RecyclerView rvRepresentatives, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.tvDelete = tvDelete;
    this.tvMoreOrgs = tvMoreOrgs;
    this.tvMoreRepresentatives = tvMoreRepresentatives;
    this.svResult = svResult;
    this.rvOrgs = rvOrgs;
    this.rvRepresentatives = rvRepresentatives;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's own root; the parent, if given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_search_statistics, parent, false);
    // Attaching needs a parent: passing true with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchStatisticsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Example: if rv_orgs is missing, the six lookups before it succeed. id still holds
    // R.id.rv_orgs when the block is left, and rv_representatives and tv_clear are never looked
    // up.
    missingId: {
      id = R.id.empty_view;
      // findViewById searches the root itself and all its descendants, so a view anywhere in the
      // layout is found.
      CommonEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_more_orgs;
      TextView tvMoreOrgs = rootView.findViewById(id);
      if (tvMoreOrgs == null) {
        break missingId;
      }

      id = R.id.tv_more_representatives;
      TextView tvMoreRepresentatives = rootView.findViewById(id);
      if (tvMoreRepresentatives == null) {
        break missingId;
      }

      id = R.id.sv_result;
      NestedScrollView svResult = rootView.findViewById(id);
      if (svResult == null) {
        break missingId;
      }

      id = R.id.rv_orgs;
      RecyclerView rvOrgs = rootView.findViewById(id);
      if (rvOrgs == null) {
        break missingId;
      }

      id = R.id.rv_representatives;
      RecyclerView rvRepresentatives = rootView.findViewById(id);
      if (rvRepresentatives == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      return new ActivitySearchStatisticsBinding((LinearLayout) rootView, emptyView, etSearch,
          tvDelete, tvMoreOrgs, tvMoreRepresentatives, svResult, rvOrgs, rvRepresentatives,
          tvClear);
    }
    // This is reached only by a break, so id is the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
