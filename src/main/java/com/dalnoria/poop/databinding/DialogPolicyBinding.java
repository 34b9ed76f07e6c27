/*
 * Inflates or wraps the dialog_policy layout and keeps typed references to its root
 * ConstraintLayout and its five child views, so callers read fields instead of repeating lookups.
 * Both inflate overloads end in bind, which resolves every child by ID once and throws if any is
 * absent. As a result an instance only exists when all six references are non-null. Callers show
 * getRoot and then read the public fields.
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

public final class DialogPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ConstraintLayout in this layout, while the same R.id.rvCalendar is bound as a
   * RecyclerView in FragmentCalendarBinding; IDs are shared across layouts, so the type here comes
   * only from this layout.
   */
  @NonNull
  public final ConstraintLayout rvCalendar;

  @NonNull
  public final CustomTextView tvAgree;

  @NonNull
  public final CustomTextView tvContent;

  @NonNull
  public final CustomTextView tvReject;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and it passes references it has already
   * null-checked.
   */
  private DialogPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rvCalendar, @NonNull CustomTextView tvAgree,
      @NonNull CustomTextView tvContent, @NonNull CustomTextView tvReject,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.rvCalendar = rvCalendar;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvReject = tvReject;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching is
    // done separately below, and with attachToParent true and a null parent the addView call
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes its ID into id before searching, so a break leaves id naming the first
    // missing view; for example, if only tvReject is absent, three lookups succeed, the fourth
    // breaks, and the message ends in "id/tvReject".
    missingId: {
      id = R.id.rvCalendar;
      ConstraintLayout rvCalendar = rootView.findViewById(id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      CustomTextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvContent;
      CustomTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvReject;
      CustomTextView tvReject = rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be the ConstraintLayout root itself, otherwise
      // ClassCastException is thrown after all lookups succeed.
      return new DialogPolicyBinding((ConstraintLayout) rootView, rvCalendar, tvAgree, tvContent,
          tvReject, tvTitle);
    }
    // The label and this String share a name legally because Java keeps labels in a separate
    // namespace; getResourceName turns the integer into a "package:id/name" string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
