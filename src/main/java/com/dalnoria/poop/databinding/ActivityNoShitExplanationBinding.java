/*
 * Wraps the no-shit explanation layout in a typed holder with twelve child views under a
 * ConstraintLayout root. inflate creates the tree from activity_no_shit_explanation and always
 * routes it through bind, which resolves ids in a fixed sequence, stops at the first absent one
 * and throws with its resource name. On success the private constructor stores the root and all
 * twelve views in final fields, which callers then read without further checks.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;

/**
 * 无便便说明界面。
 */
public final class ActivityNoShitExplanationBinding implements ViewBinding {
    /**
     * bind casts the incoming view to ConstraintLayout, and getRoot hands back that same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * SimpleDraweeView is Fresco's image view, so the layout must use that class for ani_noshit.
     */
    @NonNull
    public final SimpleDraweeView aniNoshit;

    @NonNull
    public final CustomTextView btnOk;

    /**
     * A second ConstraintLayout distinct from the root; bind finds it as a descendant by
     * R.id.content.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView line;

    /**
     * llBottom and temp are plain View, so any widget under those ids passes bind.
     */
    @NonNull
    public final View llBottom;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final View temp;

    @NonNull
    public final CustomTextView title;

    @NonNull
    public final CustomTextView tvShittime;

    @NonNull
    public final CustomTextView tvTime;

    @NonNull
    public final CustomTextView tvTip;

    /**
     * Takes thirteen parameters in the order bind passes them, so changing this order means
     * matching the call in bind.
     */
    private ActivityNoShitExplanationBinding(@NonNull ConstraintLayout rootView,
            @NonNull SimpleDraweeView aniNoshit, @NonNull CustomTextView btnOk,
            @NonNull ConstraintLayout content, @NonNull ImageView ivBack, @NonNull TextView line,
            @NonNull View llBottom, @NonNull LinearLayout llTop, @NonNull View temp,
            @NonNull CustomTextView title, @NonNull CustomTextView tvShittime,
            @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTip) {
        this.rootView = rootView;
        this.aniNoshit = aniNoshit;
        this.btnOk = btnOk;
        this.content = content;
        this.ivBack = ivBack;
        this.line = line;
        this.llBottom = llBottom;
        this.llTop = llTop;
        this.temp = temp;
        this.title = title;
        this.tvShittime = tvShittime;
        this.tvTime = tvTime;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoShitExplanationBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoShitExplanationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, which bind needs
        // to cast; the optional addView below attaches it.
        View root = inflater.inflate(R.layout.activity_no_shit_explanation, parent, false);
        // A true flag with a null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoShitExplanationBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before the lookup, so the throw after the block reports the
        // right view. Example: with tv_shittime missing, nine lookups succeed, id becomes
        // R.id.tv_shittime, and the break skips the remaining two lookups and the constructor.
        missingId: {
            id = R.id.ani_noshit;
            // findViewById's generic result is cast on assignment, so a view of the wrong class
            // under this id throws ClassCastException rather than breaking out.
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

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.line;
            TextView line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.llBottom;
            View llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_top;
            LinearLayout llTop = rootView.findViewById(id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.temp;
            View temp = rootView.findViewById(id);
            if (temp == null) {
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

            return new ActivityNoShitExplanationBinding((ConstraintLayout) rootView, aniNoshit,
                    btnOk, content, ivBack, line, llBottom, llTop, temp, title, tvShittime, tvTime,
                    tvTip);
        }
        // Example message: "Missing required view with ID: com.dalnoria.poop:id/tv_tip".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
