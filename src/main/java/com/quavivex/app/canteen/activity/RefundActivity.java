/*
 * Runs a two-swipe refund. With refundStep at INIT_STEP, a card swipe looks up the holder's order
 * and lists its goods. The ok button then takes the selected items and the order sn from the
 * adapter, sets the step to REFUND_OK and asks for the shop manager's card. The next swipe sends
 * that card with the stored sn and items to the refund call; success returns the step to INIT_STEP
 * and shows the remaining balance. Swipes arrive as main-thread CardNumberEvents from the bus
 * registered in initState and released in onDestroy.
 */
package com.quavivex.app.canteen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.core.common.bus.EventBusHelper;
import base.core.common.event.card.CardNumberEvent;
import lib.common.app.util.CommonUtils;
import base.core.media.speech.SpeechHelper;
import lib.kit.support.base.model.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavivex.app.canteen.R;
import com.quavivex.app.canteen.adapter.RefundAdapter;
import com.quavivex.app.canteen.provider.StubText;
import com.quavivex.app.canteen.observer.ResultObserver;
import com.quavivex.app.common.BaseApplication;
import com.quavivex.app.common.view.HeadBar;
import com.quavivex.http.Result;
import com.quavivex.lib.imageloader.ImageLoader;
import com.quavivex.pay.common.http.HttpHelper;
import com.quavivex.pay.common.model.OrderGoods;
import com.quavivex.pay.common.model.OrderInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundActivity extends CanteenBaseActivity {
    @BindView(R.id.tv_name)
    TextView name;
    @BindView(R.id.tv_class)
    TextView clsName;
    @BindView(R.id.iv_head)
    ImageView head;

    @BindView(R.id.tip_refund)
    TextView refundTip;

    @BindView(R.id.rlv_refund)
    RecyclerView recyclerView;

    private RefundAdapter refundAdapter;

    private OrderInfo orderInfo;
    /**
     * Shared with the adapter and refilled in place by showOrderInfo, so the adapter shows each
     * new order without being recreated.
     */
    private List<OrderGoods> goods = new ArrayList<>();
    private List<JSONObject> refundItems = new ArrayList<>();
    /**
     * The order's sn, the key of the adapter's request pair, and null until confirm.
     */
    private String refundOrderNo;

    /**
     * INIT_STEP waits for the holder's card, ORDER_OK means an order is shown, and REFUND_OK means
     * a selection is confirmed and the next card goes out with the refund.
     */
    private static final int INIT_STEP = 0;
    private static final int ORDER_OK = 1;
    private static final int REFUND_OK = 2;
    private int refundStep = INIT_STEP;

    private void showOrderInfo() {
        // Needs orderInfo from a successful lookup; it reads its fields and replaces the goods
        // list with orderInfo.goods.
        name.setText(orderInfo.name);
        clsName.setText(orderInfo.clsName);
        if (!CommonUtils.isEmpty(orderInfo.head))
            ImageLoader.loadContextImage(this, orderInfo.head, head, R.mipmap.default_head);
        goods.clear();
        goods.addAll(orderInfo.goods);
        refundAdapter.notifyDataSetChanged();
    }


    @Override
    public void initViews() {
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        HeadBar headBar = findViewById(R.id.headBar);
        headBar.setTitle(R.string.title_refund);
        headBar.setBackListener(v -> finish());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refundAdapter = new RefundAdapter(context, goods);
        recyclerView.setAdapter(refundAdapter);

        // The tip asks for the student card until a lookup succeeds, which hides it.
        refundTip.setVisibility(View.VISIBLE);
        refundTip.setText("请先刷学生卡！");
    }

    @Override
    protected void initState() {
        super.initState();
        EventBusHelper.register(this);
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initState before the base class tears the screen down.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBarcode(StubText event) {
        event.getText();
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwipeCard(CardNumberEvent event) {
        String cardNo = event.getCardNo();
        queryOrRefund(BaseApplication.token, cardNo);
    }

    @OnClick(R.id.btn_ok)
    public void onOkClick() {
        // Ok can be pressed in any step; the next swipe then takes the refund branch, where a
        // missing sn or an empty item list is stopped with a spoken prompt.
        refundStep = REFUND_OK;
        refundTip.setVisibility(View.VISIBLE);
        refundTip.setText("请先刷店长卡！");
        // The pair's key is the order's sn and its value the refund items.
        Pair<String, List<JSONObject>> req = refundAdapter.buildRefundRequest();
        // Each press replaces the earlier selection, so only the most recent confirmed one is
        // sent.
        refundItems = req.value;
        refundOrderNo = req.key;
    }

    private void queryOrRefund(String token, String cardNo) {
        // Neither branch matches ORDER_OK, so a swipe between the lookup and the ok press is
        // ignored.
        if (refundStep == INIT_STEP) {
            HttpHelper.orderList(token, cardNo).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new ResultObserver(this, "正在查询订单，请稍后...") {
                        @Override
                        protected void handleResult(Result result) {
                            refundTip.setVisibility(View.INVISIBLE);
                            SpeechHelper.getInstance().speak("查询订单成功！");
                            try {
                                // The step moves to ORDER_OK only when parsing succeeds; a parse
                                // error is logged and leaves INIT_STEP, so the next swipe looks
                                // the order up again.
                                orderInfo = JSON.parseObject(result.getData(), OrderInfo.class);
                                refundStep = ORDER_OK;
                                showOrderInfo();
                            } catch (Exception e) {
                                logger.error("查询订单结果解析异常：", e);
                            }
                        }

                        @Override
                        protected void handleErrorCode(Result result) {
                            super.handleErrorCode(result);
                            SpeechHelper.getInstance().speak("查询订单失败，请确认卡片正确！");
                        }
                    });
        } else if (refundStep == REFUND_OK) {
            // On this guard the step stays REFUND_OK, so after a new ok press the next swipe tries
            // the refund again.
            if (refundOrderNo == null || refundItems.isEmpty()) {
                SpeechHelper.getInstance().speak("请先选退货商品！");
                return;
            }
            // The card just swiped goes out with the order's sn and the items from the confirmed
            // selection.
            HttpHelper.refund(token, cardNo, refundOrderNo, refundItems).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new ResultObserver(this, "正在退货，请稍后...") {
                        @Override
                        protected void handleResult(Result result) {
                            SpeechHelper.getInstance().speak("退货成功！");
                            // The next swipe starts a new order, so this refund is not sent again.
                            refundStep = INIT_STEP;
                            OrderInfo orderInfo = JSON.parseObject(result.getData(), OrderInfo.class);
                            // The balance comes from the refund reply parsed as an OrderInfo; the
                            // tip has been visible since the ok press, so this text is shown.
                            refundTip.setText(String.format("退货成功！\n卡内余额：%s", orderInfo.balance));
                        }

                        @Override
                        protected void handleErrorCode(Result result) {
                            super.handleErrorCode(result);
                            // On an error code the step stays REFUND_OK, so another swipe retries
                            // the refund with the same sn and items.
                            SpeechHelper.getInstance().speak("退货失败，请确认卡片正确！");
                        }
                    });
        }
    }
}
