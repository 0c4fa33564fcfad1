/*
 * The int code is kept only as the message text, converted with String.valueOf.
 */
package com.quavivex.lib.encrypt.aes;

/**
 * A failure of AesMessageCrypt; the message is its error code, e.g. "-40001" for a wrong signature.
 */
public class AesException extends Exception {
    public AesException(int code) {
        super(String.valueOf(code));
    }
}
