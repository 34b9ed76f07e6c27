/*
 * Gives typed access to the main screen: inflate builds activity_main, and bind pulls five
 * LinearLayouts and a NonSlideViewPager out from under the RelativeLayout root. All six lookups
 * must succeed before the private constructor runs, so every public field of a returned instance
 * is non-null. getRoot returns the same RelativeLayout that was passed to bind.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;
import com.jalmetec.common.ui.widget.NonSlideViewPager;

/**
 * 主界面;
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * bind casts the passed view to RelativeLayout, so the layout's top element must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This field and the other four LinearLayout fields are cast on lookup; a layout using an
     * unrelated widget class for these ids fails with ClassCastException in bind.
     */
    @NonNull
    public final LinearLayout rbTabDiary;

    @NonNull
    public final LinearLayout rbTabSetting;

    @NonNull
    public final LinearLayout rbTabStart;

    @NonNull
    public final LinearLayout rbTabStatistic;

    @NonNull
    public final LinearLayout rgMainTab;

    /**
     * Typed as the imported NonSlideViewPager, so the layout must declare that class, or a
     * subclass, for view_pager.
     */
    @NonNull
    public final NonSlideViewPager viewPager;

    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout rbTabDiary,
            @NonNull LinearLayout rbTabSetting, @NonNull LinearLayout rbTabStart,
            @NonNull LinearLayout rbTabStatistic, @NonNull LinearLayout rgMainTab,
            @NonNull NonSlideViewPager viewPager) {
        this.rootView = rootView;
        this.rbTabDiary = rbTabDiary;
        this.rbTabSetting = rbTabSetting;
        this.rbTabStart = rbTabStart;
        this.rbTabStatistic = rbTabStatistic;
        this.rgMainTab = rgMainTab;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for use as an activity's content view: no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching is requested; the parent only shapes layout
        // params, and addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block exits at the first missing id with id still pointing at it; for
        // example, if rg_main_tab is absent, four lookups pass, the fifth sets id to
        // R.id.rg_main_tab and breaks.
        missingId: {
            id = R.id.rb_tab_diary;
            LinearLayout rbTabDiary = rootView.findViewById(id);
            if (rbTabDiary == null) {
                break missingId;
            }

            id = R.id.rb_tab_setting;
            LinearLayout rbTabSetting = rootView.findViewById(id);
            if (rbTabSetting == null) {
                break missingId;
            }

            id = R.id.rb_tab_start;
            LinearLayout rbTabStart = rootView.findViewById(id);
            if (rbTabStart == null) {
                break missingId;
            }

            id = R.id.rb_tab_statistic;
            LinearLayout rbTabStatistic = rootView.findViewById(id);
            if (rbTabStatistic == null) {
                break missingId;
            }

            id = R.id.rg_main_tab;
            LinearLayout rgMainTab = rootView.findViewById(id);
            if (rgMainTab == null) {
                break missingId;
            }

            id = R.id.view_pager;
            NonSlideViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityMainBinding((RelativeLayout) rootView, rbTabDiary, rbTabSetting,
                    rbTabStart, rbTabStatistic, rgMainTab, viewPager);
        }
        // Example message: "Missing required view with ID: com.dalnoria.poop:id/view_pager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
