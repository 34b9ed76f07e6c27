// Stand-in for com.jiajia.mvp.base.BaseView of the MVP base library, which no registry serves here.
package com.jiajia.mvp.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface BaseView {

    void toast(String msg);

    void toast(int msgId);

    void snake(String msg);

    void showProgress(String content);

    void hideProgress();

    void showLoadingView();

    void hideLoadingView();

    String getStr(int strId);

    <T> LifecycleTransformer<T> bindLifecycle();
}
