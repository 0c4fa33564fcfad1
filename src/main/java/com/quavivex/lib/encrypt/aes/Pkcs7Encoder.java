/*
 * Pads and unpads data in 32-byte blocks, and each pad byte holds the pad length.
 */
package com.quavivex.lib.encrypt.aes;

import java.nio.charset.Charset;
import java.util.Arrays;

class Pkcs7Encoder {
    private static Charset CHARSET = Charset.forName("utf-8");
    private static int BLOCK_SIZE = 32;

    static byte[] unpad(byte[] src) {

        // The last byte is taken as the pad length; a value outside 1 to 32 counts as no padding,
        // and the array is returned whole.
        byte pad = src[src.length - 1];
        if (pad < 1 || pad > BLOCK_SIZE) {
            pad = 0;
        }
        return Arrays.copyOfRange(src, 0, src.length - pad);
    }

    static byte[] getPadding(int count) {

        // For a count of 70, 70 % 32 = 6, so 26 bytes of value 26 are added; a count of 64 gets a
        // full block of 32 bytes of value 32.
        int now_size = count % BLOCK_SIZE;

        int amountToPad = BLOCK_SIZE - now_size;

        if (amountToPad == 0) {
            amountToPad = BLOCK_SIZE;
        }

        char padChar = padChar(amountToPad);
        StringBuilder tmp = new StringBuilder();
        for (int index = 0; index < amountToPad; index++) {
            tmp.append(padChar);
        }
        // Pad values 1 to 32 are single-byte ASCII in UTF-8, so the result has exactly amountToPad
        // bytes.
        return tmp.toString().getBytes(CHARSET);
    }

    private static char padChar(int number) {
        byte b = (byte) (number & 0xFF);
        return (char) b;
    }

}
