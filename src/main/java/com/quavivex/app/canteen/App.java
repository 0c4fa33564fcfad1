/*
 * Application class for the canteen app. It names its app folder from the app_name string resource
 * and initialises the speech helper as part of initBugly. After the base initialisation it sets up
 * the LED controller and the card reader, configured for the handset device type.
 */
package com.quavivex.app.canteen;

import app.led.LedController;
import base.core.media.speech.SpeechHelper;

import com.quavivex.app.common.BaseApplication;
import com.quavivex.lib.cardreader.device.CardReader;
import com.quavivex.lib.cardreader.device.DeviceType;

public class App extends BaseApplication {

    @Override
    protected String getAppFolder() {
        return getString(R.string.app_name);
    }

    @Override
    public void initBugly() {
        super.initBugly();
        // SpeechHelper is initialized here. InputMoneyActivity later speaks its errors.
        SpeechHelper.getInstance().init(this, "YOUR_APP_ID", "YOUR_API_KEY",
            "YOUR_SECRET_KEY");
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();

        LedController.getInstance().init(this);
        CardReader.getInstance().initForDevice(this, DeviceType.HANDSET);
    }

    @Override
    public String getBuglyAppId() {
        return "YOUR_BUGLY_APP_ID";
    }
}
