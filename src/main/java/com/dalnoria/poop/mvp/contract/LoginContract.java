/*
 * Pairs a WeChat login presenter, which takes a source type and an auth code, with a view told on
 * success.
 */
package com.dalnoria.poop.mvp.contract;

import com.jiajia.mvp.base.BasePresenter;
import com.jiajia.mvp.base.BaseView;

public interface LoginContract {

  interface Presenter extends BasePresenter {
    void wxLogin(int type, String code);
  }

  interface View extends BaseView {
    void wxLoginSuccess();
  }

}
