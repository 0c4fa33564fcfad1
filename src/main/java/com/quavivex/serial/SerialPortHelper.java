/*
 * Writes commands to a SerialPort. sendCmd turns hex text into bytes, sendRawCmd takes the text's
 * ASCII bytes, and both end in write, which writes the whole array and flushes; IOExceptions reach
 * the caller.
 */
package com.quavivex.serial;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class SerialPortHelper {
    /**
     * Sends a command written as hex text, e.g. "AA01FE" goes out as the three bytes AA 01 FE.
     */
    public static void sendCmd(SerialPort port, String hex) throws IOException {
        write(port, hexStringToBytes(hex));
    }

    /**
     * Sends the text's bytes as they are.
     */
    public static void sendRawCmd(SerialPort port, String text) throws IOException {
        // Characters outside ASCII are written as the replacement byte '?'.
        write(port, text.getBytes(StandardCharsets.US_ASCII));
    }

    public static byte[] hexStringToBytes(String hex) {
        // The length is halved and rounded down, so a trailing odd digit is ignored, e.g. "ABC"
        // gives one byte. A non-hex pair makes parseInt throw NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static void write(SerialPort port, byte[] bytes) throws IOException {
        OutputStream out = port.getOutputStream();
        out.write(bytes);
        out.flush();
    }
}
