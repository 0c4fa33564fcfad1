/*
 * Lets staff hand out a card holder's reserved meals. A swiped card arrives as a main-thread
 * CardNumberEvent and triggers a lookup by card number. The reply's holder details and reservation
 * list fill the header and the list, replacing the previous holder's entries. The draw button or
 * the enter key then sends the ids of every listed reservation to be taken, and reserveTaken
 * blocks a second draw until a new list is shown or an error code comes back. The event bus
 * registration made in initState is removed in onDestroy.
 */
package com.quavivex.app.canteen.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.core.common.bus.EventBusHelper;
import base.core.common.event.card.CardNumberEvent;
import base.core.common.util.LogUtil;
import base.core.media.speech.SpeechHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavivex.app.canteen.R;
import com.quavivex.app.canteen.adapter.ReserveAdapter;
import com.quavivex.app.canteen.observer.ResultObserver;
import com.quavivex.app.common.BaseApplication;
import com.quavivex.app.common.view.HeadBar;
import com.quavivex.http.Result;
import com.quavivex.lib.imageloader.ImageLoader;
import com.quavivex.pay.common.http.HttpHelper;
import com.quavivex.pay.common.model.Baby;
import com.quavivex.pay.common.model.Reserve;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiveReserveActivity extends CanteenBaseActivity {
    @BindView(R.id.rlv_reserve)
    RecyclerView reserveListView;

    @BindView(R.id.iv_head)
    ImageView head;
    @BindView(R.id.tv_name)
    TextView name;
    @BindView(R.id.tv_class)
    TextView clsName;

    private ReserveAdapter reserveAdapter;
    /**
     * Backs the adapter directly: it is cleared and refilled in place, never replaced, so the
     * adapter always sees the current entries.
     */
    private List<Reserve> reserves = new ArrayList<>();
    /**
     * Blocks drawing the same list twice. It is set only after the server confirms, and reset on
     * an error code and when a new list is shown.
     */
    private boolean reserveTaken = false;

    /**
     * Show message to the user with Toast and Speech.
     * @param message The message info.
     */
    private void showMessage(String message) {
        // Each message goes to the log, a toast and speech at once, so staff hear the outcome
        // without looking at the screen.
        logger.debug(message);
        LogUtil.showToast(message);
        SpeechHelper.getInstance().speak(message);
    }

    @OnClick(R.id.btn_close)
    public void clickClose() {
        finish();
    }

    @OnClick(R.id.btn_draw)
    public void clickDraw() {
        // Checked before reserveTaken, so an empty screen says there is nothing to draw rather
        // than that it was already drawn.
        if (reserves.isEmpty()) {
            showMessage("没有预定可领！");
            return;
        }
        if (reserveTaken) {
            showMessage("预定已被领取，不能重复领取！");
            return;
        }
        // All listed reservations are taken in one request; there is no per-item choice on this
        // screen.
        List<Long> ids = new ArrayList<>();
        for (Reserve reserve : reserves) {
            ids.add(reserve.id);
        }

        HttpHelper.reserveTake(ids, BaseApplication.token).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ResultObserver(this, "正在领取预定...") {
                    @Override
                    protected void handleResult(Result result) {
                        showMessage("预定领取成功！");
                        // Set only on success; handleErrorCode clears it again, so a failed draw
                        // can be retried with the same list.
                        reserveTaken = true;
                    }

                    @Override
                    protected void handleErrorCode(Result result) {
                        super.handleErrorCode(result);
                        showMessage("预定领取失败");
                        reserveTaken = false;
                    }
                });
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_receive_reserve);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        HeadBar headBar = findViewById(R.id.headBar);
        headBar.setTitle("预定查询");
        // No back icon is shown; the close button is what finishes this screen.
        headBar.hideBackIcon();

        reserveListView.setHasFixedSize(true);
        reserveListView.setLayoutManager(new LinearLayoutManager(context));
        reserveAdapter = new ReserveAdapter(context, reserves);
        reserveListView.setAdapter(reserveAdapter);
    }

    @Override
    protected void initState() {
        super.initState();
        // Without this registration, swiped cards would not reach onEventSwipeCard; it is undone
        // in onDestroy.
        EventBusHelper.register(this);
    }

    @Override
    protected void onEnterPressed() {
        // Enter behaves like the draw button, including the empty and already-taken checks.
        clickDraw();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * MAIN thread mode starts the query from the UI thread, whatever thread posted the card
     * number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwipeCard(CardNumberEvent event) {
        String cardNo = event.getCardNo();
        queryReserve(cardNo);
    }

    private void queryReserve(String cardNo) {
        HttpHelper.reserveFind(cardNo, BaseApplication.token).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ResultObserver(this, "正在查询预订，请稍后...") {
                    @Override
                    protected void handleResult(Result result) {
                        SpeechHelper.getInstance().speak("查询预订成功！");
                        try {
                            // Starts empty, so a reply without a "reserves" key is shown as no
                            // reservations and clears the old list instead of keeping it.
                            List<Reserve> reserves = new ArrayList<>();
                            // Any exception here, including a null object when the reply has no
                            // data, lands in the catch below and is only logged; the screen keeps
                            // what it showed.
                            JSONObject jo = JSON.parseObject(result.getData());
                            // A reply without a "baby" key leaves this null, so the header keeps
                            // the previous holder's name, class and photo.
                            Baby baby = null;
                            if (jo.containsKey("baby")) {
                                String jsonStr = jo.getString("baby");
                                baby = JSON.parseObject(jsonStr, Baby.class);
                            }
                            if (jo.containsKey("reserves")) {
                                String jsonStr = jo.getString("reserves");
                                reserves = JSON.parseArray(jsonStr, Reserve.class);
                            }
                            showReserveResult(reserves, baby);
                        } catch (Exception e) {
                            logger.error("查询预订结果解析异常：", e);
                        }
                    }

                    @Override
                    protected void handleErrorCode(Result result) {
                        super.handleErrorCode(result);
                        SpeechHelper.getInstance().speak("查询预订失败，请确认卡片正确！");
                    }
                });
    }

    private void showReserveResult(List<Reserve> reserves, Baby baby) {
        if (baby != null) {
            name.setText(baby.name);
            clsName.setText(baby.cname);
            // The photo loads only when a head url is present; otherwise the image view keeps
            // whatever it showed before.
            if (!TextUtils.isEmpty(baby.head)) {
                ImageLoader.loadContextImage(this, baby.head, head, R.mipmap.default_head);
            }
        }
        if (reserves.isEmpty()) {
            // The previous holder's list goes, so a draw cannot take their meals.
            this.reserves.clear();
            reserveAdapter.notifyDataSetChanged();
            showMessage("没有预定！");
            return;
        }
        refreshReserveList(reserves);
    }

    private void refreshReserveList(List<Reserve> reserves) {
        // The only caller already handles an empty list, so a null or empty list here changes
        // nothing.
        if (reserves == null || reserves.isEmpty())
            return;
        this.reserves.clear();
        this.reserves.addAll(reserves);
        // A freshly shown list has not been drawn yet, so the block left by a previous draw is
        // lifted.
        reserveTaken = false;
        reserveAdapter.notifyDataSetChanged();
    }
}
