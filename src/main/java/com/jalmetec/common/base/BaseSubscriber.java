/*
 * Ties one request's Rx stream to a BaseView. onStart shows a progress message, onNext passes a
 * non-null item to requestSuccess, and onError turns the failure into an ErrorResult shown as a
 * toast. A token failure instead clears the user and starts a login screen. After either outcome,
 * requestComplete hides progress and the observer disposes itself. Subclasses supply
 * requestSuccess and may override the other callbacks.
 */
package com.jalmetec.common.base;

import android.content.Intent;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.jiajia.mvp.base.BaseView;
import com.jiajia.mvp.utils.RxBus;
import com.jiajia.mvp.utils.ToastUtils;
import com.jalmetec.common.R;
import com.jalmetec.common.app.App;
import com.jalmetec.common.callback.RequestCallback;
import com.jalmetec.common.http.exception.RequestFailedException;
import com.jalmetec.common.http.exception.TokenInvalidException;
import com.jalmetec.common.model.ErrorResult;
import com.jalmetec.common.model.UserData;
import com.jalmetec.common.utils.ActivityUtils;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseSubscriber<T> extends DisposableObserver<T> implements RequestCallback<T> {

    /**
     * May be null; then no progress is shown and errors are toasted with the application context.
     */
    private BaseView baseView;


    public BaseSubscriber(BaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // beforeRequest runs as soon as the subscription starts, before any item arrives.
        beforeRequest();
    }

    @Override
    public void onComplete() {
        requestComplete();
        if(!isDisposed())
            dispose();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // For HTTP errors the status code is kept but the message is always the generic
        // server_error text; if building it throws, the code falls back to 0.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                ErrorResult errorResult = new ErrorResult();
                errorResult.code=httpException.code();
                errorResult.res= App.getContext().getString(R.string.server_error);
                requestError(errorResult);
            } catch (Exception e1) {
                requestError(new ErrorResult(0, App.getContext().getString(R.string.server_error)));
            }
        } else if (e instanceof RequestFailedException) {
            RequestFailedException requestFailedException = (RequestFailedException) e;
            if (requestFailedException.result != null) {
                requestError(new ErrorResult(requestFailedException.result.code, requestFailedException.result.res));
                // After the error is reported, code 8002 also clears the stored user and posts
                // EVENT_OFFLINE on RxBus.
                if (requestFailedException.result.code == 8002) {
                    UserData.getInstance().clearUser();
                    RxBus.get().post("EVENT_OFFLINE","");

                }
            }
        } else if (e instanceof TokenInvalidException) {
            // No requestError here: the user is cleared, all tracked activities are finished, and
            // an activity is started by action name; NEW_TASK is needed because it starts from the
            // application context.
            UserData.getInstance().clearUser();
            ActivityUtils.getInstance().finishAll();
            App.getContext().startActivity(new Intent("com.jalmetec.postal.ui.activity.LoginActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        else {
            requestError(new ErrorResult(0, App.getContext().getString(R.string.server_error)));
        }

        // Runs for every error type, including a token failure, so progress is always hidden.
        requestComplete();
        if(!isDisposed())
            dispose();
    }

    @Override
    public void onNext(T o) {
        if (o == null) {
            requestError(new ErrorResult(0, App.getContext().getString(R.string.server_error)));
        } else {
            requestSuccess(o);
        }
        // Also runs in onComplete, so a single-item request calls hideProgress twice: once after
        // onNext and once on completion.
        requestComplete();
    }


    @Override
    public void beforeRequest() {
        if (baseView != null) {
            baseView.showProgress(App.getContext().getString(R.string.loading));
        }
    }

    @Override
    public void requestError(ErrorResult errorResult) {
        if (baseView != null) {
            baseView.toast(errorResult.res);
        } else {
            ToastUtils.toastShort(App.getContext(), errorResult.res);
        }
    }

    @Override
    public void requestComplete() {
        if (baseView != null) {
            baseView.hideProgress();
        }
    }

}
