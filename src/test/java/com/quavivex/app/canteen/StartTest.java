/*
 * Checks the cold start. The app package's launch intent opens SplashActivity, and after two
 * seconds SplashActivity starts LoginActivity and finishes itself. The login screen it opens has
 * the account field, the password field and the login button. The main looper is advanced by hand,
 * so the two-second delay is checked without waiting for it in real time.
 */
package com.quavivex.app.canteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.quavivex.app.canteen.activity.LoginActivity;
import com.quavivex.app.canteen.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {
    @Test
    public void withoutStoredLoginTheLoginScreenShowsAfterTwoSeconds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quavivex.app.canteen");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = controller.get();

        // 1900 ms is just short of the two-second delay, so nothing may have started yet. The next
        // 200 ms takes the clock past it, and the login intent must then be there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        controller.pause().stop().destroy();
        // After destroy, the test waits until no thread named SplashActivity-Thread remains, so
        // none is left running into the steps that follow.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("SplashActivity-Thread")));

        // The login screen is built from the very intent the splash screen started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.et_account));
        assertNotNull(login.findViewById(R.id.et_password));
        assertNotNull(login.findViewById(R.id.btn_login));
    }
}
