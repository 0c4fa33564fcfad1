/*
 * Drives the cashier screen. Amounts are typed or keyed in, OK shows the pay dialog, and a swipe
 * on the default-port reader charges the card on the server. Tests that reach a payment open the
 * screen through login and the menu, which needs the reader ready. The rest launch it directly.
 * Results are read from the dialog fragment's views and from the server's card balances.
 */
package com.quavivex.app.canteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavivex.app.canteen.activity.InputMoneyActivity;
import com.quavivex.lib.cardreader.device.CardReader;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.Test;

public class CashierTest extends ReaderTest {
    private static InputMoneyActivity openCashier() {
        var menu = login();
        // The menu opens the cashier only when the reader is ready, so a failure here points at
        // the reader rather than at the click.
        assertTrue(CardReader.getInstance().isReady());
        menu.findViewById(R.id.menu_cashier).performClick();
        return next(menu, InputMoneyActivity.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View payDialog(InputMoneyActivity cashier) {
        // Null until the dialog is shown, so callers poll with waitFor.
        Fragment dialog = cashier.getSupportFragmentManager().findFragmentByTag("PayDialogFragment");
        return dialog == null ? null : dialog.getView();
    }

    @Test
    public void aSwipeOnTheReaderPaysTheAmount() throws Exception {
        InputMoneyActivity cashier = openCashier();
        cashier.et_amount.setText("12.5");
        // The amount view always shows two decimals: "12.5" typed becomes "12.50".
        assertEquals("12.50", cashier.tvAmount.getText().toString());
        cashier.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> payDialog(cashier) != null);
        assertEquals("12.50", text(payDialog(cashier), R.id.tv_amount));

        reader.swipe("0012345678");
        waitFor(() -> "付款成功".equals(text(payDialog(cashier), R.id.tv_tip)));
        // compareTo ignores scale, so 37.5 and 37.50 match. The card starts at 50.0, as RefundTest
        // shows, and 50 − 12.5 = 37.5.
        assertEquals(0, new BigDecimal("37.5").compareTo(server.card("0012345678").getBigDecimal("balance")));
        assertEquals("张小明", text(payDialog(cashier), R.id.tv_name));
        assertEquals("一年级一班", text(payDialog(cashier), R.id.tv_class));
        assertEquals("付款成功，卡内余额：37.5", text(payDialog(cashier), R.id.tv_message));
        // The field is cleared after a successful payment, while a refused payment keeps the
        // amount.
        assertEquals("", cashier.et_amount.getText().toString());
    }

    @Test
    public void tooLittleBalanceIsRefusedAndTheAmountKept() throws Exception {
        InputMoneyActivity cashier = openCashier();
        cashier.et_amount.setText("10");
        cashier.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> payDialog(cashier) != null);

        reader.swipe("0023456789");
        waitFor(() -> "付款失败".equals(text(payDialog(cashier), R.id.tv_tip)));
        assertEquals("余额不足，卡内余额：2.5", text(payDialog(cashier), R.id.tv_message));
        assertEquals("李小红", text(payDialog(cashier), R.id.tv_name));
        assertEquals("10", cashier.et_amount.getText().toString());
        // The refused charge of 10 leaves the balance of 2.5 untouched.
        assertEquals(0, new BigDecimal("2.5").compareTo(server.card("0023456789").getBigDecimal("balance")));
    }

    @Test
    public void emptyAndZeroAmountsAreRefused() {
        // Launched directly, without login, because no payment is reached in this test.
        InputMoneyActivity cashier = launch(InputMoneyActivity.class, null);
        cashier.findViewById(R.id.btn_ok).performClick();
        waitForToast("请输入金额!");
        waitForSpeech("请输入金额");

        // "0." is zero, so it is refused as an incorrect amount rather than an empty one.
        cashier.et_amount.setText("0.");
        cashier.findViewById(R.id.btn_ok).performClick();
        waitForToast("金额不正确!");
        waitForSpeech("金额不正确");
        assertNull(payDialog(cashier));
    }

    @Test
    public void keysBuildTheAmountAndEnterActsAsOk() {
        InputMoneyActivity cashier = launch(InputMoneyActivity.class, null);
        // Keys ".", "5", ".", numpad "2", "9" give "0.52". A leading period gains a 0, the second
        // period is ignored, and a third decimal digit is dropped.
        for (int key : new int[] {KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_PERIOD,
                KeyEvent.KEYCODE_NUMPAD_2, KeyEvent.KEYCODE_9}) {
            cashier.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            cashier.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("0.52", cashier.et_amount.getText().toString());
        assertEquals("0.52", cashier.tvAmount.getText().toString());

        // A key-up of ENTER alone is enough to act as OK.
        cashier.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Moves the paused clock on by 200 ms, so work the app delays after ENTER falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> payDialog(cashier) != null);
        assertEquals("0.52", text(payDialog(cashier), R.id.tv_amount));
    }
}
