/*
 * Binds the organization-name list item, a LinearLayout root holding one ImageView and one
 * TextView, so callers can reach both without repeating lookups. inflate builds the layout and
 * hands it to bind. bind checks that img_next and tv_name exist before the private constructor
 * runs, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.quaberex.statistical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaberex.statistical.R;

public final class ItemOrganizationNameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final TextView tvName;

  private ItemOrganizationNameLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNext, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizationNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizationNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the returned object is always the item root.
    // Passing attachToParent false leaves attaching to the container, and passing true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_organization_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizationNameLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // img_next is checked before tv_name, so when both are missing the error names img_next.
    missingId: {
      id = R.id.img_next;
      ImageView imgNext = rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemOrganizationNameLayoutBinding((LinearLayout) rootView, imgNext, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
