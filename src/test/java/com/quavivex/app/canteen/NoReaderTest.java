package com.quavivex.app.canteen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.led.LedController;

import com.quavivex.app.canteen.activity.MenuActivity;
import com.quavivex.lib.cardreader.device.CardReader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** A listed port whose device never answers; no LED display. */
public class NoReaderTest extends AppTest {
    private static SerialDevice silent;

    @BeforeClass
    public static void plugInASilentDevice() throws Exception {
        SerialDevice.listSerialPorts(true);
        silent = new SerialDevice("/dev/ttyS3", chunk -> null);
    }

    @AfterClass
    public static void unplug() throws Exception {
        silent.close();
        SerialDevice.listSerialPorts(false);
    }

    @Test
    public void withoutAReaderTheReaderScreensStayClosed() {
        waitForToast("读卡器初始化失败");
        assertFalse(CardReader.getInstance().isInitPending());
        assertFalse(CardReader.getInstance().isReady());
        assertTrue(silent.received().contains("\u00AA\u0004"));

        MenuActivity menu = launch(MenuActivity.class, null);
        menu.findViewById(R.id.menu_cashier).performClick();
        waitForToast("读卡器初始化失败");
        assertNull(shadowOf(menu).getNextStartedActivity());

        assertFalse(LedController.getInstance().sendCommand("00"));
    }
}
