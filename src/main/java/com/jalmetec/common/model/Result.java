/*
 * Holds a numeric code, a text message and a payload of type T.
 */
package com.jalmetec.common.model;

public class Result<T> {

    public int code;
    public String msg;
    public T data;

}
