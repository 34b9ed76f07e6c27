package com.jalmetec.common.callback;

import com.jalmetec.common.model.ErrorResult;

/**
 * Steps of one request as reported by BaseSubscriber.
 */
public interface RequestCallback<T> {

    void beforeRequest();

    void requestSuccess(T data);

    void requestError(ErrorResult error);

    void requestComplete();
}
