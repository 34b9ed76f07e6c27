/*
 * Binds the dialog_confirm layout, a ConstraintLayout root with three CustomTextView children.
 * inflate inflates the layout and calls bind. bind finds the children in a fixed order and throws,
 * naming the first id it cannot find.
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

public final class DialogConfirmBinding implements ViewBinding {
  /**
   * bind casts to ConstraintLayout, so changing the layout's root type breaks binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvNo;

  @NonNull
  public final CustomTextView tvYes;

  private DialogConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView tvNo,
      @NonNull CustomTextView tvYes) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same id name tvContent as in CustomMarkerViewBinding, but lookups only search this tree,
      // so the two layouts do not clash.
      id = R.id.tvContent;
      CustomTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Uses underscore ids tv_no and tv_yes, while DialogDateBinding's same-named fields use tvNo
      // and tvYes; the ids are not interchangeable.
      id = R.id.tv_no;
      CustomTextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      CustomTextView tvYes = rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      // All three views share a type, so the argument order alone decides which field gets which
      // view.
      return new DialogConfirmBinding((ConstraintLayout) rootView, tvContent, tvNo, tvYes);
    }
    // Example: if tv_no is missing, tvContent was found, id is R.id.tv_no, and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
