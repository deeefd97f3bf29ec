/*
 * Binds the user drugs list item, a RelativeLayout root with three TextViews, to typed fields.
 * inflate builds R.layout.item_user_drugs_layout and passes the root to bind. bind checks
 * tv_count, tv_drugs_name and tv_unit in that order, builds the holder only when all three exist,
 * and otherwise throws a NullPointerException naming the first missing id.
 */
package com.quaberex.statistical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaberex.statistical.R;

/**
 * tv_count is also used by ItemStatisticalTypeLayoutBinding; lookups are limited to the root
 * passed in, so each binding finds the copy in its own layout.
 */
public final class ItemUserDrugsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDrugsName;

  @NonNull
  public final TextView tvUnit;

  private ItemUserDrugsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCount,
      @NonNull TextView tvDrugsName, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvDrugsName = tvDrugsName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDrugsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDrugsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so it returns the item root; the
    // root is added to parent only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_user_drugs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDrugsLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The first null breaks out with id set to that lookup. For example, a missing tv_drugs_name
    // is reported even if tv_unit is missing too.
    missingId: {
      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_drugs_name;
      TextView tvDrugsName = rootView.findViewById(id);
      if (tvDrugsName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemUserDrugsLayoutBinding((RelativeLayout) rootView, tvCount, tvDrugsName, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
