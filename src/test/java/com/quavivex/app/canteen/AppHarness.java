package com.quavivex.app.canteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import com.quavivex.app.canteen.activity.LoginActivity;
import com.quavivex.app.canteen.activity.MenuActivity;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import lib.common.app.util.PrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import stub.server.CanteenServer;

/**
 * Drives the app as a user would, against the canteen server stand-in started in the test.
 */
public final class AppHarness {
    private AppHarness() {
    }

    /** Starts the server stand-in on its sample data and points the app at it. */
    public static CanteenServer startServer() throws IOException {
        CanteenServer server = new CanteenServer(Paths.get(System.getProperty("basedir", ".."), "stubs/server/sample.json"), 0);
        PrefUtils.put("base_url", server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Waits for the activity that from starts, checks its class, and launches it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in through the login screen with the sample account and returns the menu. */
    public static MenuActivity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("canteen01");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        return next(login, MenuActivity.class);
    }

    /** Waits for the toast with that text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the app has spoken that text. */
    public static void waitForSpeech(String text) {
        waitFor(() -> {
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            return tts != null && text.equals(shadowOf(tts).getLastSpokenText());
        });
    }
}
