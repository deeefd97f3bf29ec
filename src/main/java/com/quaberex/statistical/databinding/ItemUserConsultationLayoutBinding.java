/*
 * Binds the user consultation list item, a RelativeLayout root with one ImageView and five
 * TextViews, to typed public fields. inflate turns R.layout.item_user_consultation_layout into
 * views and hands the root to bind; bind can also wrap a root inflated elsewhere. bind looks up
 * all six children in a fixed order, and the private constructor runs only when all of them are
 * found, so every public field is non-null for the life of the instance. The first missing child
 * stops the lookups and produces a NullPointerException carrying its resource name.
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
 * Uses the same five ids as ItemUserPrescriptionLayoutBinding and adds tv_order_type. Because each
 * lookup searches only the given root, the two classes resolve these ids independently in their
 * own layouts.
 */
public final class ItemUserConsultationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPatientHead;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvPrescriptionDoc;

  @NonNull
  public final TextView tvPrescriptionStauts;

  @NonNull
  public final TextView tvPrescriptionTime;

  /**
   * Private, so the only way to get an instance is through bind, after every reference has been
   * checked for null.
   */
  private ItemUserConsultationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPatientHead, @NonNull TextView tvOrderType,
      @NonNull TextView tvPatientName, @NonNull TextView tvPrescriptionDoc,
      @NonNull TextView tvPrescriptionStauts, @NonNull TextView tvPrescriptionTime) {
    this.rootView = rootView;
    this.imgPatientHead = imgPatientHead;
    this.tvOrderType = tvOrderType;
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
  public static ItemUserConsultationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserConsultationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the returned object is always the item root and not
    // parent; attaching happens below, only when requested.
    View root = inflater.inflate(R.layout.item_user_consultation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserConsultationLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, leaving id on that view. If tv_order_type is missing, the
    // error names it even when tv_prescription_time is also missing.
    missingId: {
      id = R.id.img_patient_head;
      ImageView imgPatientHead = rootView.findViewById(id);
      if (imgPatientHead == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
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

      // Reached only when all six lookups have succeeded. The root must be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new ItemUserConsultationLayoutBinding((RelativeLayout) rootView, imgPatientHead,
          tvOrderType, tvPatientName, tvPrescriptionDoc, tvPrescriptionStauts, tvPrescriptionTime);
    }
    // The full resource name turns a missing tv_prescription_stauts into "Missing required view
    // with ID: <package>:id/tv_prescription_stauts".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
