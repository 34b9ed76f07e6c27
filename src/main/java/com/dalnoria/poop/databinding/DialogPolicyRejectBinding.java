/*
 * Binds the dialog_policy_reject layout, a FrameLayout root holding two text views, tvAgree and
 * tvReject. Whether the tree comes from inflate or from an existing view, bind resolves both
 * children and throws if either is absent, so the fields are never null once an instance exists.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;

public final class DialogPolicyRejectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView tvAgree;

  @NonNull
  public final CustomTextView tvReject;

  /**
   * Private; bind is the only caller, so both children are checked before they reach the fields.
   */
  private DialogPolicyRejectBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView tvAgree,
      @NonNull CustomTextView tvReject) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPolicyRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params here; requesting attachment with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_policy_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolicyRejectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tvAgree is looked up before tvReject, so a layout missing both reports tvAgree.
    missingId: {
      id = R.id.tvAgree;
      CustomTextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvReject;
      CustomTextView tvReject = rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      // The root passed in must itself be a FrameLayout, or this cast throws even though both
      // children were found.
      return new DialogPolicyRejectBinding((FrameLayout) rootView, tvAgree, tvReject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
