/*
 * Binds the fragment_statistic_shit_time layout, a LinearLayout root holding a bar chart and a
 * FrameLayout. Inflation feeds bind, which checks both ids and returns the binding or throws with
 * the name of the missing id.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.dalnoria.poop.R;

public final class FragmentStatisticShitTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final FrameLayout flContent;

  private FragmentStatisticShitTimeBinding(@NonNull LinearLayout rootView, @NonNull BarChart chart,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.chart = chart;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticShitTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticShitTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_statistic_shit_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticShitTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart;
      // R.id.chart is an app-wide id and this binding expects a BarChart under it. A different
      // view type at that id in this layout fails here with ClassCastException rather than
      // returning null.
      BarChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      return new FragmentStatisticShitTimeBinding((LinearLayout) rootView, chart, flContent);
    }
    // getResourceName turns the stored int id into its package:type/entry form, so the exception
    // names the view, e.g. one ending in id/flContent when only the chart was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
