/*
 * Pairs a feedback form with a presenter that submits a mobile number and a message and tells the
 * view on success.
 */
package com.dalnoria.poop.mvp.contract;

import com.jiajia.mvp.base.BasePresenter;
import com.jiajia.mvp.base.BaseView;

public interface FeedbackContract {

  interface Presenter extends BasePresenter {
    void userFeedback(String mobile, String content);
  }

  interface View extends BaseView {
    void feedbackSuccess();
  }

}
