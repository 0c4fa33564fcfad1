/*
 * Seals a message with AesMessageCrypt and opens it again, then checks the codes it throws as
 * AesException messages. A changed sealed[1], another corp id, and a key one character short
 * (refused by the constructor) each give their own code.
 */
package com.quavivex.lib.encrypt.aes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class AesMessageCryptTest {
    /**
     * 43 characters; KEY.substring(1) leaves 42, which the constructor refuses with -40004.
     */
    private static final String KEY = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFG";

    private static void assertRefused(String code, ThrowingRunnable call) {
        try {
            call.run();
            fail("expected AesException " + code);
        } catch (AesException e) {
            assertEquals(code, e.getMessage());
        }
    }

    private interface ThrowingRunnable {
        void run() throws AesException;
    }

    @Test
    public void aMessageComesBackAndForgeriesAreRefused() throws AesException {
        AesMessageCrypt crypt = new AesMessageCrypt("token", KEY, "corp1");
        // decryptMessage takes the array back in the order 1, 2, 3, 0. Index 2 must be the
        // timestamp exactly as it was passed in.
        String[] sealed = crypt.encryptMessage("<xml>订单 42</xml>", "1765800000", "nonce");
        assertEquals("1765800000", sealed[2]);
        assertEquals("<xml>订单 42</xml>", crypt.decryptMessage(sealed[1], sealed[2], sealed[3], sealed[0]));

        // Turns the first character of sealed[1] into 0, or into 1 if it already is 0, so the
        // value always differs in exactly one place.
        assertRefused("-40001", () -> crypt.decryptMessage((sealed[1].startsWith("0") ? "1" : "0") + sealed[1].substring(1), sealed[2], sealed[3], sealed[0]));
        AesMessageCrypt otherCorp = new AesMessageCrypt("token", KEY, "corp2");
        assertRefused("-40005", () -> otherCorp.decryptMessage(sealed[1], sealed[2], sealed[3], sealed[0]));
        assertRefused("-40004", () -> new AesMessageCrypt("token", KEY.substring(1), "corp1"));
    }
}
