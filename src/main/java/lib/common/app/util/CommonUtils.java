/*
 * isEmpty treats null and "" alike, but a string of spaces is not empty.
 */
package lib.common.app.util;

public class CommonUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Upper-case hex of length bytes from offset, e.g. {0x1A, 0x2B} gives "1A2B".
     */
    public static String bytesToHex(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + length; i++) {
            // %02X prints a negative byte unsigned, e.g. (byte) 0xFF gives FF. A length of 0
            // returns an empty string.
            sb.append(String.format("%02X", bytes[i]));
        }
        return sb.toString();
    }
}
