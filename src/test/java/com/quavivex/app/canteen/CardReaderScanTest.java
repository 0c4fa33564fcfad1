/*
 * Checks the card reader's port scan with the reader on a listed port, /dev/ttyS3. The scan must
 * find the reader and store its port and baud rate in the nfc_card_config preferences. The LED
 * display must answer, both with the app's own commands and with the test's. The test then changes
 * the stored port and runs initForDevice again, to show the reader is opened from preferences.
 * Both devices are plugged in once per class and removed afterwards, and the ports are unlisted
 * again.
 */
package com.quavivex.app.canteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.led.LedController;

import com.quavivex.lib.cardreader.device.CardReader;
import com.quavivex.lib.cardreader.device.DeviceType;
import com.quavivex.serial.SerialPortHelper;

import java.nio.charset.StandardCharsets;

import lib.common.app.util.CommonUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The reader on a listed port, not the default one; the LED display on /dev/ttyS1. */
public class CardReaderScanTest extends AppTest {
    private static SerialDevice reader;
    private static SerialDevice led;

    @BeforeClass
    public static void plugInTheDevices() throws Exception {
        SerialDevice.listSerialPorts(true);
        reader = SerialDevice.cardReader("/dev/ttyS3");
        // Replies "YES" to "$001,01&", "N" to "$001,99#" and "Y" to every other command, so the
        // test can see sendCommand answer both true and false.
        led = new SerialDevice("/dev/ttyS1", chunk -> {
            String command = new String(chunk, StandardCharsets.US_ASCII);
            return (command.equals("$001,01&") ? "YES" : command.equals("$001,99#") ? "N" : "Y")
                    .getBytes(StandardCharsets.US_ASCII);
        });
    }

    @AfterClass
    public static void unplugTheDevices() throws Exception {
        reader.close();
        led.close();
        SerialDevice.listSerialPorts(false);
    }

    @Test
    public void theReaderIsFoundOnAListedPortAndTheLedAnswers() throws Exception {
        assertTrue(CardReader.getInstance().isReady());
        SharedPreferences config = RuntimeEnvironment.getApplication()
                .getSharedPreferences("nfc_card_config", Context.MODE_PRIVATE);
        assertEquals("/dev/ttyS3", config.getString("nfc_device", null));
        assertEquals(115200, config.getInt("baudrate", -1));

        reader.write(SerialPortHelper.hexStringToBytes("444B32"));
        // ISO-8859-1 gives one char per byte, so this waits until the reader has received 12 bytes
        // in all.
        waitFor(() -> reader.received().length() == 12);

        // The display must have received exactly these two commands, in this order, before the
        // test sends its own.
        waitFor(() -> led.received().equals("$001,01&$001,00#"));
        assertTrue(LedController.getInstance().sendCommand("12"));
        assertFalse(LedController.getInstance().sendCommand("99"));
        // The test's two commands are appended after the app's. The false for "99" follows from
        // the responder's "N" reply.
        assertEquals("$001,01&$001,00#$001,12#$001,99#", led.received());

        // commit writes the values before returning, so initForDevice sees the new port and baud
        // rate.
        config.edit().putString("nfc_device", "/dev/ttyS4").putInt("baudrate", 9600).commit();
        SerialDevice cached = SerialDevice.cardReader("/dev/ttyS4");
        try {
            CardReader.getInstance().initForDevice(RuntimeEnvironment.getApplication(), DeviceType.HANDSET);
            byte[] received = cached.received().getBytes(StandardCharsets.ISO_8859_1);
            assertEquals("AA0495FF0802", CommonUtils.bytesToHex(received, 0, received.length));
            // The reader on /dev/ttyS3 received nothing more, so the new init went only to the
            // configured port.
            assertEquals(12, reader.received().length());
        } finally {
            cached.close();
        }
    }
}
