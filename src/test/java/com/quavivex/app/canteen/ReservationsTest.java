/*
 * Checks the two reservation screens against the server's reservations list. The records screen
 * lists every reservation. The receive screen loads a student's reservations when a card is swiped
 * on the default-port reader, and marks them taken on draw. Tests read and change the server's db
 * directly, to empty the list or to see which reservations were taken.
 */
package com.quavivex.app.canteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quavivex.app.canteen.activity.MenuActivity;
import com.quavivex.app.canteen.activity.ReceiveReserveActivity;
import com.quavivex.app.canteen.activity.ReserveRecordsActivity;

import org.junit.Test;

public class ReservationsTest extends ReaderTest {
    /**
     * Reads tv_name from the row at that position. The row must be laid out, or
     * findViewHolderForAdapterPosition returns null.
     */
    private static String row(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name))
                .getText().toString();
    }

    private static ReceiveReserveActivity openReceive() {
        MenuActivity menu = login();
        menu.findViewById(R.id.menu_receive_reserve).performClick();
        return next(menu, ReceiveReserveActivity.class);
    }

    /**
     * Looks the reservation up by id in the server's db. A missing id fails the test rather than
     * counting as not taken.
     */
    private boolean taken(long id) {
        for (Object reserve : server.db.getJSONArray("reservations")) {
            if (((JSONObject) reserve).getLongValue("id") == id) {
                return ((JSONObject) reserve).getBooleanValue("taken");
            }
        }
        throw new AssertionError("no reservation " + id);
    }

    @Test
    public void theRecordsScreenListsEveryReservation() {
        MenuActivity menu = login();
        menu.findViewById(R.id.menu_reserve_records).performClick();
        ReserveRecordsActivity records = next(menu, ReserveRecordsActivity.class);
        RecyclerView list = records.findViewById(R.id.rlv_reserve);
        // The sample data has four reservations; rows 0 and 3 pin down both ends of the list's
        // order.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("2026-12-15 午餐套餐A x1", row(list, 0));
        assertEquals("2026-12-14 午餐套餐A x1", row(list, 3));
    }

    @Test
    public void noReservationsSaysSo() {
        // Emptied before login, so the screen's first request already finds no reservations.
        server.db.getJSONArray("reservations").clear();
        MenuActivity menu = login();
        menu.findViewById(R.id.menu_reserve_records).performClick();
        next(menu, ReserveRecordsActivity.class);
        waitForToast("没有查询到预定！");
    }

    @Test
    public void aSwipeShowsTheStudentsReservationsAndDrawTakesThemOnce() throws Exception {
        ReceiveReserveActivity receive = openReceive();
        RecyclerView list = receive.findViewById(R.id.rlv_reserve);

        // Draw before any swipe has nothing to take.
        receive.findViewById(R.id.btn_draw).performClick();
        waitForToast("没有预定可领！");

        reader.swipe("0012345678");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("张小明", ((TextView) receive.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("一年级一班", ((TextView) receive.findViewById(R.id.tv_class)).getText().toString());
        ImageView photo = receive.findViewById(R.id.iv_head);
        // Polls until the photo is a 64-pixel-wide bitmap, which shows the image was loaded.
        waitFor(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 64);
        assertEquals("2026-12-15 牛奶 x2", row(list, 1));

        receive.findViewById(R.id.btn_draw).performClick();
        waitForToast("预定领取成功！");
        waitForSpeech("预定领取成功！");
        // Reservations 1 and 2 belong to the first card. Reservation 3 stays untaken until the
        // second card draws.
        assertTrue(taken(1) && taken(2));
        assertFalse(taken(3));

        // A second draw of the same list is refused, because both reservations are already taken.
        receive.findViewById(R.id.btn_draw).performClick();
        waitForToast("预定已被领取，不能重复领取！");

        reader.swipe("0034567890");
        // contentEquals is used because getText returns a CharSequence.
        waitFor(() -> "王小刚".contentEquals(((TextView) receive.findViewById(R.id.tv_name)).getText()));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        receive.findViewById(R.id.btn_draw).performClick();
        waitForToast("预定领取成功！");
        waitFor(() -> taken(3));
    }

    @Test
    public void aCardWithoutReservationsEmptiesTheList() throws Exception {
        ReceiveReserveActivity receive = openReceive();
        RecyclerView list = receive.findViewById(R.id.rlv_reserve);
        reader.swipe("0012345678");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A card with no reservations clears the previous student's list.
        reader.swipe("0023456789");
        waitForToast("没有预定！");
        assertEquals("李小红", ((TextView) receive.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
        receive.findViewById(R.id.btn_draw).performClick();
        waitForToast("没有预定可领！");
        // The empty draw took nothing from the first student's reservations.
        assertFalse(taken(1) || taken(2));
    }

    @Test
    public void anUnknownCardIsSpokenOf() throws Exception {
        openReceive();
        reader.swipe("0000000001");
        waitForSpeech("查询预订失败，请确认卡片正确！");
    }
}
