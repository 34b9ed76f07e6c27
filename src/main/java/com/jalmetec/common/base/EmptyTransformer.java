/*
 * Checks a Result the same way as CommonTransformer but emits the whole Result. Code 10000 passes
 * through unchanged, and any other code becomes a RequestFailedException with that code and msg.
 */
package com.jalmetec.common.base;

import com.jalmetec.common.http.exception.RequestFailedException;
import com.jalmetec.common.model.ErrorResult;
import com.jalmetec.common.model.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class EmptyTransformer<T extends Result> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.map(new Function<T, T>() {
            @Override
            public T apply(T result) throws Exception {
                // Since the Result itself is returned, a null data field does not cause an error
                // here.
                if (result.code == 10000) {
                    return result;
                } else {
                    throw new RequestFailedException(new ErrorResult(result.code, result.msg));
                }
            }
        });
    }
}
