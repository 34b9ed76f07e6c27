/*
 * Holds typed references into the fragment_statistic_shape layout: a LinearLayout root with a pie
 * chart, a ConstraintLayout container, a RecyclerView and a title TextView. inflate creates the
 * view tree and hands it to bind, which resolves the four children in a fixed order and builds the
 * binding, so callers read the fields instead of calling findViewById.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.dalnoria.poop.R;

public final class FragmentStatisticShapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChart chart;

  @NonNull
  public final ConstraintLayout flContent;

  @NonNull
  public final RecyclerView rvDesc;

  @NonNull
  public final TextView tvChartTitle;

  private FragmentStatisticShapeBinding(@NonNull LinearLayout rootView, @NonNull PieChart chart,
      @NonNull ConstraintLayout flContent, @NonNull RecyclerView rvDesc,
      @NonNull TextView tvChartTitle) {
    this.rootView = rootView;
    this.chart = chart;
    this.flContent = flContent;
    this.rvDesc = rvDesc;
    this.tvChartTitle = tvChartTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_statistic_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticShapeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a break leaves the block, id still names
    // the first view not found. For example, a missing rvDesc stops the search there, and
    // tvChartTitle is never looked up.
    missingId: {
      id = R.id.chart;
      PieChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.flContent;
      ConstraintLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rvDesc;
      RecyclerView rvDesc = rootView.findViewById(id);
      if (rvDesc == null) {
        break missingId;
      }

      id = R.id.tvChartTitle;
      TextView tvChartTitle = rootView.findViewById(id);
      if (tvChartTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout;
      // the children were already cast by the typed assignments above.
      return new FragmentStatisticShapeBinding((LinearLayout) rootView, chart, flContent, rvDesc,
          tvChartTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
