/*
 * A second-chance dialog shown after consent is rejected. Reject dismisses it and finishes the
 * hosting activity. Agree dismisses it and calls the same onAgree callback passed in from
 * PolicyDialogFragment.
 */
package com.dalnoria.poop.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;

import com.jiajia.mvp.base.BasePresenter;
import com.dalnoria.poop.databinding.DialogPolicyRejectBinding;
import com.jalmetec.common.base.BaseDialogFragment;

public class PolicyRejectDialogFragment extends BaseDialogFragment<BasePresenter, DialogPolicyRejectBinding> {

    public static PolicyRejectDialogFragment newInstance() {
        Bundle args = new Bundle();
        PolicyRejectDialogFragment fragment = new PolicyRejectDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public PolicyRejectDialogFragment setOnDialogCallback(PolicyDialogFragment.OnDialogCallback onDialogCallback) {
        this.onDialogCallback = onDialogCallback;
        return this;
    }

    private PolicyDialogFragment.OnDialogCallback onDialogCallback;

    @Override
    protected void initView() {
        binding.tvReject.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvReject.setOnClickListener(view -> {
            dismissAllowingStateLoss();
            // The null check covers a dialog that is no longer attached to an activity, where
            // there is nothing left to finish.
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        binding.tvAgree.setOnClickListener(view -> {
            dismissAllowingStateLoss();
            if (onDialogCallback != null) {
                onDialogCallback.onAgree();
            }
        });
    }
}
