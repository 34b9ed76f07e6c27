/*
 * Binds the dialog_time_cost layout: a ConstraintLayout root holding a LinearLayout, two
 * NumberPicker widgets and two text views, tvNo and tvYes. inflate builds the view tree and bind
 * resolves all five children in a fixed order, throwing on the first one it cannot find. Instances
 * therefore always hold non-null references, and callers configure the pickers and buttons through
 * these fields after getRoot is shown.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;

public final class DialogTimeCostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.date_picker; the XML uses underscore IDs for this and both pickers, so
   * searching the layout for the field names will not find them.
   */
  @NonNull
  public final LinearLayout datePicker;

  /**
   * Bound as the platform NumberPicker; findViewById's generic return is cast on assignment, so a
   * different widget type under np_minute throws ClassCastException during bind.
   */
  @NonNull
  public final NumberPicker npMinute;

  @NonNull
  public final NumberPicker npSeconds;

  @NonNull
  public final CustomTextView tvNo;

  @NonNull
  public final CustomTextView tvYes;

  private DialogTimeCostBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout datePicker, @NonNull NumberPicker npMinute,
      @NonNull NumberPicker npSeconds, @NonNull CustomTextView tvNo, @NonNull CustomTextView tvYes) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.npMinute = npMinute;
    this.npSeconds = npSeconds;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the inflated root itself; if the inflater
    // attached it, the returned view would be the parent instead and the root cast would fail.
    View root = inflater.inflate(R.layout.dialog_time_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeCostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is date_picker, np_minute, np_seconds, tvNo, tvYes; when several are absent,
    // the earliest one in this order is the one reported.
    missingId: {
      id = R.id.date_picker;
      LinearLayout datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.np_minute;
      NumberPicker npMinute = rootView.findViewById(id);
      if (npMinute == null) {
        break missingId;
      }

      id = R.id.np_seconds;
      NumberPicker npSeconds = rootView.findViewById(id);
      if (npSeconds == null) {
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

      // The cast needs a ConstraintLayout root; any other root type fails here after all five
      // children resolved.
      return new DialogTimeCostBinding((ConstraintLayout) rootView, datePicker, npMinute, npSeconds,
          tvNo, tvYes);
    }
    // Reached only by a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
