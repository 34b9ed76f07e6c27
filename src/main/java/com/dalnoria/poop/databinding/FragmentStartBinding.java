/*
 * Binds the fragment_start layout, which has a RelativeLayout root and fourteen children: a
 * ConstraintLayout, a SimpleDraweeView, six image views and six text views. Both inflate overloads
 * feed the inflated root to bind, which resolves each child by ID in a fixed order and throws
 * naming the first missing one. Instances therefore always hold fourteen non-null references, and
 * callers set images, text and listeners through them after the root is shown. A change to the
 * layout's IDs or view classes must be mirrored in the field types and lookups here.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;

/**
 * The root is a RelativeLayout, unlike the ConstraintLayout roots of the other bindings shown, so
 * getRoot returns that type.
 */
public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clVip;

  /**
   * Typed as SimpleDraweeView, so callers can use its image-loading API directly; the layout must
   * declare that class under R.id.drawview or the assignment in bind fails.
   */
  @NonNull
  public final SimpleDraweeView drawview;

  /**
   * imgBtn1, imgBtn2, imgStartshit, imgTime and imgWords come from underscore IDs (img_btn1 and so
   * on), as do tvBtn1, tvBtn2, tvStartshit, tvTime and tvTip.
   */
  @NonNull
  public final ImageView imgBtn1;

  @NonNull
  public final ImageView imgBtn2;

  @NonNull
  public final ImageView imgStartshit;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final ImageView imgWords;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final CustomTextView tvBtn1;

  @NonNull
  public final CustomTextView tvBtn2;

  /**
   * The only plain TextView among the text fields; the rest are CustomTextView.
   */
  @NonNull
  public final TextView tvBuyVipTodayDesc;

  @NonNull
  public final CustomTextView tvStartshit;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTip;

  /**
   * Private; only bind constructs instances, after checking all fourteen references.
   */
  private FragmentStartBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clVip, @NonNull SimpleDraweeView drawview,
      @NonNull ImageView imgBtn1, @NonNull ImageView imgBtn2, @NonNull ImageView imgStartshit,
      @NonNull ImageView imgTime, @NonNull ImageView imgWords, @NonNull ImageView ivVip,
      @NonNull CustomTextView tvBtn1, @NonNull CustomTextView tvBtn2,
      @NonNull TextView tvBuyVipTodayDesc, @NonNull CustomTextView tvStartshit,
      @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTip) {
    this.rootView = rootView;
    this.clVip = clVip;
    this.drawview = drawview;
    this.imgBtn1 = imgBtn1;
    this.imgBtn2 = imgBtn2;
    this.imgStartshit = imgStartshit;
    this.imgTime = imgTime;
    this.imgWords = imgWords;
    this.ivVip = ivVip;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
    this.tvBuyVipTodayDesc = tvBuyVipTodayDesc;
    this.tvStartshit = tvStartshit;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the RelativeLayout root rather than the parent;
    // adding to the parent happens next and requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fourteen lookups run in field order, each assigning id first; for example, if ivVip and
    // tv_tip are both absent, seven lookups pass, ivVip breaks the block, and tv_tip is never
    // searched.
    missingId: {
      id = R.id.clVip;
      ConstraintLayout clVip = rootView.findViewById(id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.drawview;
      SimpleDraweeView drawview = rootView.findViewById(id);
      if (drawview == null) {
        break missingId;
      }

      id = R.id.img_btn1;
      ImageView imgBtn1 = rootView.findViewById(id);
      if (imgBtn1 == null) {
        break missingId;
      }

      id = R.id.img_btn2;
      ImageView imgBtn2 = rootView.findViewById(id);
      if (imgBtn2 == null) {
        break missingId;
      }

      id = R.id.img_startshit;
      ImageView imgStartshit = rootView.findViewById(id);
      if (imgStartshit == null) {
        break missingId;
      }

      id = R.id.img_time;
      ImageView imgTime = rootView.findViewById(id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.img_words;
      ImageView imgWords = rootView.findViewById(id);
      if (imgWords == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_btn1;
      CustomTextView tvBtn1 = rootView.findViewById(id);
      if (tvBtn1 == null) {
        break missingId;
      }

      id = R.id.tv_btn2;
      CustomTextView tvBtn2 = rootView.findViewById(id);
      if (tvBtn2 == null) {
        break missingId;
      }

      // This ID uses camel case while its neighbours use underscores, so field names are not a
      // reliable guide to the XML IDs.
      id = R.id.tvBuyVipTodayDesc;
      TextView tvBuyVipTodayDesc = rootView.findViewById(id);
      if (tvBuyVipTodayDesc == null) {
        break missingId;
      }

      id = R.id.tv_startshit;
      CustomTextView tvStartshit = rootView.findViewById(id);
      if (tvStartshit == null) {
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

      // The cast needs the RelativeLayout root itself; passing any other view throws
      // ClassCastException after all children resolved.
      return new FragmentStartBinding((RelativeLayout) rootView, clVip, drawview, imgBtn1, imgBtn2,
          imgStartshit, imgTime, imgWords, ivVip, tvBtn1, tvBtn2, tvBuyVipTodayDesc, tvStartshit,
          tvTime, tvTip);
    }
    // id still holds the ID that failed because the break skips all later assignments;
    // getResourceName gives a "package:id/name" string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
