/*
 * Cashier screen where an amount is typed on a keypad, shown formatted, and charged to a swiped
 * card. Keys arrive through the base class hooks, which append to et_amount, and its text listener
 * mirrors the value into tvAmount with two decimals. Confirming with Enter or the OK button
 * validates the amount, stores it in amount and opens a payment dialog. A later CardNumberEvent
 * from the event bus starts the consume request only while that dialog is ready, and the response
 * is shown in the dialog, with the input reset on success.
 */
package com.quavivex.app.canteen.activity;

import android.widget.EditText;
import android.widget.TextView;

import lib.common.app.util.CommonUtils;
import base.core.common.util.LogUtil;

import base.core.common.bus.EventBusHelper;
import base.core.common.event.card.CardNumberEvent;
import base.core.media.speech.SpeechHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.quavivex.app.canteen.R;
import com.quavivex.app.canteen.observer.ResultObserver;
import com.quavivex.app.common.BaseApplication;
import com.quavivex.app.common.view.HeadBar;
import com.quavivex.http.Result;
import com.quavivex.pay.common.dialog.PayDialogFragment;
import com.quavivex.pay.common.http.HttpHelper;
import com.quavivex.pay.common.model.Baby;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InputMoneyActivity extends CanteenBaseActivity {
    @BindView(R.id.tv_amount)
    public TextView tvAmount;
    @BindView(R.id.et_amount)
    public EditText et_amount;
    /**
     * Created by submitPayment and null until the first valid confirm, so card swipes before then
     * are ignored.
     */
    private PayDialogFragment payDialog;
    /**
     * Amount sent by startPayment; it is set when the dialog opens and reset to 0 after a
     * successful payment.
     */
    private float amount = 0f;

    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private Random random = new Random();

    @Override
    public void initViews() {
        setContentView(R.layout.activity_input_money);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        HeadBar headBar = findViewById(R.id.headBar);
        headBar.setTitle("收银");
        headBar.hideBackIcon();
    }

    @Override
    protected void initState() {
        super.initState();
        // Registration is needed for onEventSwipeCard to receive card numbers; onDestroy undoes
        // it.
        EventBusHelper.register(this);
    }

    @Override
    protected void onEnterPressed() {
        // A single Enter press, as resolved by the base class, acts like the OK button.
        onClickOk();
    }

    @Override
    protected void onPeriodKey() {
        String content = et_amount.getText().toString();
        // Empty input becomes "0." so the text always starts with a digit; a second dot is
        // ignored.
        if (content.isEmpty()) {
            et_amount.setText("0.");
            return;
        }

        if (content.contains(".")) {
            return;
        }

        et_amount.setText(content + ".");
    }

    @OnClick(R.id.btn_ok)
    public void onClickOk() {
        submitPayment();
    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancel() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in initState so the bus stops delivering to this activity once
        // it is destroyed.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwipeCard(CardNumberEvent event) {
        String cardNumber = event.getCardNo();
        logger.info("cardNumber---:" + cardNumber);
        // Setting PAYING before the request marks the payment as started, so a second swipe while
        // it runs fails the isPayStarted check.
        if (payDialog != null && !payDialog.isPayStarted() && payDialog.canPay()) {
            payDialog.setPayState(PayDialogFragment.PayState.PAYING);
            startPayment(cardNumber);
        }
    }

    @OnTextChanged(R.id.et_amount)
    public void onTextChanged(CharSequence s) {
        String content = s.toString();
        if (content.isEmpty()) {
            tvAmount.setText("0.00");
            return;
        }

        // Example: text "12.5" shows "12.50", and "0." shows "0.00".
        float value = parseAmount(content);
        tvAmount.setText(decimalFormat.format(value));
        // Keeps the cursor at the end, because onDigitKey and onPeriodKey replace the whole text.
        et_amount.setSelection(s.length());
    }

    @Override
    protected boolean shouldHandleDigitKeys() {
        return true;
    }

    @Override
    protected void onDigitKey(int digit) {
        String content = et_amount.getText().toString();
        boolean validInput = true;
        // The substring starts at the dot, so "12.3" gives ".3" (length 2, digit accepted) and
        // "12.34" gives ".34" (length 3, digit refused), capping input at two decimal places.
        if (!content.isEmpty() && content.contains(".")) {
            String decimals = content.substring(content.indexOf("."));
            if (decimals.length() >= 3) {
                validInput = false;
            }
        }

        if (validInput) {
            // Setting the appended text fires the text listener, which updates tvAmount.
            et_amount.setText(et_amount.getText().append(String.valueOf(digit)));
        }
    }

    private void submitPayment() {
        String content = et_amount.getText().toString();
        if (CommonUtils.isEmpty(content)) {
            LogUtil.toast("请输入金额!");
            SpeechHelper.getInstance().speak("请输入金额");
            return;
        }

        float value = parseAmount(content);
        logger.info("金额:" + value);
        // Zero amounts such as "0." or "0.00" stop here with a toast and a spoken message.
        if (value <= 0) {
            LogUtil.toast("金额不正确!");
            SpeechHelper.getInstance().speak("金额不正确");
            return;
        }

        // Stored because the request is sent later, from the card swipe handler, not from here.
        amount = value;
        payDialog = PayDialogFragment.newInstance(value, PayDialogFragment.UsageScene.CANTEEN);
        payDialog.show(getSupportFragmentManager(), "PayDialogFragment");
    }

    /**
     * Rounds half-up to two places before converting to float, so "2.345" becomes 2.35; text that
     * is not a number makes BigDecimal throw NumberFormatException.
     */
    private float parseAmount(String content) {
        return new BigDecimal(content).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private void startPayment(String cardNumber) {
        String orderNo = generateOrderNo();
        // The request runs on the io scheduler and the callbacks on the main thread, where the
        // views and the dialog are touched.
        HttpHelper.consume(BaseApplication.token, cardNumber, orderNo, amount)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultObserver(InputMoneyActivity.this, "正在付款，请稍后...") {
                @Override
                protected void handleResult(Result result) {
                    handlePaySuccess(result);
                }

                /**
                 * 处理下单成功
                 *
                 * @param result 服务器响应结果
                 */
                protected void handlePaySuccess(Result result) {
                    try {
                        // Clearing amount and the text field readies the screen for the next sale,
                        // while the dialog still shows the result.
                        amount = 0f;
                        et_amount.setText("");
                        // 服务器返回数据转为 Baby
                        Baby baby = JSON.parseObject(result.getData(), Baby.class);
                        payDialog.showPayResult(baby, result);
                    } catch (Exception e) {
                        logger.error("Pay result parser exception: ", e);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    // Resetting to UNPAY undoes the PAYING state set in onEventSwipeCard.
                    payDialog.setPayState(PayDialogFragment.PayState.UNPAY);
                }

                @Override
                protected void handleErrorCode(Result result) {
                    // Error responses may still carry data, so it is parsed and shown in the
                    // dialog the same way as a success.
                    super.handleErrorCode(result);

                    try {
                        Baby baby = JSON.parseObject(result.getData(), Baby.class);
                        payDialog.showPayResult(baby, result);
                    } catch (Exception e) {
                        logger.error("Pay result parser exception: ", e);
                    }
                }
            });
    }

    /**
     * 订单号生成方式 订单号长度为 10 时间戳(秒) 6位随机数
     *
     * @return the order no
     */
    private String generateOrderNo() {
        // Seconds since the epoch followed by six random digits; a 10-digit seconds value gives 16
        // characters, and no check for repeats is made.
        StringBuilder sb = new StringBuilder();
        sb.append(System.currentTimeMillis() / 1000);

        for (int i = 0; i < 6; i++) {
            int digit = random.nextInt(10);
            sb.append(digit);
        }
        return sb.toString();
    }
}
