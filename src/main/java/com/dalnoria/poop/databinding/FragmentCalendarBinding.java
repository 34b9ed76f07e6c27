/*
 * Binds the fragment_calendar layout, a ConstraintLayout root with eleven child views: two image
 * views, two RecyclerViews, a LinearLayout, three text views and three plain Views. inflate
 * creates the tree and bind resolves every child, so an instance always carries all eleven
 * non-null references. Callers attach adapters and listeners through these fields once the root is
 * in place. Any rename or type change in the layout must be matched here, since bind throws on a
 * missing ID and a mismatched type fails at assignment.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivNext;

  /**
   * llBottom, llContent and temp are typed as plain View, so only View methods are available on
   * them without a cast, whatever class the layout uses.
   */
  @NonNull
  public final View llBottom;

  @NonNull
  public final View llContent;

  /**
   * A LinearLayout here, whereas FragmentSettingBinding binds R.id.llTop as a ConstraintLayout;
   * the type follows each layout separately.
   */
  @NonNull
  public final LinearLayout llTop;

  /**
   * A RecyclerView in this layout, although DialogPolicyBinding binds the same ID as a
   * ConstraintLayout.
   */
  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final View temp;

  @NonNull
  public final CustomTextView tvAdd;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTodayShitCount;

  /**
   * Private; only bind calls it, after checking each argument for null.
   */
  private FragmentCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLast,
      @NonNull ImageView ivNext, @NonNull View llBottom, @NonNull View llContent,
      @NonNull LinearLayout llTop, @NonNull RecyclerView rvCalendar,
      @NonNull RecyclerView rvContent, @NonNull View temp, @NonNull CustomTextView tvAdd,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvTodayShitCount) {
    this.rootView = rootView;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.llTop = llTop;
    this.rvCalendar = rvCalendar;
    this.rvContent = rvContent;
    this.temp = temp;
    this.tvAdd = tvAdd;
    this.tvTitle = tvTitle;
    this.tvTodayShitCount = tvTodayShitCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for cases with no container, such as building the view before a parent
    // exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is a separate step, and attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eleven lookups run in field order, each storing its ID first; for example, if rvContent
    // is missing, six lookups pass, the seventh breaks, and the exception names rvContent rather
    // than any later missing view.
    missingId: {
      id = R.id.ivLast;
      ImageView ivLast = rootView.findViewById(id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.llBottom;
      View llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llContent;
      View llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rvCalendar;
      RecyclerView rvCalendar = rootView.findViewById(id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.temp;
      View temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      CustomTextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTodayShitCount;
      CustomTextView tvTodayShitCount = rootView.findViewById(id);
      if (tvTodayShitCount == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root itself; a child or a view of another class
      // throws ClassCastException here.
      return new FragmentCalendarBinding((ConstraintLayout) rootView, ivLast, ivNext, llBottom,
          llContent, llTop, rvCalendar, rvContent, temp, tvAdd, tvTitle, tvTodayShitCount);
    }
    // id still holds the failed ID because the break skips every later assignment; getResourceName
    // formats it as "package:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
