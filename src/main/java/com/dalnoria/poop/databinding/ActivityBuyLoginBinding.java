/*
 * Turns the buy-login layout into a typed holder for its FrameLayout root and five child views.
 * Inflation goes through inflate, which always hands the new tree to bind; bind resolves every id
 * in order and either builds the holder or throws, naming the first id it could not find.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;

/**
 * 购买登录界面;
 */
public final class ActivityBuyLoginBinding implements ViewBinding {
    /**
     * bind casts the root to FrameLayout, so any other top-level element in activity_buy_login
     * makes bind throw ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgBtn1;

    @NonNull
    public final ImageView ivClose;

    /**
     * Also a FrameLayout, but a separate descendant found by id, not the root.
     */
    @NonNull
    public final FrameLayout llLogin;

    @NonNull
    public final CustomTextView tvBtn1;

    @NonNull
    public final CustomTextView tvTips;

    private ActivityBuyLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBtn1,
            @NonNull ImageView ivClose, @NonNull FrameLayout llLogin, @NonNull CustomTextView tvBtn1,
            @NonNull CustomTextView tvTips) {
        this.rootView = rootView;
        this.imgBtn1 = imgBtn1;
        this.ivClose = ivClose;
        this.llLogin = llLogin;
        this.tvBtn1 = tvBtn1;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBuyLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuyLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done below so bind always receives
        // the inflated root, not the parent.
        View root = inflater.inflate(R.layout.activity_buy_login, parent, false);
        // A true flag with a null parent fails on addView, so callers that attach must pass a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBuyLoginBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the constructor and falls through to the throw,
        // with id still holding the failed lookup. Example: if tv_btn1 is absent, the first three
        // lookups succeed, id is set to R.id.tv_btn1, and the message names that id.
        missingId: {
            id = R.id.img_btn1;
            ImageView imgBtn1 = rootView.findViewById(id);
            if (imgBtn1 == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llLogin;
            FrameLayout llLogin = rootView.findViewById(id);
            if (llLogin == null) {
                break missingId;
            }

            id = R.id.tv_btn1;
            CustomTextView tvBtn1 = rootView.findViewById(id);
            if (tvBtn1 == null) {
                break missingId;
            }

            id = R.id.tvTips;
            CustomTextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            return new ActivityBuyLoginBinding((FrameLayout) rootView, imgBtn1, ivClose, llLogin,
                    tvBtn1, tvTips);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
