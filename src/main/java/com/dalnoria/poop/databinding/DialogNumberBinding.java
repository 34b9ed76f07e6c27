/*
 * Binds the dialog_number layout, a FrameLayout root holding a LinearLayout, two NumberPickers and
 * two CustomTextViews. inflate inflates the layout and then calls bind. bind looks up five ids in
 * a fixed order and builds the binding only when all are found. Otherwise it throws, naming the
 * first missing id.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;

public final class DialogNumberBinding implements ViewBinding {
  /**
   * The root type here is FrameLayout, unlike the other dialog bindings, and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout looked up under date_picker, the same id name that DialogDateBinding binds as a
   * DatePicker.
   */
  @NonNull
  public final LinearLayout datePicker;

  @NonNull
  public final NumberPicker npMinute;

  @NonNull
  public final NumberPicker npSeconds;

  @NonNull
  public final CustomTextView tvExit;

  @NonNull
  public final CustomTextView tvFinish;

  private DialogNumberBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout datePicker,
      @NonNull NumberPicker npMinute, @NonNull NumberPicker npSeconds,
      @NonNull CustomTextView tvExit, @NonNull CustomTextView tvFinish) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.npMinute = npMinute;
    this.npSeconds = npSeconds;
    this.tvExit = tvExit;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_picker;
      LinearLayout datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      // npMinute and npSeconds share a type, so swapping np_minute and np_seconds here would
      // compile but bind the wrong pickers.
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

      id = R.id.tv_exit;
      CustomTextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      CustomTextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      // Argument order must follow the constructor, especially for the two NumberPicker and two
      // CustomTextView parameters.
      return new DialogNumberBinding((FrameLayout) rootView, datePicker, npMinute, npSeconds, tvExit,
          tvFinish);
    }
    // Example: if tv_finish alone is absent, the first four lookups succeed, id is R.id.tv_finish,
    // and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
