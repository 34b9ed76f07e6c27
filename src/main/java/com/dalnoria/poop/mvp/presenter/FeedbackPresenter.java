/*
 * Sends feedback made of the default request parameters plus the mobile number and the message,
 * and tells the view once the request succeeds. It uses BaseEmptyTransformer instead of the value
 * transformers used elsewhere, and the returned Result is ignored.
 */
package com.dalnoria.poop.mvp.presenter;

import com.jiajia.mvp.base.BasePresenterImpl;
import com.dalnoria.poop.app.App;
import com.dalnoria.poop.mvp.contract.FeedbackContract;
import com.jalmetec.common.base.BaseEmptyTransformer;
import com.jalmetec.common.base.BaseSubscriber;
import com.jalmetec.common.model.Result;
import com.jalmetec.common.utils.Utils;

import java.util.Map;

public class FeedbackPresenter extends BasePresenterImpl<FeedbackContract.View>
    implements FeedbackContract.Presenter {

  public FeedbackPresenter(FeedbackContract.View view) {
    super(view);
  }

  @Override
  public void userFeedback(String mobile, String content) {
    Map<String, Object> map = Utils.getDefaultParams();
    map.put("mobile", mobile);
    map.put("content", content);
    App.getApi().saveFeedback(map)
        .compose(new BaseEmptyTransformer<>())
        .compose(bindLifecycle())
        .subscribe(new BaseSubscriber<Result>(mView) {
          @Override
          public void requestSuccess(Result s) {
            mView.feedbackSuccess();
          }
        });
  }
}
