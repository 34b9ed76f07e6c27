/*
 * Binds the item_calendar layout: a ConstraintLayout root with one ImageView and three
 * CustomTextView children. Inflation produces the tree, and bind finds the four children by id in
 * the order ivShit, tvCount, tvDay, tvX before building the binding.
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

public final class ItemCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShit;

  @NonNull
  public final CustomTextView tvCount;

  @NonNull
  public final CustomTextView tvDay;

  @NonNull
  public final CustomTextView tvX;

  private ItemCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivShit,
      @NonNull CustomTextView tvCount, @NonNull CustomTextView tvDay,
      @NonNull CustomTextView tvX) {
    this.rootView = rootView;
    this.ivShit = ivShit;
    this.tvCount = tvCount;
    this.tvDay = tvDay;
    this.tvX = tvX;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the parent is still used for the root's layout params. This suits a
   * child that a container adds itself, such as a list item.
   */
  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same local id is reused for all four lookups, and the one last assigned before a break
      // is the one reported.
      id = R.id.ivShit;
      ImageView ivShit = rootView.findViewById(id);
      if (ivShit == null) {
        break missingId;
      }

      id = R.id.tvCount;
      CustomTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDay;
      CustomTextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvX;
      CustomTextView tvX = rootView.findViewById(id);
      if (tvX == null) {
        break missingId;
      }

      // The three CustomTextView arguments are positional, so their order here must follow the
      // constructor's tvCount, tvDay, tvX order. Otherwise the fields would point at the wrong
      // views without any error.
      return new ItemCalendarBinding((ConstraintLayout) rootView, ivShit, tvCount, tvDay, tvX);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
