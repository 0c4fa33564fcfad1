/*
 * Base observer for canteen requests. onNext first passes each result to the parent class.
 * Successful results then go to the subclass's handleResult, and failures go to handleErrorCode,
 * which shows a message for codes 9001 to 9004. For 9004, when an activity is set, stored
 * preferences are cleared and LoginActivity is opened. Exceptions thrown by either handler are
 * logged and not rethrown.
 */
package com.quavivex.app.canteen.observer;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import base.core.common.util.LogUtil;
import lib.common.app.util.PrefUtils;

import com.quavivex.app.canteen.activity.LoginActivity;
import com.quavivex.http.Result;

import org.apache.log4j.Logger;

/**
 * Passes successful results to handleResult and reports server error codes.
 */
public abstract class ResultObserver extends com.quavivex.http.observer.ResultObserver<Result> {

    private final Logger logger = Logger.getLogger(ResultObserver.class);

    /**
     * Codes outside 9001 to 9004 fall to default and show nothing.
     */
    protected void handleErrorCode(Result result) {
        switch (result.getCode()) {
            case 9001:
                LogUtil.show("请求已过期");
                break;
            case 9002:
                LogUtil.show("签名错误");
                break;
            case 9003:
                LogUtil.show("应用信息未找到");
                break;
            case 9004:
                LogUtil.show("登录失效，请重新登录");
                if (this.activity != null) {
                    // The current activity is not finished; login is started on top of it.
                    PrefUtils.clear();
                    this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onNext(Result result) {
        super.onNext(result);
        try {
            if (result.isSuccess()) {
                handleResult(result);
            } else {
                handleErrorCode(result);
            }
        } catch (Exception e) {
            logger.error("[onNext]发生异常：", e);
        }
    }

    protected ResultObserver() {
    }

    public ResultObserver(FragmentActivity fa, String message) {
        super(fa, message);
    }
}
