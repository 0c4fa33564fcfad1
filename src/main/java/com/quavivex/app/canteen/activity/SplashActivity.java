/*
 * Startup screen that reads the stored token and account and then waits two seconds. If either
 * value is empty, it opens LoginActivity. Otherwise it opens the user database for that account
 * and starts MenuActivity. It finishes itself in both cases.
 */
package com.quavivex.app.canteen.activity;

import android.content.Intent;

import base.core.common.db.DatabaseManager;
import lib.common.app.util.CommonUtils;
import lib.common.app.util.PrefUtils;

import com.quavivex.app.canteen.R;
import com.quavivex.app.common.base.BaseActivity;
import com.quavivex.pay.common.database.model.MyObjectBox;

public class SplashActivity extends BaseActivity {
    @Override
    public void initViews() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initData() {
        // Both values are read once, before the delay; changes made during the two seconds are not
        // seen.
        String token = PrefUtils.get("token");
        String account = PrefUtils.get("account");

        // Without a stored login go to the login screen, otherwise open the account and the menu
        handler.postDelayed(() -> {
            if (CommonUtils.isEmpty(token) || CommonUtils.isEmpty(account)) {
                startActivity(new Intent(context, LoginActivity.class));
            } else {
                // The account's database is initialised before MenuActivity is started.
                DatabaseManager.getInstance().initUser(getApplicationContext(), account, MyObjectBox.builder());

                startActivity(new Intent(context, MenuActivity.class));
            }
            // Finishing here removes the splash screen from the back stack on either path.
            finish();
        }, 2000L);
    }

    @Override
    protected void initState() {
        super.initState();
    }
}
