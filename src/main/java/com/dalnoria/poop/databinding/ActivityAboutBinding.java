/*
 * Binds the about screen's inflated layout to typed fields. Either inflate overload builds the
 * tree from activity_about and hands its root to bind, which looks up seven child views by id and
 * stores them with the root in a holder of final fields. Because bind checks the whole tree at
 * creation, a layout missing any listed id fails immediately rather than at first use.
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

import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;

/**
 * 关于界面;
 */
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot; bind casts the passed root to
     * ConstraintLayout, so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView etText;

    @NonNull
    public final ImageView ivBack;

    /**
     * Typed as plain View, so any widget with this id satisfies bind; the same holds for llBottom
     * and temp.
     */
    @NonNull
    public final View ivTop;

    @NonNull
    public final View llBottom;

    @NonNull
    public final View temp;

    @NonNull
    public final CustomTextView title;

    private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout content,
            @NonNull TextView etText, @NonNull ImageView ivBack, @NonNull View ivTop,
            @NonNull View llBottom, @NonNull View temp, @NonNull CustomTextView title) {
        this.rootView = rootView;
        this.content = content;
        this.etText = etText;
        this.ivBack = ivBack;
        this.ivTop = ivTop;
        this.llBottom = llBottom;
        this.temp = temp;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Standalone form: with no parent the inflater has nothing to build the root's layout
        // params from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches manually afterwards, so bind
        // receives the inflated view itself rather than the parent; passing parent still lets the
        // inflater build matching layout params.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so when a view is missing the break leaves id
        // naming exactly that view; lookups run in a fixed order and the first absent one is the
        // one reported.
        missingId: {
            id = R.id.content;
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.et_text;
            TextView etText = rootView.findViewById(id);
            if (etText == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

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

            return new ActivityAboutBinding((ConstraintLayout) rootView, content, etText, ivBack,
                    ivTop, llBottom, temp, title);
        }
        // The message names the view as package:type/entry, e.g. "com.dalnoria.poop:id/content".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
