package com.jalmetec.common.model;

/**
 * A failed request: the result code and the message to show.
 */
public class ErrorResult {
    public int code;
    /**
     * Message text, taken from Result.msg or a local string.
     */
    public String res;

    public ErrorResult() {
    }

    public ErrorResult(int code, String res) {
        this.code = code;
        this.res = res;
    }
}
