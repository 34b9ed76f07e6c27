/*
 * Binds the fragment_webview layout, a FrameLayout root holding a FrameLayout content container
 * and a ProgressBar. inflate passes the created root to bind, which resolves both ids and returns
 * the binding or throws naming the missing one.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentWebviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.content = content;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the app's own R.id.content, not the platform's android.R.id.content. Here it must
      // be a FrameLayout, although the statistics layout binds the same id as a LinearLayout.
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only if both lookups succeeded, so content and progressBar are non-null. The root
      // cast fails with ClassCastException if the top view is not a FrameLayout.
      return new FragmentWebviewBinding((FrameLayout) rootView, content, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
