/*
 * Binds activity_no_network_tip to a holder for its one settings Button under a LinearLayout root.
 * Inflating builds the tree unattached, attaches it only on request and always ends in bind. bind
 * fails with an exception instead of returning a holder that lacks the button.
 */
package com.quaberex.representative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaberex.representative.R;

/**
 * Holds the settings button of activity_no_network_tip.
 */
public final class ActivityNoNetworkTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSetting;

  private ActivityNoNetworkTipBinding(@NonNull LinearLayout rootView, @NonNull Button btnSetting) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoNetworkTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoNetworkTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_no_network_tip, parent, false);
    // If attachToParent is true and parent is null, this call throws NullPointerException, so that
    // combination needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoNetworkTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_setting;
      Button btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      return new ActivityNoNetworkTipBinding((LinearLayout) rootView, btnSetting);
    }
    // getResourceName turns the numeric id into its full resource name, so the message ends with
    // the entry name, for example id/btn_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
