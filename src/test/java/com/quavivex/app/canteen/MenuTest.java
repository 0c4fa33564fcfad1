/*
 * Checks the menu while no serial port is set up, so the reader's start-up stays pending. The
 * cashier screen is refused with a toast and the reserve-receiving screen opens nothing. The
 * records and settings screens open normally. A separate test checks that a second back press
 * finishes the menu and kills the process.
 */
package com.quavivex.app.canteen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.quavivex.app.canteen.activity.MenuActivity;
import com.quavivex.app.canteen.activity.ReserveRecordsActivity;
import com.quavivex.app.canteen.activity.SettingActivity;
import com.quavivex.lib.cardreader.device.CardReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/** No serial port at all here: the reader's start-up never ends. */
public class MenuTest extends AppTest {
    @Test
    public void theReaderScreensWaitForTheReaderTheOthersOpen() {
        MenuActivity menu = launch(MenuActivity.class, null);
        // Checked before the clicks, so the refusals below are known to come from the pending
        // state.
        assertTrue(CardReader.getInstance().isInitPending());
        menu.findViewById(R.id.menu_cashier).performClick();
        waitForToast("读卡器正在初始化");
        // No toast is checked for this screen. The looper is run and no started activity must be
        // found.
        menu.findViewById(R.id.menu_receive_reserve).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(menu).getNextStartedActivity());

        menu.findViewById(R.id.menu_reserve_records).performClick();
        next(menu, ReserveRecordsActivity.class);
        menu.findViewById(R.id.menu_setting).performClick();
        next(menu, SettingActivity.class);
    }

    @Test
    public void twoBackPressesLeave() {
        MenuActivity menu = launch(MenuActivity.class, null);
        // The first press only shows a toast, and the menu and the process live on.
        menu.onBackPressed();
        waitForToast("再按一次退出应用");
        assertFalse(menu.isFinishing() || ShadowProcess.wasKilled(Process.myPid()));
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
