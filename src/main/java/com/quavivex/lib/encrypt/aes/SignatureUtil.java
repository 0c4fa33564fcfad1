/*
 * Computes a SHA-1 signature over token, timestamp, nonce and ciphertext. The four strings are
 * sorted, joined with "&", hashed and returned as lowercase hex, so the same four values in any
 * argument order give the same signature.
 */
package com.quavivex.lib.encrypt.aes;

import java.security.MessageDigest;
import java.util.Arrays;

class SignatureUtil {

    public static String sign(String token, String timestamp, String nonce, String encrypt) throws AesException {
        try {
            String[] arr = new String[] { token, timestamp, nonce,encrypt };

            // A null element makes the sort throw, and that becomes AesException(-40003) below.
            Arrays.sort(arr);

            String temp = join(arr, "&");
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            // getBytes() with no argument encodes with the platform default charset.
            sha.update(temp.getBytes());
            byte[] digest = sha.digest();

            StringBuilder hexstr = new StringBuilder();
            String shaHex;
            for (byte aDigest : digest) {
                // Each byte is masked to 0 to 255 and written as two digits: 0x0A gives "a",
                // padded to "0a", so the 20 digest bytes give 40 characters.
                shaHex = Integer.toHexString(aDigest & 0xFF);
                if (shaHex.length() < 2) {
                    hexstr.append(0);
                }
                hexstr.append(shaHex);
            }
            return hexstr.toString();
        } catch (Exception e) {
            e.printStackTrace();
            throw new AesException(-40003);
        }
    }

    /**
     * Null elements are joined as empty text, so {"a", null, "c"} gives "a&&c"; bufSize is only a
     * starting capacity estimated from the first element.
     */
    private static String join(Object[] array, String separator) {

        if (array == null) {
            return null;
        }
        int arraySize = array.length;
        int bufSize =  (arraySize == 0 ? 0 : ((array[0] == null ? 16 : array[0].toString().length()) + 1) * arraySize);
        StringBuilder buf = new StringBuilder(bufSize);

        for (int i=0; i<arraySize; i++) {
            if (i > 0) {
                buf.append(separator);
            }
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }
}
