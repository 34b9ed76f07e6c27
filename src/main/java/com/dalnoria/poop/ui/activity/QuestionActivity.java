/*
 * Collects feedback text: OK rejects blank input with a toast, otherwise shows a thank-you toast,
 * clears the field and closes, while the back icon just closes.
 */
package com.dalnoria.poop.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.jiajia.mvp.base.BasePresenter;
import com.dalnoria.poop.databinding.ActivityQuestionBinding;
import com.jalmetec.common.base.CommonActivity;

public class QuestionActivity extends CommonActivity<BasePresenter, ActivityQuestionBinding> {
    @Override
    protected void initData() {
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty only catches an empty string, so whitespace-only input passes.
                if (TextUtils.isEmpty(binding.etText.getText().toString())) {
                    toast("请输入需要反馈的问题");
                } else {
                    toast("反馈成功,感谢您的反馈！");
                    binding.etText.setText("");
                    finish();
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
    public boolean isEnableResize() {
        return false;
    }
}
