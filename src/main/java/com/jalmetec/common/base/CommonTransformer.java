/*
 * Unwraps a server Result. Code 10000 emits its data. Any other code throws RequestFailedException
 * with that code and msg, which map delivers as onError so BaseSubscriber can report it.
 */
package com.jalmetec.common.base;

import com.jalmetec.common.http.exception.RequestFailedException;
import com.jalmetec.common.model.ErrorResult;
import com.jalmetec.common.model.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class CommonTransformer<T> implements ObservableTransformer<Result<T>, T> {
    @Override
    public ObservableSource<T> apply(Observable<Result<T>> upstream) {
        return upstream.map(new Function<Result<T>, T>() {
            @Override
            public T apply(Result<T> result) throws Exception {
                // If data is null, RxJava's map rejects the null value with an error instead of
                // emitting it.
                if (result.code == 10000) {
                    return result.data;
                } else {
                    // For example, code 8002 arrives here, becomes a RequestFailedException, and
                    // BaseSubscriber then clears the user.
                    throw new RequestFailedException(new ErrorResult(result.code, result.msg));
                }
            }
        });
    }
}
