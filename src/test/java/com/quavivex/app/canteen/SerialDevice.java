/*
 * Plays a serial device over a socat pty pair. The constructor starts socat, waits for both links,
 * and starts a daemon thread. That thread records every chunk the app writes, passes it to the
 * responder, and writes back any reply. Tests read what the app sent through received, send frames
 * with write or swipe, and call close to end socat and remove the links. All paths resolve under
 * serial.root, including the drivers file that listSerialPorts writes.
 */
package com.quavivex.app.canteen;

import com.quavivex.serial.SerialPortHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.Function;

import lib.common.app.util.CommonUtils;

/**
 * A device on a pty pair made with socat under serial.root: the app opens path (e.g. /dev/ttyS2),
 * the test plays the device from the other end. The responder gets each chunk the app sends and
 * gives the device's reply, or null for none.
 */
public class SerialDevice {
    private final Process socat;
    private final File link;
    private final File peer;
    private final FileOutputStream out;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public SerialDevice(String path, Function<byte[], byte[]> responder) throws Exception {
        link = new File(root() + path);
        // The peer sits next to the links, named from the path with slashes turned to dashes:
        // "/dev/ttyS2" gives "/peer-dev-ttyS2".
        peer = new File(root() + "/peer" + path.replace('/', '-'));
        link.getParentFile().mkdirs();
        // Leftover links are removed first, so socat can create fresh ones and the wait below sees
        // the new links.
        link.delete();
        peer.delete();
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + link, "pty,raw,echo=0,link=" + peer)
                .inheritIO().start();
        // Waits at most 100 × 20 ms = 2 s. If the peer still doesn't exist, opening it below
        // throws.
        for (int i = 0; i < 100 && !(link.exists() && peer.exists()); i++) {
            Thread.sleep(20);
        }
        // Both streams use the peer: the app's writes arrive on in, and out sends to the app.
        FileInputStream in = new FileInputStream(peer);
        out = new FileOutputStream(peer);
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[256];
            try {
                int n;
                // A read of -1 at end of stream, or of 0 bytes, ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    byte[] chunk = java.util.Arrays.copyOf(buffer, n);
                    // Recorded under the lock that received() also takes, and before the responder
                    // runs, so a test sees the chunk even when no reply follows.
                    synchronized (received) {
                        received.write(chunk);
                    }
                    byte[] reply = responder.apply(chunk);
                    if (reply != null) {
                        // Goes through the synchronized write, so a reply doesn't interleave with
                        // a test's write.
                        write(reply);
                    }
                }
            } catch (IOException e) {
                // the pty closed
            }
        });
        // A daemon thread, so one still blocked on the pty can't keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    /** A card reader that answers the handset's activate command as the reader does. */
    public static SerialDevice cardReader(String path) throws Exception {
        // Answers only a chunk that is exactly AA0495FF0802, with AA01FE. Every other chunk gets
        // no reply, including that command split across two reads.
        return new SerialDevice(path, chunk -> CommonUtils.bytesToHex(chunk, 0, chunk.length).equals("AA0495FF0802")
                ? SerialPortHelper.hexStringToBytes("AA01FE") : null);
    }

    /** Lists /dev/ttyS* as serial ports in serial.root's /proc/tty/drivers, or no ports. */
    public static void listSerialPorts(boolean listed) throws IOException {
        // Deleted and rewritten on each call, so false leaves no drivers file at all.
        File drivers = new File(root() + "/proc/tty/drivers");
        drivers.getParentFile().mkdirs();
        drivers.delete();
        if (listed) {
            Files.write(drivers.toPath(), "serial               /dev/ttyS       4 64-111 serial\n".getBytes());
        }
    }

    public static String root() {
        return System.getProperty("serial.root");
    }

    /** The frame the reader sends for a card, e.g. "0012345678" as AA0501 00BC614E. */
    public void swipe(String cardNo) throws IOException {
        // parseLong drops leading zeros, and %08X pads the value back to eight hex digits, that
        // is, four bytes.
        write(SerialPortHelper.hexStringToBytes("AA0501" + String.format("%08X", Long.parseLong(cardNo))));
    }

    public synchronized void write(byte[] bytes) throws IOException {
        out.write(bytes);
        out.flush();
    }

    /** What the app has sent so far, as text. */
    public String received() {
        synchronized (received) {
            // ISO-8859-1 maps each byte to one char, so length() counts bytes and the text turns
            // back into the same bytes.
            return received.toString(java.nio.charset.StandardCharsets.ISO_8859_1);
        }
    }

    public void close() {
        // destroy doesn't wait for socat to exit; the links are deleted right after.
        socat.destroy();
        link.delete();
        peer.delete();
    }
}
