/*
 * Binds the activity_shit_explanation layout by looking up eight child views by id and keeping
 * final references to them along with the ConstraintLayout root. inflate produces the tree and
 * hands its root to bind. bind stops at the first id it cannot find and throws, so no instance
 * ever exists with a view missing.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;

public final class ActivityShitExplanationBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one or a subclass
   * of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rvExplanation;

  @NonNull
  public final CustomTextView tvGotIt;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTimeCost;

  /**
   * Reached only from bind, after all eight lookups have succeeded.
   */
  private ActivityShitExplanationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBg, @NonNull ImageView ivBack, @NonNull ImageView ivBottom,
      @NonNull LinearLayout llTop, @NonNull RecyclerView rvExplanation,
      @NonNull CustomTextView tvGotIt, @NonNull CustomTextView tvTime,
      @NonNull CustomTextView tvTimeCost) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.ivBack = ivBack;
    this.ivBottom = ivBottom;
    this.llTop = llTop;
    this.rvExplanation = rvExplanation;
    this.tvGotIt = tvGotIt;
    this.tvTime = tvTime;
    this.tvTimeCost = tvTimeCost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShitExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShitExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; this way bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_shit_explanation, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShitExplanationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path below with id still set to the view that was
    // missing.
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = rootView.findViewById(id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv_explanation;
      RecyclerView rvExplanation = rootView.findViewById(id);
      if (rvExplanation == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      CustomTextView tvGotIt = rootView.findViewById(id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_cost;
      CustomTextView tvTimeCost = rootView.findViewById(id);
      if (tvTimeCost == null) {
        break missingId;
      }

      // Parameter order must match the constructor exactly, since the three CustomTextView
      // arguments could be swapped without a compile error.
      return new ActivityShitExplanationBinding((ConstraintLayout) rootView, flBg, ivBack, ivBottom,
          llTop, rvExplanation, tvGotIt, tvTime, tvTimeCost);
    }
    // Example: if only tv_got_it is absent, the five lookups before it succeed, id is
    // R.id.tv_got_it, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
