/*
 * Public fields with getters. isSuccess compares code with 0, so any other value, e.g. 1 or -1,
 * means failure.
 */
package com.quavivex.http;

/**
 * The server's reply to every request: a code (0 is success), a message, and the data as JSON text.
 */
public class Result {
    public int code;
    public String msg;
    public String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
