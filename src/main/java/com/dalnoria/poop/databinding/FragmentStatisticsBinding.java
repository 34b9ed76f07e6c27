/*
 * Gives typed access to the 28 child views of the fragment_statistics layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and pass its root to bind, which looks up
 * every id in a fixed order and stops at the first one absent. Only when all 28 are found does
 * bind call the private constructor, so every field of a returned binding is non-null. The fields
 * are final and the binding keeps no other state, so it is just a set of references into one view
 * tree.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;

public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * The ConstraintLayout returned by getRoot; it is the same object passed to bind, cast to this
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUnlock;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout flColor;

  /**
   * Declared as a LinearLayout, so the view at flContent1 in the layout must be one or bind fails
   * with a cast error.
   */
  @NonNull
  public final LinearLayout flContent1;

  @NonNull
  public final FrameLayout flFeel;

  @NonNull
  public final FrameLayout flNoPee;

  @NonNull
  public final FrameLayout flShape;

  @NonNull
  public final FrameLayout flSmell;

  @NonNull
  public final FrameLayout flTime;

  @NonNull
  public final FrameLayout flWeight;

  @NonNull
  public final ImageView ivLock;

  /**
   * ivTop, llBottom and temp are typed as plain View, so the layout may use any view class at
   * those ids without breaking bind.
   */
  @NonNull
  public final View ivTop;

  @NonNull
  public final View llBottom;

  @NonNull
  public final LinearLayout llStatistics;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View temp;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvLock1;

  @NonNull
  public final TextView tvLock2;

  @NonNull
  public final TextView tvMaxIntervalTime;

  @NonNull
  public final TextView tvMinIntervalTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatisticsDesc;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  /**
   * Arguments are positional and many share the TextView type. Any change to the field list must
   * keep this parameter order and the call in bind in step; a swap would compile and bind the
   * wrong views.
   */
  private FragmentStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUnlock, @NonNull LinearLayout content,
      @NonNull FrameLayout flColor, @NonNull LinearLayout flContent1, @NonNull FrameLayout flFeel,
      @NonNull FrameLayout flNoPee, @NonNull FrameLayout flShape, @NonNull FrameLayout flSmell,
      @NonNull FrameLayout flTime, @NonNull FrameLayout flWeight, @NonNull ImageView ivLock,
      @NonNull View ivTop, @NonNull View llBottom, @NonNull LinearLayout llStatistics,
      @NonNull NestedScrollView scrollView, @NonNull View temp, @NonNull CustomTextView title,
      @NonNull TextView tvEndTime, @NonNull TextView tvLock, @NonNull TextView tvLock1,
      @NonNull TextView tvLock2, @NonNull TextView tvMaxIntervalTime,
      @NonNull TextView tvMinIntervalTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvStatisticsDesc, @NonNull TextView tvTime1, @NonNull TextView tvTime2,
      @NonNull TextView tvTime3) {
    this.rootView = rootView;
    this.clUnlock = clUnlock;
    this.content = content;
    this.flColor = flColor;
    this.flContent1 = flContent1;
    this.flFeel = flFeel;
    this.flNoPee = flNoPee;
    this.flShape = flShape;
    this.flSmell = flSmell;
    this.flTime = flTime;
    this.flWeight = flWeight;
    this.ivLock = ivLock;
    this.ivTop = ivTop;
    this.llBottom = llBottom;
    this.llStatistics = llStatistics;
    this.scrollView = scrollView;
    this.temp = temp;
    this.title = title;
    this.tvEndTime = tvEndTime;
    this.tvLock = tvLock;
    this.tvLock1 = tvLock1;
    this.tvLock2 = tvLock2;
    this.tvMaxIntervalTime = tvMaxIntervalTime;
    this.tvMinIntervalTime = tvMinIntervalTime;
    this.tvStartTime = tvStartTime;
    this.tvStatisticsDesc = tvStatisticsDesc;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView below matches attaching during inflation,
    // but the view kept here is the inflated root rather than the parent. attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with a single
    // break. Since id is set before each lookup, it holds the id of the view that was null.
    missingId: {
      id = R.id.clUnlock;
      ConstraintLayout clUnlock = rootView.findViewById(id);
      if (clUnlock == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.flColor;
      FrameLayout flColor = rootView.findViewById(id);
      if (flColor == null) {
        break missingId;
      }

      id = R.id.flContent1;
      LinearLayout flContent1 = rootView.findViewById(id);
      if (flContent1 == null) {
        break missingId;
      }

      id = R.id.flFeel;
      FrameLayout flFeel = rootView.findViewById(id);
      if (flFeel == null) {
        break missingId;
      }

      id = R.id.flNoPee;
      FrameLayout flNoPee = rootView.findViewById(id);
      if (flNoPee == null) {
        break missingId;
      }

      id = R.id.flShape;
      FrameLayout flShape = rootView.findViewById(id);
      if (flShape == null) {
        break missingId;
      }

      id = R.id.flSmell;
      FrameLayout flSmell = rootView.findViewById(id);
      if (flSmell == null) {
        break missingId;
      }

      id = R.id.flTime;
      FrameLayout flTime = rootView.findViewById(id);
      if (flTime == null) {
        break missingId;
      }

      id = R.id.flWeight;
      FrameLayout flWeight = rootView.findViewById(id);
      if (flWeight == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      // The lookup uses the resource id iv_top, which differs in form from the field name ivTop.
      id = R.id.iv_top;
      View ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.llBottom;
      View llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llStatistics;
      LinearLayout llStatistics = rootView.findViewById(id);
      if (llStatistics == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.temp;
      View temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      // title must be the app's CustomTextView, not a plain TextView, because the result is
      // assigned to that type.
      id = R.id.title;
      CustomTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvLock;
      TextView tvLock = rootView.findViewById(id);
      if (tvLock == null) {
        break missingId;
      }

      // Example of the order rule: if tvLock1 is absent, the block is left here with id equal to
      // R.id.tvLock1. tvLock2 through tvTime3 are never looked up, so only that first missing name
      // appears in the exception.
      id = R.id.tvLock1;
      TextView tvLock1 = rootView.findViewById(id);
      if (tvLock1 == null) {
        break missingId;
      }

      id = R.id.tvLock2;
      TextView tvLock2 = rootView.findViewById(id);
      if (tvLock2 == null) {
        break missingId;
      }

      id = R.id.tvMaxIntervalTime;
      TextView tvMaxIntervalTime = rootView.findViewById(id);
      if (tvMaxIntervalTime == null) {
        break missingId;
      }

      id = R.id.tvMinIntervalTime;
      TextView tvMinIntervalTime = rootView.findViewById(id);
      if (tvMinIntervalTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvStatisticsDesc;
      TextView tvStatisticsDesc = rootView.findViewById(id);
      if (tvStatisticsDesc == null) {
        break missingId;
      }

      id = R.id.tvTime1;
      TextView tvTime1 = rootView.findViewById(id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tvTime2;
      TextView tvTime2 = rootView.findViewById(id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tvTime3;
      TextView tvTime3 = rootView.findViewById(id);
      if (tvTime3 == null) {
        break missingId;
      }

      // The root cast comes last, after all children are found, so a layout whose top view is not
      // a ConstraintLayout fails with ClassCastException only when every id is present.
      return new FragmentStatisticsBinding((ConstraintLayout) rootView, clUnlock, content, flColor,
          flContent1, flFeel, flNoPee, flShape, flSmell, flTime, flWeight, ivLock, ivTop, llBottom,
          llStatistics, scrollView, temp, title, tvEndTime, tvLock, tvLock1, tvLock2,
          tvMaxIntervalTime, tvMinIntervalTime, tvStartTime, tvStatisticsDesc, tvTime1, tvTime2,
          tvTime3);
    }
    // Reached only through a break. getResourceName converts the int id to its package:type/entry
    // name, and the failure is reported as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
