/*
 * Wraps the item_pie_label layout, a ConstraintLayout root holding a CardView, a plain View and a
 * TextView, in an object with one typed field per child. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks the children up by id and either builds the holder through
 * the private constructor or throws, naming the first id it could not find.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;

public final class ItemPieLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View ivColor;

  @NonNull
  public final TextView tvName;

  private ItemPieLabelBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull View ivColor, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivColor = ivColor;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPieLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPieLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, but the view is
    // not attached, so inflate returns the layout root rather than the parent; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_pie_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPieLabelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivColor;
      View ivColor = rootView.findViewById(id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs the bound view to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ItemPieLabelBinding((ConstraintLayout) rootView, cardView, ivColor, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
