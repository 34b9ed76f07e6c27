package com.jalmetec.common.callback;

import com.socks.library.KLog;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for bus events and similar streams: only onNext needs to be written; errors are
 * logged and completion is ignored.
 */
public abstract class BaseDisposableObserver<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        KLog.e("BaseDisposableObserver onError: " + e);
    }

    @Override
    public void onComplete() {

    }
}
