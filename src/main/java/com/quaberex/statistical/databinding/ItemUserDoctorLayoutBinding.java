/*
 * Binds the user doctor list item, a RelativeLayout root with an ImageView and four TextViews, to
 * typed fields. inflate creates R.layout.item_user_doctor_layout and passes its root to bind. bind
 * resolves img_doc_head, tv_doc_hosp, tv_doc_name, tv_doc_stauts and tv_doc_time in that order and
 * calls the private constructor only if none is null. Otherwise it throws a NullPointerException
 * that names the first missing id.
 */
package com.quaberex.statistical.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaberex.statistical.R;

public final class ItemUserDoctorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDocHead;

  @NonNull
  public final TextView tvDocHosp;

  @NonNull
  public final TextView tvDocName;

  @NonNull
  public final TextView tvDocStauts;

  @NonNull
  public final TextView tvDocTime;

  private ItemUserDoctorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDocHead, @NonNull TextView tvDocHosp, @NonNull TextView tvDocName,
      @NonNull TextView tvDocStauts, @NonNull TextView tvDocTime) {
    this.rootView = rootView;
    this.imgDocHead = imgDocHead;
    this.tvDocHosp = tvDocHosp;
    this.tvDocName = tvDocName;
    this.tvDocStauts = tvDocStauts;
    this.tvDocTime = tvDocTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDoctorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDoctorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the item root while still taking
    // layout params from parent. attachToParent true then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_doctor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDoctorLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The labeled block makes the error path below reachable only through a break, and id holds
    // the lookup that failed. For example, with tv_doc_name absent, tv_doc_stauts and tv_doc_time
    // are never looked up.
    missingId: {
      id = R.id.img_doc_head;
      ImageView imgDocHead = rootView.findViewById(id);
      if (imgDocHead == null) {
        break missingId;
      }

      id = R.id.tv_doc_hosp;
      TextView tvDocHosp = rootView.findViewById(id);
      if (tvDocHosp == null) {
        break missingId;
      }

      id = R.id.tv_doc_name;
      TextView tvDocName = rootView.findViewById(id);
      if (tvDocName == null) {
        break missingId;
      }

      id = R.id.tv_doc_stauts;
      TextView tvDocStauts = rootView.findViewById(id);
      if (tvDocStauts == null) {
        break missingId;
      }

      id = R.id.tv_doc_time;
      TextView tvDocTime = rootView.findViewById(id);
      if (tvDocTime == null) {
        break missingId;
      }

      // Every reference here is non-null. The root must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new ItemUserDoctorLayoutBinding((RelativeLayout) rootView, imgDocHead, tvDocHosp,
          tvDocName, tvDocStauts, tvDocTime);
    }
    // The message carries the full resource name of the missing view, such as
    // <package>:id/tv_doc_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
