/*
 * Binds fragment_invitation_qr to a holder of seven typed views under a LinearLayout root. inflate
 * builds the tree unattached, adds it to the parent only when asked and always finishes in bind.
 * bind looks each view up by id and builds the holder only when every one is present. Otherwise it
 * throws, naming the first id that was not found. All fields are final, so the holder does not
 * change once it is built.
 */
package com.quaberex.representative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaberex.representative.R;

/**
 * Views of fragment_invitation_qr: the invitation card with the representative's name and QR image and the share and save
 * buttons.
 */
public final class FragmentInvitationQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final LinearLayout llMoments;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSms;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tvName;

  /**
   * The constructor is private, so bind is the only place a holder is built, and only once every
   * view has been found.
   */
  private FragmentInvitationQrBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout llCard, @NonNull LinearLayout llMoments, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llSms, @NonNull LinearLayout llWechat, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.llCard = llCard;
    this.llMoments = llMoments;
    this.llSave = llSave;
    this.llSms = llSms;
    this.llWechat = llWechat;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitationQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind then casts to
    // LinearLayout. A parent that is passed in still gives that root its layout params before the
    // optional addView.
    View root = inflater.inflate(R.layout.fragment_invitation_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationQrBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // break missingId jumps past the rest of the block at the first absent view, skipping the
    // later lookups and the constructor. For example, if ll_save is missing, ivQrCode, llCard and
    // llMoments are found, id is left at ll_save, and the lookups stop there.
    missingId: {
      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout llCard = rootView.findViewById(id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.ll_moments;
      LinearLayout llMoments = rootView.findViewById(id);
      if (llMoments == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = rootView.findViewById(id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_sms;
      LinearLayout llSms = rootView.findViewById(id);
      if (llSms == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = rootView.findViewById(id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new FragmentInvitationQrBinding((LinearLayout) rootView, ivQrCode, llCard, llMoments,
          llSave, llSms, llWechat, tvName);
    }
    // Rather than returning a holder with a null field, bind throws a NullPointerException
    // carrying the full resource name of the id still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
