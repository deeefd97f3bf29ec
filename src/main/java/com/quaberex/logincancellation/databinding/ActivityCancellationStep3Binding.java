/*
 * Holds the views of activity_cancellation_step3; CancellationStep3Activity passes inflate to its
 * binding delegate, sets tvProtocol's text and reads cbAgree before submitting from btnSubmit.
 * bind looks up the three child views in order and throws naming the first absent one.
 */
package com.quaberex.logincancellation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaberex.logincancellation.R;

/**
 * Views of activity_cancellation_step3: the agreement box, the protocol text and the submit button.
 */
public final class ActivityCancellationStep3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView btnSubmit;

  private ActivityCancellationStep3Binding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAgree, @NonNull TextView tvProtocol, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.tvProtocol = tvProtocol;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout_ attributes do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added by hand below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cancellation_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationStep3Binding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // A break leaves this block for the throw, skipping the constructor call.
    missingId: {
      id = R.id.cb_agree;
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ActivityCancellationStep3Binding((LinearLayout) rootView, cbAgree, tvProtocol,
          btnSubmit);
    }
    // With btn_submit absent, id still holds R.id.btn_submit, so the message ends in
    // id/btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
