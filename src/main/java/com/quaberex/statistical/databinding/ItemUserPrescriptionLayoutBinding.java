/*
 * Binds the user prescription list item, a RelativeLayout root with one ImageView and four
 * TextViews, to typed fields. inflate creates R.layout.item_user_prescription_layout and hands the
 * root to bind, which can also wrap a root inflated elsewhere. bind resolves img_patient_head,
 * tv_patient_name, tv_prescription_doc, tv_prescription_stauts and tv_prescription_time in order.
 * The private constructor runs only when all five are found; otherwise bind throws a
 * NullPointerException carrying the first missing id's resource name.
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

/**
 * Has the same views as ItemUserConsultationLayoutBinding except tv_order_type, so a layout that
 * still has that view binds here but simply leaves it without a field.
 */
public final class ItemUserPrescriptionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPatientHead;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvPrescriptionDoc;

  @NonNull
  public final TextView tvPrescriptionStauts;

  @NonNull
  public final TextView tvPrescriptionTime;

  private ItemUserPrescriptionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPatientHead, @NonNull TextView tvPatientName,
      @NonNull TextView tvPrescriptionDoc, @NonNull TextView tvPrescriptionStauts,
      @NonNull TextView tvPrescriptionTime) {
    this.rootView = rootView;
    this.imgPatientHead = imgPatientHead;
    this.tvPatientName = tvPatientName;
    this.tvPrescriptionDoc = tvPrescriptionDoc;
    this.tvPrescriptionStauts = tvPrescriptionStauts;
    this.tvPrescriptionTime = tvPrescriptionTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserPrescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserPrescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, with layout params taken from
    // parent; the manual addView below then attaches it, and this requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_user_prescription_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserPrescriptionLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each id is set before its lookup, so a break leaves id pointing at the view that was not
    // found. With img_patient_head missing, no other view is searched.
    missingId: {
      id = R.id.img_patient_head;
      ImageView imgPatientHead = rootView.findViewById(id);
      if (imgPatientHead == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TextView tvPatientName = rootView.findViewById(id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tv_prescription_doc;
      TextView tvPrescriptionDoc = rootView.findViewById(id);
      if (tvPrescriptionDoc == null) {
        break missingId;
      }

      id = R.id.tv_prescription_stauts;
      TextView tvPrescriptionStauts = rootView.findViewById(id);
      if (tvPrescriptionStauts == null) {
        break missingId;
      }

      id = R.id.tv_prescription_time;
      TextView tvPrescriptionTime = rootView.findViewById(id);
      if (tvPrescriptionTime == null) {
        break missingId;
      }

      // Reached only after all five lookups have succeeded. The root must be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new ItemUserPrescriptionLayoutBinding((RelativeLayout) rootView, imgPatientHead,
          tvPatientName, tvPrescriptionDoc, tvPrescriptionStauts, tvPrescriptionTime);
    }
    // For example, a missing tv_patient_name produces "Missing required view with ID:
    // <package>:id/tv_patient_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
