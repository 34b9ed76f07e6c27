/*
 * A consent dialog shows the policy text, and the two policy titles inside it become tappable
 * links that open in WebViewActivity. Agree dismisses and calls onAgree. Reject hands the same
 * callback to PolicyRejectDialogFragment, which offers a second chance or closes the activity. The
 * caller's callback is therefore reached from either dialog.
 */
package com.dalnoria.poop.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.jiajia.mvp.base.BasePresenter;
import com.dalnoria.poop.R;
import com.dalnoria.poop.databinding.DialogPolicyBinding;
import com.dalnoria.poop.ui.activity.WebViewActivity;
import com.jalmetec.common.base.BaseDialogFragment;
import com.jalmetec.common.utils.Utils;

public class PolicyDialogFragment extends BaseDialogFragment<BasePresenter, DialogPolicyBinding> {

    public interface OnDialogCallback {
        void onAgree();
    }

    public static PolicyDialogFragment newInstance() {
        Bundle args = new Bundle();
        PolicyDialogFragment fragment = new PolicyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public PolicyDialogFragment setOnDialogCallback(OnDialogCallback onDialogCallback) {
        this.onDialogCallback = onDialogCallback;
        return this;
    }

    private OnDialogCallback onDialogCallback;

    @Override
    protected void initView() {
        binding.tvReject.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        String userTitle = getString(R.string.user_policy);
        String policyTitle = getString(R.string.policy);
        String content = getString(R.string.policy_content);
        // Both titles must occur in the content string, because the index of their first
        // occurrence marks where each link starts and ends.
        int userIndex = content.indexOf(userTitle);
        int policyIndex = content.indexOf(policyTitle);
        ClickableSpan userPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), WebViewActivity.class)
                        .putExtra("title", getString(R.string.user_policy_title))
                        .putExtra("url", "http://policy.example/poop-term.html"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#A3362F"));
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), WebViewActivity.class)
                        .putExtra("title", getString(R.string.policy_title))
                        .putExtra("url", "http://policy.example/poop-privacy.html"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#A3362F"));
                ds.setUnderlineText(true);
            }
        };
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        builder.setSpan(userPolicySpan, userIndex, userIndex + userTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyPolicySpan, policyIndex, policyIndex + policyTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvContent.setText(builder);
        // A ClickableSpan only receives taps when LinkMovementMethod is set. The transparent
        // highlight hides the tap colour on the link.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvContent.setHighlightColor(Color.TRANSPARENT);
        binding.tvAgree.setOnClickListener(view -> {
            dismissAllowingStateLoss();
            if (onDialogCallback != null) {
                onDialogCallback.onAgree();
            }
        });

        binding.tvReject.setOnClickListener(view -> {
            // The reject dialog is shown on the activity's fragment manager so it outlives this
            // dialog, which is dismissed right after.
            PolicyRejectDialogFragment.newInstance().setOnDialogCallback(onDialogCallback).show(getActivity().getSupportFragmentManager(), Utils.getUUID());
            dismissAllowingStateLoss();
        });
    }

    @Override
    protected boolean isShowBackgroundDim() {
        return false;
    }
}
