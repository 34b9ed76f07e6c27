/*
 * A reusable two-button confirm dialog. The message and both button labels come from the fragment
 * arguments, and a button whose label is empty is hidden. Each button dismisses the dialog first
 * and then calls its matching method on the optional callback.
 */
package com.dalnoria.poop.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jiajia.mvp.base.BasePresenter;
import com.dalnoria.poop.databinding.DialogConfirmBinding;
import com.jalmetec.common.base.BaseDialogFragment;

public class ConfirmDialogFragment extends BaseDialogFragment<BasePresenter, DialogConfirmBinding> {

    public interface OnDialogCallback {
        void onYes();

        void onNo();
    }

    /**
     * Returns this so the call can be chained between newInstance and show.
     */
    public ConfirmDialogFragment setOnDialogCallback(OnDialogCallback onDialogCallback) {
        this.onDialogCallback = onDialogCallback;
        return this;
    }

    private OnDialogCallback onDialogCallback;

    public static ConfirmDialogFragment newInstance(String content, String yes, String no) {
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("yes", yes);
        args.putString("no", no);
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        binding.tvContent.setText(getArguments().getString("content"));
        binding.tvYes.setText(getArguments().getString("yes"));
        binding.tvNo.setText(getArguments().getString("no"));
        // Any label that TextUtils treats as empty, whether null or zero-length, hides that
        // button. This gives a single-button dialog.
        binding.tvYes.setVisibility(TextUtils.isEmpty(getArguments().getString("yes")) ? View.GONE : View.VISIBLE);
        binding.tvNo.setVisibility(TextUtils.isEmpty(getArguments().getString("no")) ? View.GONE : View.VISIBLE);

        binding.tvYes.setOnClickListener(view -> {
            dismissAllowingStateLoss();
            if (onDialogCallback != null) {
                onDialogCallback.onYes();
            }
        });
        binding.tvNo.setOnClickListener(view -> {
            dismissAllowingStateLoss();
            if (onDialogCallback != null) {
                onDialogCallback.onNo();
            }
        });
    }
}
