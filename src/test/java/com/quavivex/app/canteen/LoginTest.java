/*
 * Covers login from the login screen and from stored preferences, and logout from the settings
 * screen. A correct password stores the token and account and opens the menu. A wrong password or
 * an empty field keeps the login screen and stores nothing. A stored token goes from the splash
 * screen straight to the menu. Logout empties the token and returns to the login screen.
 */
package com.quavivex.app.canteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.quavivex.app.canteen.activity.LoginActivity;
import com.quavivex.app.canteen.activity.MenuActivity;
import com.quavivex.app.canteen.activity.SettingActivity;
import com.quavivex.app.canteen.activity.SplashActivity;
import com.quavivex.app.common.BaseApplication;

import java.time.Duration;

import lib.common.app.util.PrefUtils;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void theRightPasswordStoresTheTokenAndOpensTheMenu() {
        // Cleared first, so the equality below shows that this login set the static token.
        BaseApplication.token = null;
        MenuActivity menu = login();
        assertNotNull(menu);
        assertNotNull(PrefUtils.get("token"));
        assertEquals(PrefUtils.get("token"), BaseApplication.token);
        assertEquals("canteen01", PrefUtils.get("account"));
    }

    @Test
    public void aWrongPasswordKeepsTheLoginScreenAndStoresNothing() {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_account)).setText("canteen01");
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("登录失败，请重试！");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(PrefUtils.get("token"));
    }

    @Test
    public void anEmptyFieldSendsNoRequest() {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_account)).setText("canteen01");
        // Only the account is filled in; the password stays empty.
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // That no request was sent is shown by the dialogFragment never appearing after the looper
        // idles, and by no screen starting.
        assertNull(login.getSupportFragmentManager().findFragmentByTag("dialogFragment"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aStoredLoginStartsAtTheMenu() {
        PrefUtils.put("token", "stored-token");
        PrefUtils.put("account", "canteen01");
        SplashActivity splash = launch(SplashActivity.class, null);
        // Moves the looper's clock on two seconds before looking for the splash screen's next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(next(splash, MenuActivity.class));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void logOutEmptiesTheTokenAndShowsTheLoginScreen() {
        MenuActivity menu = login();
        menu.findViewById(R.id.menu_setting).performClick();
        SettingActivity setting = next(menu, SettingActivity.class);
        setting.findViewById(R.id.btn_logout).performClick();
        waitFor(setting::isFinishing);
        // Logout finishes the menu as well as the settings screen.
        assertTrue(menu.isFinishing());
        // After logout the token is the empty string, not null.
        assertEquals("", PrefUtils.get("token"));
        assertNotNull(next(setting, LoginActivity.class));
    }
}
