/*
 * Stand-in for the serial-port driver's finder. Like the driver it reads the serial drivers from
 * /proc/tty/drivers and lists the devices under /dev that each one's path names; both resolve under
 * the folder named by the system property serial.root (unset: the real root).
 */
package com.quavivex.serial;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class SerialPortFinder {
    public static String[] getAllDevicesPath() {
        List<String> paths = new ArrayList<>();
        File drivers = new File(SerialPort.root() + "/proc/tty/drivers");
        if (!drivers.exists()) {
            return new String[0];
        }
        try {
            for (String line : Files.readAllLines(drivers.toPath())) {
                // e.g. "serial               /dev/ttyS       4 64-111 serial"
                String[] fields = line.trim().split(" +");
                if (fields.length < 5 || !"serial".equals(fields[fields.length - 1])) {
                    continue;
                }
                String prefix = fields[fields.length - 4];
                File[] devices = new File(SerialPort.root() + "/dev").listFiles();
                if (devices == null) {
                    continue;
                }
                for (File device : devices) {
                    String path = "/dev/" + device.getName();
                    if (path.startsWith(prefix)) {
                        paths.add(path);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paths.toArray(new String[0]);
    }
}
