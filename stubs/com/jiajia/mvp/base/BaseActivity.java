// Stand-in for com.jiajia.mvp.base.BaseActivity of the MVP base library, which no registry serves here.
// The app only checks for it with instanceof and casts it to call BaseView methods.
package com.jiajia.mvp.base;

import androidx.appcompat.app.AppCompatActivity;

import com.jiajia.mvp.utils.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    @Override
    public void toast(String msg) {
        ToastUtils.toastShort(this, msg);
    }

    @Override
    public void toast(int msgId) {
        ToastUtils.toastShort(this, msgId);
    }

    @Override
    public String getStr(int strId) {
        return getString(strId);
    }
}
