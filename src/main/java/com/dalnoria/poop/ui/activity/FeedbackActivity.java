/*
 * Feedback form. A tap on the confirm button sends the contact field and the question text to the
 * presenter. feedbackSuccess shows a confirmation and closes the screen.
 */
package com.dalnoria.poop.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalnoria.poop.R;
import com.dalnoria.poop.databinding.ActivityQuestionBinding;
import com.dalnoria.poop.mvp.contract.FeedbackContract;
import com.dalnoria.poop.mvp.presenter.FeedbackPresenter;
import com.jalmetec.common.base.CommonActivity;

//反馈
public class FeedbackActivity extends CommonActivity<FeedbackContract.Presenter, ActivityQuestionBinding> implements FeedbackContract.View {

    @Override
    protected FeedbackContract.Presenter initPresenter() {
        return new FeedbackPresenter(FeedbackActivity.this);
    }

    @Override
    protected void initData() {
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String question = binding.etText.getText().toString();
                // The question is checked untrimmed, so only a zero-length field is refused. The
                // contact field is trimmed and may be empty.
                if (TextUtils.isEmpty(question)) {
                    toast(R.string.question_tip1);
                } else {
                    // A fixed tag is prepended to the question text before it is sent.
                    mPresenter.userFeedback(binding.etMobile.getText().toString().trim(), "【屎记】" + question);
                }
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void feedbackSuccess() {
        toast(R.string.question_tip2);
        finish();
    }

    @Override
    public boolean isEnableResize() {
        return false;
    }
}
