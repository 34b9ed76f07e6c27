/*
 * Binds the nine children of the item_shit_list layout to public typed fields: a nested
 * ConstraintLayout, four ImageViews and four CustomTextViews under a ConstraintLayout root. Both
 * inflate overloads inflate the layout and pass the result to bind. bind resolves each id in a
 * fixed order and builds the holder only when every lookup succeeds. Otherwise it throws with the
 * resource name of the first id that was not found.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;

public final class ItemShitListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout found by id inside the root; getRoot returns the outer layout, not
   * this one.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final CustomTextView tvNoShit;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTimeCost;

  @NonNull
  public final CustomTextView tvUnit;

  private ItemShitListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivDelete, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull ImageView ivIcon3, @NonNull CustomTextView tvNoShit,
      @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTimeCost,
      @NonNull CustomTextView tvUnit) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivDelete = ivDelete;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.tvNoShit = tvNoShit;
    this.tvTime = tvTime;
    this.tvTimeCost = tvTimeCost;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShitListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no container to be resolved
    // against, so the caller must supply layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives correct layout params while returning the layout
    // root itself; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_shit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShitListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the earliest one in this
      // sequence is reported.
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivIcon1;
      ImageView ivIcon1 = rootView.findViewById(id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.ivIcon2;
      ImageView ivIcon2 = rootView.findViewById(id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.ivIcon3;
      ImageView ivIcon3 = rootView.findViewById(id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.tvNoShit;
      CustomTextView tvNoShit = rootView.findViewById(id);
      if (tvNoShit == null) {
        break missingId;
      }

      id = R.id.tvTime;
      CustomTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeCost;
      CustomTextView tvTimeCost = rootView.findViewById(id);
      if (tvTimeCost == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      CustomTextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; the three ImageViews
      // and four CustomTextViews share types, so a swap would compile and silently bind the wrong
      // view to a field.
      return new ItemShitListBinding((ConstraintLayout) rootView, clContent, ivDelete, ivIcon1,
          ivIcon2, ivIcon3, tvNoShit, tvTime, tvTimeCost, tvUnit);
    }
    // For example, if every lookup through tvTime succeeds but tvTimeCost fails, id holds
    // R.id.tvTimeCost and the message ends with its package:id/tvTimeCost name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
