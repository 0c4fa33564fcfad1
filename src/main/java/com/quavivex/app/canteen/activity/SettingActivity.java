/*
 * Settings screen offering two actions, each reachable from a button and from a menu item. Exit
 * finishes every activity tracked by AppManager and ends the process. Logout finishes every other
 * tracked activity, blanks the stored token and opens LoginActivity.
 */
package com.quavivex.app.canteen.activity;

import android.app.Activity;
import android.content.Intent;

import lib.common.app.util.AppManager;
import lib.common.app.util.PrefUtils;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavivex.app.canteen.R;
import com.quavivex.app.common.view.HeadBar;

public class SettingActivity extends CanteenBaseActivity {
	@Override
	public void initViews() {
		setContentView(R.layout.activity_setting);
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		HeadBar headBar = findViewById(R.id.headBar);
		headBar.setTitle(R.string.menu_setting);
		headBar.hideBackIcon();
	}

	@OnClick(R.id.btn_close)
	public void onClickClose() {
		exitApp();
	}

	@OnClick(R.id.menu_exit)
	public void onClickExitMenu() {
		exitApp();
	}
	
	@OnClick(R.id.btn_logout)
	public void onClickLogout() {
		logout();
	}

	@OnClick(R.id.menu_logout)
	public void onClickLogoutMenu() {
		logout();
	}

	private void exitApp() {
		for (Activity activity : AppManager.getActivities()) {
			activity.finish();
		}
		// Finishing the activities alone would leave the process running, so it is ended
		// explicitly.
		System.exit(0);
	}

	private void logout() {
		for (Activity activity : AppManager.getActivities()) {
			// This activity is skipped so it can still start the login screen, then it finishes
			// itself.
			if (!(activity instanceof SettingActivity)) {
				activity.finish();
			}
		}
		// Only the token is overwritten; the stored account entry stays in place.
		PrefUtils.put("token", "");
		Intent in = new Intent(SettingActivity.this, LoginActivity.class);
		startActivity(in);
		this.finish();
	}
}
