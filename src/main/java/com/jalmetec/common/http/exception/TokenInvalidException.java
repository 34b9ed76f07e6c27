package com.jalmetec.common.http.exception;

/**
 * The server rejected the login token; BaseSubscriber clears the user, and ProxyHandler retries
 * only with a new token.
 */
public class TokenInvalidException extends RuntimeException {

    public TokenInvalidException() {
        super("token invalid");
    }
}
