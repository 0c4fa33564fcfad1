/*
 * Stand-in for the serial-port driver, which on the terminal opens the device natively and sets
 * its baud rate. This one opens the device file with plain Java streams and leaves the line
 * settings as they are. Device paths resolve under the folder named by the system property
 * serial.root (unset: the real root).
 */
package com.quavivex.serial;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
    private final FileInputStream inputStream;
    private final FileOutputStream outputStream;

    public SerialPort(String path, int baudrate) throws IOException {
        File device = new File(root() + path);
        if (!device.exists()) {
            throw new IOException("no such device: " + device);
        }
        inputStream = new FileInputStream(device);
        outputStream = new FileOutputStream(device);
    }

    static String root() {
        return System.getProperty("serial.root", "");
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public void close() {
        try {
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
