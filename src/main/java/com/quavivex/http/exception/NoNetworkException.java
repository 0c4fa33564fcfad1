/*
 * Extends IOException, so handlers that catch IOException also catch this case.
 */
package com.quavivex.http.exception;

import java.io.IOException;

public class NoNetworkException extends IOException {
    public NoNetworkException(String message) {
        super(message);
    }
}
