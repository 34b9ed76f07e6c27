/*
 * Binds the item_shit_text_child layout, a FrameLayout root holding an ImageView and a
 * CustomTextView, to typed public fields. Inflate loads the layout and delegates to bind. bind
 * looks up iv_selected and then text_view and constructs the holder only when both are present.
 * Otherwise it throws a NullPointerException naming the first id it failed to find.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;

public final class ItemShitTextChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final CustomTextView textView;

  private ItemShitTextChildBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSelected,
      @NonNull CustomTextView textView) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShitTextChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShitTextChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attach false applies its layout params yet returns the
    // layout root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_shit_text_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShitTextChildBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.text_view;
      CustomTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Requires the bound view to be a FrameLayout for the cast to succeed.
      return new ItemShitTextChildBinding((FrameLayout) rootView, ivSelected, textView);
    }
    // When iv_selected is found but text_view is not, id equals R.id.text_view at this point, so
    // its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
