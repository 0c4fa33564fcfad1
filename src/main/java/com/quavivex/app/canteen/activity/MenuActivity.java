/*
 * Main menu, opening the cashier, reservation records, reservation pick-up and settings screens.
 * The cashier and pick-up entries first check the card reader and stay on the menu while it is
 * initializing or has failed, with a toast saying which. Back must be pressed twice within two
 * seconds to leave, and leaving kills the process.
 */
package com.quavivex.app.canteen.activity;

import android.content.Intent;
import android.os.Process;

import base.core.common.util.LogUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavivex.app.canteen.R;
import com.quavivex.lib.cardreader.device.CardReader;

public class MenuActivity extends CanteenBaseActivity {

    private long lastBackPressTime = 0;

    /**
     * The pending check comes first, so a reader that is still starting is not reported as failed;
     * only a ready reader returns true.
     */
    private boolean checkCardReader() {
        if (CardReader.getInstance().isInitPending()) {
            LogUtil.showToast("读卡器正在初始化");
            return false;
        } else if (!CardReader.getInstance().isReady()) {
            LogUtil.showToast("读卡器初始化失败");
            return false;
        }
        return true;
    }


    @Override
    protected void onExitRequested() {
        super.onExitRequested();
        // Ends the whole process after the base class's exit handling has run.
        System.exit(0);
    }

    @Override
    public void onBackPressed() {
        long currentTimeMills = System.currentTimeMillis();
        // Example: a press at 10000 ms after one at 9000 ms differs by 1000, not over 2000, so the
        // app exits; a press at 12500 ms only shows the hint and restarts the window. The first
        // press always hints because lastBackPressTime starts at 0.
        if (currentTimeMills - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            LogUtil.showToast("再按一次退出应用");
        } else {
            super.onBackPressed();
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    protected void initState() {
        super.initState();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {}

    /**
     * 点餐收银
     */
    @OnClick(R.id.menu_cashier)
    public void onClickInput() {
        if (!checkCardReader())
            return;
        startActivity(new Intent(this, InputMoneyActivity.class));
    }

    /**
     * 预订记录
     */
    @OnClick(R.id.menu_reserve_records)
    public void onClickReserveRecords() {
        startActivity(new Intent(this, ReserveRecordsActivity.class));
    }

    /**
     * 领取预定
     */
    @OnClick(R.id.menu_receive_reserve)
    public void onClickReceiveReserve() {
        if (!checkCardReader())
            return;
        startActivity(new Intent(this, ReceiveReserveActivity.class));
    }

    /**
     * 设置
     */
    @OnClick(R.id.menu_setting)
    public void onClickSetting() {
        startActivity(new Intent(this, SettingActivity.class));
    }
}
