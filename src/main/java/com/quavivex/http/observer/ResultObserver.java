/*
 * Base RxJava observer for requests that may show a progress dialog while they run. The
 * constructor shows the dialog, and onNext, onError and onComplete each dismiss it. onError turns
 * the failure type into a user message that is logged and shown. onComplete disposes the
 * Disposable saved in onSubscribe, and subclasses supply handleResult.
 */
package com.quavivex.http.observer;

import androidx.fragment.app.FragmentActivity;

import lib.common.app.util.CommonUtils;
import base.core.common.util.LogUtil;

import com.alibaba.fastjson.JSONException;
import com.quavivex.http.exception.NoNetworkException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

import retrofit2.HttpException;

public abstract class ResultObserver<T> implements Observer<T> {

    private Disposable subscription;
    protected FragmentActivity activity;

    private ProgressDialogFragment progressDialog;
    private final Logger logger = Logger.getLogger(ResultObserver.class);

    /**
     * A null activity or an empty message means no dialog is shown; if showing fails, the error is
     * printed and the observer goes on without a dialog.
     */
    public ResultObserver(FragmentActivity activity, String message) {
        this.activity = activity;
        if (activity == null) {
            return;
        }
        if (!CommonUtils.isEmpty(message)) {
            try {
                progressDialog = ProgressDialogFragment.newInstance(message);
                progressDialog.show(activity.getSupportFragmentManager(), "dialogFragment");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With no activity no dialog is ever created, so every dismissProgress call does nothing.
     */
    public ResultObserver() {
    }

    /**
     * Reached from onNext, onError and onComplete, so dismiss can run more than once for one
     * request; the null check only covers the case where no dialog was shown.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected abstract void handleResult(T response);

    @Override
    public void onSubscribe(Disposable d) {
        this.subscription = d;
    }

    @Override
    public void onNext(T value) {
        dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        dismissProgress();
        String errorMsg;
        logger.error("onError: " + e.getMessage());
        // The checks run in this order and the first matching type picks the message;
        // InterruptedIOException also catches socket timeouts, since SocketTimeoutException
        // extends it.
        if (e instanceof HttpException) {
            errorMsg = "服务器异常";
        } else if (e instanceof ConnectException || e instanceof NoNetworkException || e instanceof UnknownHostException) {
            errorMsg = "网络连接失败,请检查网络";
        } else if (e instanceof InterruptedIOException) {
            errorMsg = "连接超时,请稍后再试";
        } else if (e instanceof JSONException) {
            errorMsg = "解析服务器响应数据失败";
        } else {
            errorMsg = "错误信息:" + e.getMessage();
        }
        logger.error(errorMsg);
        LogUtil.show(errorMsg);
    }

    @Override
    public void onComplete() {
        dismissProgress();
        // The subscription is disposed only here, on completion; onError leaves it as it is.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
