package com.jalmetec.common.http.exception;

import com.jalmetec.common.model.ErrorResult;

/**
 * The server answered with a code other than 10000; result holds that code and message.
 */
public class RequestFailedException extends RuntimeException {

    public ErrorResult result;

    public RequestFailedException(ErrorResult result) {
        super(result == null ? null : result.res);
        this.result = result;
    }
}
