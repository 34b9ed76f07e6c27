/*
 * Holds typed references to the views of the activity_no_shit layout so callers reach them without
 * repeated lookups. The inflate overloads build the view tree from that layout, optionally add it
 * to a parent, and then hand the root to bind. bind looks up each of the ten required children by
 * id and builds the binding only when every lookup succeeds. The root passed to bind must be a
 * ConstraintLayout, and getRoot returns that same view.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;

public final class ActivityNoShitBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot so callers can attach or display the
   * whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView aniNoshit;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView ivBottom;

  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView tvShittime;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTip;

  private ActivityNoShitBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView aniNoshit, @NonNull CustomTextView btnOk,
      @NonNull ConstraintLayout content, @NonNull TextView ivBottom, @NonNull TextView line,
      @NonNull LinearLayout llTop, @NonNull CustomTextView title,
      @NonNull CustomTextView tvShittime, @NonNull CustomTextView tvTime,
      @NonNull CustomTextView tvTip) {
    this.rootView = rootView;
    this.aniNoshit = aniNoshit;
    this.btnOk = btnOk;
    this.content = content;
    this.ivBottom = ivBottom;
    this.line = line;
    this.llTop = llTop;
    this.title = title;
    this.tvShittime = tvShittime;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoShitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the view comes back detached, and the layout params of the XML
    // root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoShitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that inflate returns the layout root rather than the
    // parent; the root is then added by hand when requested. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_no_shit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoShitBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block, skips the constructor and falls through to the
    // throw, with id still holding the failing lookup's id; for example, if btn_ok is absent, id
    // equals R.id.btn_ok when the throw runs.
    missingId: {
      id = R.id.ani_noshit;
      SimpleDraweeView aniNoshit = rootView.findViewById(id);
      if (aniNoshit == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CustomTextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      TextView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_shittime;
      CustomTextView tvShittime = rootView.findViewById(id);
      if (tvShittime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      CustomTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // This cast runs only after every lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException here instead.
      return new ActivityNoShitBinding((ConstraintLayout) rootView, aniNoshit, btnOk, content,
          ivBottom, line, llTop, title, tvShittime, tvTime, tvTip);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
