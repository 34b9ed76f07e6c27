/*
 * Holds typed references to the views of the activity_shit_detail layout, so callers need no id
 * lookups of their own. An instance comes either from inflate, which inflates the layout and
 * passes its root to bind, or from calling bind directly on a tree that is already inflated. bind
 * looks up 22 child views by id in a fixed order and builds the instance only if every one of them
 * is found. The first absent id ends the search with an exception that names that id. All fields
 * are final, so a binding never switches to other views.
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

public final class ActivityShitDetailBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it receives to ConstraintLayout, so a layout with any
   * other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once, from a view that bind has already found under its R.id, so
   * none is null after a successful bind.
   */
  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivTimeCost;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTimeCost;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvFeeling;

  @NonNull
  public final RecyclerView rvShape;

  @NonNull
  public final RecyclerView rvSmell;

  @NonNull
  public final RecyclerView rvWeight;

  @NonNull
  public final CustomTextView tvColor;

  @NonNull
  public final CustomTextView tvFeeling;

  @NonNull
  public final CustomTextView tvGiveUp;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final CustomTextView tvShape;

  @NonNull
  public final CustomTextView tvSmell;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTimeCost;

  @NonNull
  public final CustomTextView tvWeight;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument
   * before calling this.
   */
  private ActivityShitDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBg,
      @NonNull ImageView ivBack, @NonNull ImageView ivBottom, @NonNull ImageView ivTime,
      @NonNull ImageView ivTimeCost, @NonNull LinearLayout llTime, @NonNull LinearLayout llTimeCost,
      @NonNull LinearLayout llTop, @NonNull RecyclerView rvColor, @NonNull RecyclerView rvFeeling,
      @NonNull RecyclerView rvShape, @NonNull RecyclerView rvSmell, @NonNull RecyclerView rvWeight,
      @NonNull CustomTextView tvColor, @NonNull CustomTextView tvFeeling,
      @NonNull CustomTextView tvGiveUp, @NonNull CustomTextView tvSave,
      @NonNull CustomTextView tvShape, @NonNull CustomTextView tvSmell,
      @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTimeCost,
      @NonNull CustomTextView tvWeight) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.ivBack = ivBack;
    this.ivBottom = ivBottom;
    this.ivTime = ivTime;
    this.ivTimeCost = ivTimeCost;
    this.llTime = llTime;
    this.llTimeCost = llTimeCost;
    this.llTop = llTop;
    this.rvColor = rvColor;
    this.rvFeeling = rvFeeling;
    this.rvShape = rvShape;
    this.rvSmell = rvSmell;
    this.rvWeight = rvWeight;
    this.tvColor = tvColor;
    this.tvFeeling = tvFeeling;
    this.tvGiveUp = tvGiveUp;
    this.tvSave = tvSave;
    this.tvShape = tvShape;
    this.tvSmell = tvSmell;
    this.tvTime = tvTime;
    this.tvTimeCost = tvTimeCost;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root gets no parent-derived LayoutParams and is attached nowhere.
   */
  @NonNull
  public static ActivityShitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflate with attach true would return the parent, not
    // the layout root, and bind needs the root; a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_shit_detail, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so a
    // caller that attaches must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its whole subtree, so rootView itself can match one of the
   * ids.
   */
  @NonNull
  public static ActivityShitDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names exactly the view that was missing.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor; reaching the return
    // means all 22 views were found.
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

      id = R.id.iv_time;
      ImageView ivTime = rootView.findViewById(id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.iv_time_cost;
      ImageView ivTimeCost = rootView.findViewById(id);
      if (ivTimeCost == null) {
        break missingId;
      }

      // Looked up as camel-case ids llTime and llTimeCost, while the other ids here use
      // underscores; renaming them in XML must be matched here.
      id = R.id.llTime;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llTimeCost;
      LinearLayout llTimeCost = rootView.findViewById(id);
      if (llTimeCost == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = rootView.findViewById(id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rv_feeling;
      RecyclerView rvFeeling = rootView.findViewById(id);
      if (rvFeeling == null) {
        break missingId;
      }

      id = R.id.rv_shape;
      RecyclerView rvShape = rootView.findViewById(id);
      if (rvShape == null) {
        break missingId;
      }

      id = R.id.rv_smell;
      RecyclerView rvSmell = rootView.findViewById(id);
      if (rvSmell == null) {
        break missingId;
      }

      id = R.id.rv_weight;
      RecyclerView rvWeight = rootView.findViewById(id);
      if (rvWeight == null) {
        break missingId;
      }

      id = R.id.tv_color;
      CustomTextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_feeling;
      CustomTextView tvFeeling = rootView.findViewById(id);
      if (tvFeeling == null) {
        break missingId;
      }

      id = R.id.tv_give_up;
      CustomTextView tvGiveUp = rootView.findViewById(id);
      if (tvGiveUp == null) {
        break missingId;
      }

      id = R.id.tv_save;
      CustomTextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_shape;
      CustomTextView tvShape = rootView.findViewById(id);
      if (tvShape == null) {
        break missingId;
      }

      id = R.id.tv_smell;
      CustomTextView tvSmell = rootView.findViewById(id);
      if (tvSmell == null) {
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

      id = R.id.tv_weight;
      CustomTextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, since many share a type and a
      // swap would still compile.
      return new ActivityShitDetailBinding((ConstraintLayout) rootView, flBg, ivBack, ivBottom,
          ivTime, ivTimeCost, llTime, llTimeCost, llTop, rvColor, rvFeeling, rvShape, rvSmell,
          rvWeight, tvColor, tvFeeling, tvGiveUp, tvSave, tvShape, tvSmell, tvTime, tvTimeCost,
          tvWeight);
    }
    // Example: fl_bg and iv_back present but iv_bottom absent leaves id at R.id.iv_bottom, and
    // getResourceName returns its full package:id/iv_bottom name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a missing view fails at bind time instead of at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
