/*
 * Wraps the single Switch of the layout together with its LinearLayout root. inflate builds the
 * layout and hands the root to bind. bind confirms the switch is present before calling the
 * private constructor and otherwise throws with the missing id's resource name.
 */
package com.quaberex.logincancellation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaberex.logincancellation.R;

/**
 * Views of activity_message_remind_set: the message reminder switch.
 */
public final class ActivityMessageRemindSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch switchMessage;

  private ActivityMessageRemindSetBinding(@NonNull LinearLayout rootView,
      @NonNull Switch switchMessage) {
    this.rootView = rootView;
    this.switchMessage = switchMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageRemindSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, the form used before setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageRemindSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root. When asked, the root is added to
    // parent afterwards.
    View root = inflater.inflate(R.layout.activity_message_remind_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageRemindSetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.switch_message;
      Switch switchMessage = rootView.findViewById(id);
      if (switchMessage == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type fails the cast.
      return new ActivityMessageRemindSetBinding((LinearLayout) rootView, switchMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
