/*
 * Binds the buy-vip layout: inflate produces the tree from activity_buy_vip and passes its
 * FrameLayout root to bind, which resolves ten child views by id and stores them in public final
 * fields. The binding holds nothing beyond these references, so each instance is tied to one
 * inflated tree; inflating again yields a fresh instance with new views. A missing id surfaces at
 * once as a NullPointerException carrying the resource name.
 */
package com.dalnoria.poop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoria.poop.R;
import com.dalnoria.poop.ui.widget.CustomTextView;

/**
 * 购买vip界面;
 */
public final class ActivityBuyVipBinding implements ViewBinding {
    /**
     * Returned by getRoot; typed FrameLayout because bind casts the root to it.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared as plain View, so the layout can use any widget type for this id.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llAli;

    @NonNull
    public final LinearLayout llPay;

    @NonNull
    public final LinearLayout llVipPrivilege;

    @NonNull
    public final LinearLayout llWechat;

    @NonNull
    public final CustomTextView tvContent;

    @NonNull
    public final CustomTextView tvPay;

    /**
     * Plain TextView rather than CustomTextView, so only TextView methods are available here
     * without a cast.
     */
    @NonNull
    public final TextView tvVipDesc;

    @NonNull
    public final CustomTextView tvVipPrivilege;

    /**
     * Private: instances come only from bind, which has already checked every argument against
     * null.
     */
    private ActivityBuyVipBinding(@NonNull FrameLayout rootView, @NonNull View divider,
            @NonNull ImageView ivClose, @NonNull LinearLayout llAli, @NonNull LinearLayout llPay,
            @NonNull LinearLayout llVipPrivilege, @NonNull LinearLayout llWechat,
            @NonNull CustomTextView tvContent, @NonNull CustomTextView tvPay,
            @NonNull TextView tvVipDesc, @NonNull CustomTextView tvVipPrivilege) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivClose = ivClose;
        this.llAli = llAli;
        this.llPay = llPay;
        this.llVipPrivilege = llVipPrivilege;
        this.llWechat = llWechat;
        this.tvContent = tvContent;
        this.tvPay = tvPay;
        this.tvVipDesc = tvVipDesc;
        this.tvVipPrivilege = tvVipPrivilege;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuyVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false regardless of the flag; the manual addView below keeps the
        // returned root equal to the inflated view.
        View root = inflater.inflate(R.layout.activity_buy_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBuyVipBinding bind(@NonNull View rootView) {
        int id;
        // Ten lookups run in declaration order; a break carries control past the constructor with
        // id set to the view not found, e.g. a missing llWechat leaves id at R.id.llWechat after
        // five successful lookups.
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llAli;
            // findViewById searches the root and its descendants, and its result is cast to
            // LinearLayout on assignment, so a different widget type under this id throws
            // ClassCastException instead of breaking.
            LinearLayout llAli = rootView.findViewById(id);
            if (llAli == null) {
                break missingId;
            }

            id = R.id.llPay;
            LinearLayout llPay = rootView.findViewById(id);
            if (llPay == null) {
                break missingId;
            }

            id = R.id.llVipPrivilege;
            LinearLayout llVipPrivilege = rootView.findViewById(id);
            if (llVipPrivilege == null) {
                break missingId;
            }

            id = R.id.llWechat;
            LinearLayout llWechat = rootView.findViewById(id);
            if (llWechat == null) {
                break missingId;
            }

            id = R.id.tvContent;
            CustomTextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvPay;
            CustomTextView tvPay = rootView.findViewById(id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tvVipDesc;
            TextView tvVipDesc = rootView.findViewById(id);
            if (tvVipDesc == null) {
                break missingId;
            }

            id = R.id.tvVipPrivilege;
            CustomTextView tvVipPrivilege = rootView.findViewById(id);
            if (tvVipPrivilege == null) {
                break missingId;
            }

            return new ActivityBuyVipBinding((FrameLayout) rootView, divider, ivClose, llAli, llPay,
                    llVipPrivilege, llWechat, tvContent, tvPay, tvVipDesc, tvVipPrivilege);
        }
        // Example message: "Missing required view with ID: com.dalnoria.poop:id/llAli".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
