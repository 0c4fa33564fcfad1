/*
 * Plugs a card reader into /dev/ttyS2 once per class and closes it afterwards, so subclasses can
 * swipe cards through the static reader.
 */
package com.quavivex.app.canteen;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Tests with a card reader on the default port, /dev/ttyS2, from the app's start. */
public abstract class ReaderTest extends AppTest {
    protected static SerialDevice reader;

    @BeforeClass
    public static void plugInTheReader() throws Exception {
        reader = SerialDevice.cardReader("/dev/ttyS2");
    }

    @AfterClass
    public static void unplugTheReader() {
        reader.close();
    }
}
