/*
 * Binds the item_commentview layout, a LinearLayout root with an avatar UrlImageView, an
 * ImageView, a plain View, a LinearLayout at llItemView and a CustomTextView title. inflate builds
 * the tree, and bind looks up the five ids in order. It returns a binding holding them, or throws
 * naming the first id it could not find.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;
import com.jalmetec.common.ui.widget.UrlImageView;

public final class ItemCommentviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UrlImageView ivAvatar;

  @NonNull
  public final ImageView ivEnter;

  /**
   * line is typed as plain View, so any view class at that id satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llItemView;

  @NonNull
  public final CustomTextView title;

  private ItemCommentviewBinding(@NonNull LinearLayout rootView, @NonNull UrlImageView ivAvatar,
      @NonNull ImageView ivEnter, @NonNull View line, @NonNull LinearLayout llItemView,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivEnter = ivEnter;
    this.line = line;
    this.llItemView = llItemView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_commentview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // UrlImageView comes from a separate common library package; the view at ivAvatar must be
      // that class or a subclass for the assignment to succeed.
      UrlImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivEnter;
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // findViewById also checks the root itself, so llItemView resolves even if the id is on the
      // root LinearLayout. In that case the field and getRoot() return the same object.
      id = R.id.llItemView;
      LinearLayout llItemView = rootView.findViewById(id);
      if (llItemView == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemCommentviewBinding((LinearLayout) rootView, ivAvatar, ivEnter, line, llItemView,
          title);
    }
    // For a missing title, for example, every earlier lookup succeeded and the message ends with
    // id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
