/*
 * Drives the refund screen by posting card events straight onto the event bus, with no reader
 * involved. A student card loads the order, OK moves the tip to the manager card, and the manager
 * card confirms the refund on the server. Tests check the tip text, the spoken messages and the
 * student's balance on the server.
 */
package com.quavivex.app.canteen;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.core.common.event.card.CardNumberEvent;

import com.quavivex.app.canteen.activity.MenuActivity;
import com.quavivex.app.canteen.activity.RefundActivity;
import com.quavivex.app.canteen.fragment.RefundDialogFragment;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class RefundTest extends AppTest {
    private static final String STUDENT = "0012345678";
    private static final String MANAGER = "0099999999";

    private RefundActivity openRefund() {
        MenuActivity menu = login();
        // Launched directly with an intent rather than by a menu click, but login still runs
        // first.
        return launch(RefundActivity.class, new Intent(menu, RefundActivity.class));
    }

    private static void swipe(String cardNo) {
        // Reaches every screen registered on the bus, which is why destroyAll tears screens down
        // between tests.
        EventBus.getDefault().post(new CardNumberEvent(cardNo));
    }

    private static String tip(RefundActivity refund) {
        return ((TextView) refund.findViewById(R.id.tip_refund)).getText().toString();
    }

    private BigDecimal balance() {
        return server.card(STUDENT).getBigDecimal("balance");
    }

    @Test
    public void aManagerCardRefundsTheOrderToTheStudent() {
        RefundActivity refund = openRefund();
        assertEquals("请先刷学生卡！", tip(refund));
        swipe(STUDENT);
        RecyclerView goods = refund.findViewById(R.id.rlv_refund);
        // Polled, because the order arrives from the server after the swipe. The sample order has
        // two goods.
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals("张小明", ((TextView) refund.findViewById(R.id.tv_name)).getText().toString());
        TextView name = goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_product_name);
        assertEquals("面包", name.getText().toString());

        refund.findViewById(R.id.btn_ok).performClick();
        assertEquals("请先刷店长卡！", tip(refund));
        swipe(MANAGER);
        waitFor(() -> tip(refund).startsWith("退货成功！"));
        // The balance stays 50.0 when a refund is refused, so 61.0 means the order refunded 11.0.
        assertEquals("退货成功！\n卡内余额：61.0", tip(refund));
        waitForSpeech("退货成功！");
        assertEquals(0, new BigDecimal("61.0").compareTo(balance()));

        // A second manager swipe finds no order left, and the balance stays the same.
        swipe(MANAGER);
        waitForSpeech("查询订单失败，请确认卡片正确！");
        assertEquals(0, new BigDecimal("61.0").compareTo(balance()));
    }

    @Test
    public void aStudentCardCannotConfirmARefund() {
        RefundActivity refund = openRefund();
        swipe(STUDENT);
        RecyclerView goods = refund.findViewById(R.id.rlv_refund);
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        refund.findViewById(R.id.btn_ok).performClick();
        // A card other than the manager's at the confirm step is refused, and the balance is
        // unchanged.
        swipe("0034567890");
        waitForSpeech("退货失败，请确认卡片正确！");
        assertEquals(0, new BigDecimal("50.0").compareTo(balance()));
    }

    @Test
    public void nothingToRefundSendsNothing() {
        RefundActivity refund = openRefund();
        // OK is pressed before any student swipe, so there are no goods, and the manager swipe is
        // refused without a request.
        refund.findViewById(R.id.btn_ok).performClick();
        swipe(MANAGER);
        waitForSpeech("请先选退货商品！");
        assertEquals(null, refund.getSupportFragmentManager().findFragmentByTag("dialogFragment"));
    }

    @Test
    public void theRefundDialogMovesItsTipToTheManagerCard() {
        RefundActivity refund = openRefund();
        // Shown by hand under the tag "refund", which is how it is found below.
        new RefundDialogFragment().show(refund.getSupportFragmentManager(), "refund");
        // Runs the pending fragment transaction so the dialog's view exists.
        ShadowLooper.idleMainLooper();
        RefundDialogFragment dialog = (RefundDialogFragment) refund.getSupportFragmentManager().findFragmentByTag("refund");
        TextView tip = dialog.getView().findViewById(R.id.tip_refund);
        assertEquals("请先刷学生卡！", tip.getText().toString());
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        assertEquals("请先刷店长卡！", tip.getText().toString());
    }
}
