/*
 * A dialog that gets its amount through newInstance's arguments, reads it back in parseArguments
 * and shows it in initView. initView also looks up the views changed later. Until initView has
 * run, tipView is null: setPayState only stores the state, canPay returns false and showPayResult
 * does nothing. payState changes only through setPayState, and isPayStarted reports whether it has
 * left UNPAY.
 */
package com.quavivex.pay.common.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavivex.app.common.R;
import com.quavivex.app.common.base.MyDialogFragment;
import com.quavivex.http.Result;
import com.quavivex.lib.imageloader.ImageLoader;
import com.quavivex.pay.common.model.Baby;

import java.text.DecimalFormat;

/**
 * Shows the amount to pay and asks for a card; while paying it says so; then it shows who paid and
 * the server's message. One dialog takes one payment.
 */
public class PayDialogFragment extends MyDialogFragment {
    public enum UsageScene {
        CANTEEN
    }

    public enum PayState {
        UNPAY, PAYING
    }

    private float amount;
    private PayState payState = PayState.UNPAY;
    private TextView tipView;
    private TextView nameView;
    private TextView classView;
    private TextView messageView;
    private ImageView headView;

    public static PayDialogFragment newInstance(float amount, UsageScene scene) {
        Bundle args = new Bundle();
        // The amount travels in the arguments bundle under "amount", the key that parseArguments
        // reads.
        args.putFloat("amount", amount);
        PayDialogFragment fragment = new PayDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_pay;
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        amount = arguments.getFloat("amount");
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_amount)).setText(new DecimalFormat("0.00").format(amount));
        tipView = view.findViewById(R.id.tv_tip);
        nameView = view.findViewById(R.id.tv_name);
        classView = view.findViewById(R.id.tv_class);
        messageView = view.findViewById(R.id.tv_message);
        headView = view.findViewById(R.id.iv_head);
    }

    @Override
    protected void initData() {
        setPayState(payState);
    }

    public boolean isPayStarted() {
        return payState != PayState.UNPAY;
    }

    /**
     * True once the dialog is showing an amount above zero.
     */
    public boolean canPay() {
        // An amount of 0 or less returns false even after the view exists.
        return tipView != null && amount > 0;
    }

    public void setPayState(PayState state) {
        // The state is stored before the view check, so a state set before the views exist is
        // shown when initData re-applies it.
        payState = state;
        if (tipView != null) {
            tipView.setText(state == PayState.PAYING ? "正在付款，请稍后..." : "请刷卡付款");
        }
    }

    /**
     * Shows the student, when the server named one, and the server's message, for a payment made
     * and for a refusal alike.
     */
    public void showPayResult(Baby baby, Result result) {
        if (tipView == null) {
            return;
        }
        tipView.setText(result.isSuccess() ? "付款成功" : "付款失败");
        messageView.setText(result.msg);
        // If no student is named, the name, class and photo views keep whatever they showed
        // before.
        if (baby != null) {
            nameView.setText(baby.name);
            classView.setText(baby.cname);
            ImageLoader.loadFragmentImage(this, baby.head, headView, R.mipmap.default_head);
        }
    }
}
