/*
 * Binds the dialog_date layout, a ConstraintLayout root holding a DatePicker, a FrameLayout, a
 * TimePicker and two CustomTextViews. inflate inflates the layout and passes the root to bind.
 * bind resolves the five ids in order, creates the binding only when all of them resolve, and
 * throws on the first one missing.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;

public final class DialogDateBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout or the cast in bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final FrameLayout flTime;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final CustomTextView tvNo;

  @NonNull
  public final CustomTextView tvYes;

  private DialogDateBinding(@NonNull ConstraintLayout rootView, @NonNull DatePicker datePicker,
      @NonNull FrameLayout flTime, @NonNull TimePicker timePicker, @NonNull CustomTextView tvNo,
      @NonNull CustomTextView tvYes) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.flTime = flTime;
    this.timePicker = timePicker;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and attaching is done below, so the returned binding always wraps the
    // layout root.
    View root = inflater.inflate(R.layout.dialog_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // date_picker is bound as a DatePicker here, while DialogNumberBinding binds the same id
      // name as a LinearLayout; each lookup stays within its own tree.
      id = R.id.date_picker;
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      // This layout mixes id styles: flTime, tvNo and tvYes are camel case, while date_picker and
      // time_picker use underscores.
      id = R.id.flTime;
      FrameLayout flTime = rootView.findViewById(id);
      if (flTime == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = rootView.findViewById(id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tvNo;
      CustomTextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvYes;
      CustomTextView tvYes = rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      // DatePicker, FrameLayout and TimePicker arguments have distinct types, but tvNo and tvYes
      // share one, so their order matters.
      return new DialogDateBinding((ConstraintLayout) rootView, datePicker, flTime, timePicker,
          tvNo, tvYes);
    }
    // Example: a missing time_picker leaves id at R.id.time_picker after date_picker and flTime
    // were found, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
