/*
 * Signs a canteen operator in. The login button, or a done, go or next key on the password field,
 * runs login. login rejects empty input, sends the account with the encrypted password and waits
 * for the reply. A reply carrying a token stores the token and account, opens the user's local
 * database and switches to the menu screen. The editor listener is set in initData on the password
 * view, which is filled by the binding in initViews, so initViews must run first.
 */
package com.quavivex.app.canteen.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import base.core.common.db.DatabaseManager;
import lib.common.app.util.CommonUtils;
import base.core.common.util.LogUtil;
import base.core.common.util.PasswordUtils;
import lib.common.app.util.PrefUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavivex.app.canteen.R;
import com.quavivex.app.canteen.observer.ResultObserver;
import com.quavivex.app.common.BaseApplication;
import com.quavivex.http.Result;
import com.quavivex.pay.common.database.model.MyObjectBox;
import com.quavivex.pay.common.http.HttpHelper;

import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends CanteenBaseActivity {
    @BindView(R.id.et_account)
    EditText accountView;
    @BindView(R.id.et_password)
    EditText passwordView;

    /**
     * 登录
     */
    @OnClick(R.id.btn_login)
    void login() {
        // Both fields are read at click time, and the account value is captured by the observer
        // below so it can be saved after a successful reply.
        String account = accountView.getText().toString();
        String password = passwordView.getText().toString();
        // Empty account or password is only logged as an error: nothing is sent and no toast is
        // shown.
        if (CommonUtils.isEmpty(account) || CommonUtils.isEmpty(password)) {
            logger.error("输入账号或密码不能为空！");
            return;
        }
        // The password goes through PasswordUtils.encrypt before it is sent, so the plain text is
        // not passed to the login call.
        HttpHelper.login(account, PasswordUtils.encrypt(password), "canteen ")
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultObserver(this, "正在登录...") {
                    @Override
                    protected void handleResult(Result result) {
                        // The reply data must be a JSON object with a "token" key; a null parse or
                        // a missing key ends with a retry toast and nothing saved.
                        JSONObject jsonObject = JSON.parseObject(result.getData());
                        if (jsonObject == null || !jsonObject.containsKey("token")) {
                            LogUtil.showToast("登录失败，请重试！");
                            return;
                        }
                        String token = jsonObject.getString("token");
                        // The token is written to the static BaseApplication.token, which the
                        // other screens pass to HttpHelper, and to preferences.
                        PrefUtils.put("token", BaseApplication.token = token);
                        PrefUtils.put("account", account);
                        // The per-user database is opened for the account just signed in, before
                        // the menu screen starts.
                        DatabaseManager.getInstance()
                                .initUser(getApplicationContext(), account, MyObjectBox.builder());
                        startActivity(new Intent(context, MenuActivity.class));
                        // Finishing removes the login screen, so back from the menu does not
                        // return here.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then the exception message is
                        // shown as a toast.
                        super.onError(e);
                        LogUtil.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void onEnterPressed() {}

    @Override
    public void initData() {
        // 软键盘监听
        passwordView.setOnEditorActionListener((v, actionId, event) -> {
            // Done, go and next all submit. The listener returns true for every action, so the
            // keyboard's own handling of any action is consumed.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_NEXT) {
                hideKeyboard();
                login();
            }
            return true;
        });
    }
}
