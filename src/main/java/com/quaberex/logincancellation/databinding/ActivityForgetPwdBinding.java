/*
 * Gives typed access to the views of the activity_forget_pwd layout. Both inflate overloads create
 * the layout and hand its root to bind, and bind is the only caller of the private constructor.
 * bind looks up each view by id under the root and stops at the first one it cannot find, throwing
 * instead of returning. A binding therefore exists only when all eight references are non-null,
 * and the activity uses getRoot as its content view.
 */
package com.quaberex.logincancellation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quaberex.logincancellation.R;

public final class ActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup succeeded, which is what makes the non-null
   * annotations on the fields hold.
   */
  private ActivityForgetPwdBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etCode, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull ProgressBar progressBar, @NonNull TextView tvBack, @NonNull TextView tvGetCode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.progressBar = progressBar;
    this.tvBack = tvBack;
    this.tvGetCode = tvGetCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, the form an activity needs before passing the
    // root to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because it would then return the parent and bind would
    // search the wrong view. When attachment is asked for, it is done by hand below.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this labelled block, which skips the constructor and
    // reaches the throw with the id of the first missing view.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The outermost view of the layout must be a FrameLayout; any other root fails this cast.
      return new ActivityForgetPwdBinding((FrameLayout) rootView, btnConfirm, etCode, etPassword,
          etPhone, progressBar, tvBack, tvGetCode, tvTitle);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
