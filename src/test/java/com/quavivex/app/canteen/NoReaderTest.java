package com.quavivex.app.canteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import app.led.LedController;

import com.quavivex.app.canteen.activity.MenuActivity;
import com.quavivex.lib.cardreader.device.CardReader;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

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

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("设备故障，请重启应用或联系客服！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
