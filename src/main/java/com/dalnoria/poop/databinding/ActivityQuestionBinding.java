/*
 * Binds the activity_question layout to a typed holder: inflate creates the tree, bind checks that
 * nine ids exist beneath the ConstraintLayout root, and the private constructor stores them. A
 * missing id ends in a NullPointerException naming the first one absent, so a returned instance
 * always has every field set. Both inflate overloads funnel through bind, which makes it the only
 * path that creates instances.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;

/**
 * 提交问题界面;
 */
public final class ActivityQuestionBinding implements ViewBinding {
    /**
     * Cast from the bind argument, so the layout's top element has to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView btnOk;

    @NonNull
    public final LinearLayout content;

    /**
     * etMobile and etText are typed EditText, so the layout must declare EditText, or a subclass,
     * for these ids.
     */
    @NonNull
    public final EditText etMobile;

    @NonNull
    public final EditText etText;

    @NonNull
    public final ImageView ivBack;

    /**
     * ivTop, llBottom and temp are plain View, so any widget type under those ids is accepted.
     */
    @NonNull
    public final View ivTop;

    @NonNull
    public final View llBottom;

    @NonNull
    public final View temp;

    @NonNull
    public final CustomTextView title;

    /**
     * Argument order matches the return statement in bind; all values arrive already checked for
     * null.
     */
    private ActivityQuestionBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView btnOk, @NonNull LinearLayout content,
            @NonNull EditText etMobile, @NonNull EditText etText, @NonNull ImageView ivBack,
            @NonNull View ivTop, @NonNull View llBottom, @NonNull View temp,
            @NonNull CustomTextView title) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.content = content;
        this.etMobile = etMobile;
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
    public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only to size the root's layout params; attachToRoot false keeps the
        // inflated root as the result, and attaching happens in the next step when requested.
        View root = inflater.inflate(R.layout.activity_question, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQuestionBinding bind(@NonNull View rootView) {
        int id;
        // The nine lookups run in order, and the first null exits this block with id left on that
        // view. Example: if etMobile is absent, btn_ok and content resolve, id is set to
        // R.id.etMobile, and the rest are skipped.
        missingId: {
            id = R.id.btn_ok;
            CustomTextView btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.etMobile;
            EditText etMobile = rootView.findViewById(id);
            if (etMobile == null) {
                break missingId;
            }

            id = R.id.etText;
            EditText etText = rootView.findViewById(id);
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

            return new ActivityQuestionBinding((ConstraintLayout) rootView, btnOk, content,
                    etMobile, etText, ivBack, ivTop, llBottom, temp, title);
        }
        // Example message: "Missing required view with ID: com.dalnoria.poop:id/etMobile".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
