/*
 * Ties the four child views of the layout to fields of one object rooted in a LinearLayout.
 * inflate creates the layout and passes its root to bind. bind checks llSetting, llMessageRemind,
 * tvName and tvPhone in that order and throws on the first one missing. A constructed binding
 * therefore always holds four non-null views.
 */
package com.quaberex.logincancellation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaberex.logincancellation.R;

/**
 * Views of fragment_my_info: the settings and message reminder entries, name and phone.
 */
public final class FragmentMyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llMessageRemind;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * Only bind calls this, after all four lookups succeeded.
   */
  private FragmentMyInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llMessageRemind, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.llSetting = llSetting;
    this.llMessageRemind = llMessageRemind;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whatever attachToParent says, the inflater is told false, so the returned view is this
    // layout's root and not the container.
    View root = inflater.inflate(R.layout.fragment_my_info, parent, false);
    // With attachToParent true, the root is added here, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyInfoBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_setting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_message_remind;
      LinearLayout llMessageRemind = rootView.findViewById(id);
      if (llMessageRemind == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast.
      return new FragmentMyInfoBinding((LinearLayout) rootView, llSetting, llMessageRemind, tvName,
          tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
