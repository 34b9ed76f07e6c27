package com.jalmetec.common.base;

import com.jiajia.mvp.base.ScheduleTransformer;
import com.jalmetec.common.model.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Unwraps Result.data, then applies scheduling. Codes other than 10000 arrive as
 * RequestFailedException; the data-carrying twin of BaseEmptyTransformer.
 */
public class BaseTransformer<T> implements ObservableTransformer<Result<T>, T> {
    @Override
    public ObservableSource<T> apply(Observable<Result<T>> upstream) {
        return upstream
                .compose(new CommonTransformer<T>())
                .compose(new ScheduleTransformer<T>());
    }
}
