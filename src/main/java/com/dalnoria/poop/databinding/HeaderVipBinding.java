/*
 * Binds the header_vip layout, whose root ConstraintLayout is exposed both through getRoot and as
 * clHeader, and which holds two CustomTextView children. inflate creates the tree, and bind
 * resolves the two children in order, throwing with the missing id's name if either is absent.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;

public final class HeaderVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final CustomTextView tvOpenVip;

  @NonNull
  public final CustomTextView tvTime;

  private HeaderVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull CustomTextView tvOpenVip,
      @NonNull CustomTextView tvTime) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.tvOpenVip = tvOpenVip;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderVipBinding bind(@NonNull View rootView) {
    // The root view itself is the clHeader layout.
    ConstraintLayout clHeader = (ConstraintLayout) rootView;

    // The cast above runs first, so a root that is not a ConstraintLayout fails with
    // ClassCastException before either child is looked up.
    int id;
    missingId: {
      id = R.id.tvOpenVip;
      CustomTextView tvOpenVip = rootView.findViewById(id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tvTime;
      CustomTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // clHeader and rootView are the same object, so getRoot() and clHeader refer to one view;
      // the root is cast twice, once here and once above.
      return new HeaderVipBinding((ConstraintLayout) rootView, clHeader, tvOpenVip, tvTime);
    }
    // id holds tvOpenVip or tvTime, whichever lookup returned null first; clHeader is never looked
    // up, so it cannot be the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
