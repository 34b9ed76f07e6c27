/*
 * Chains EmptyTransformer, which fails any Result whose code is not 10000, with the mvp library's
 * ScheduleTransformer, and emits the Result object itself.
 */
package com.jalmetec.common.base;

import com.jiajia.mvp.base.ScheduleTransformer;
import com.jalmetec.common.model.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class BaseEmptyTransformer<T extends Result> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .compose(new EmptyTransformer<T>())
                .compose(new ScheduleTransformer<T>());
    }
}
