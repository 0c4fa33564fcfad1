/*
 * Base class for the app's end-to-end tests under Robolectric. Before every test it starts a fresh
 * server on the sample data and stores that server's URL in preferences before any screen
 * launches. Every activity started through launch or next is recorded, so destroyAll can tear it
 * down afterwards. The app's network and serial work finishes on other threads and posts its
 * results back, so the helpers poll the main looper through waitFor. The login, toast and speech
 * helpers are all built on waitFor.
 */
package com.quavivex.app.canteen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import com.quavivex.app.canteen.activity.LoginActivity;
import com.quavivex.app.canteen.activity.MenuActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lib.common.app.util.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import stub.server.CanteenServer;

/**
 * Runs the app under Robolectric and drives it as a user would, against the canteen server
 * stand-in, started for each test on its sample data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so it is shared across tests. destroyAll empties it after each test so no controller
     * carries over to the next one.
     */
    private static final List<ActivityController<?>> launched = new ArrayList<>();
    protected CanteenServer server;

    /** Devices resolve under target/serial where no runner set serial.root: never this machine's. */
    @BeforeClass
    public static void keepOffTheRealSerialPorts() {
        if (System.getProperty("serial.root") == null) {
            System.setProperty("serial.root", new File("target/serial").getAbsolutePath());
        }
    }

    /** Starts the server stand-in and points the app at it. */
    @Before
    public void startServer() throws IOException {
        // basedir defaults to "..", so without it the sample file is looked up one directory above
        // the working directory. The URL is read back from the server rather than built here.
        server = new CanteenServer(Paths.get(System.getProperty("basedir", ".."), "stubs/server/sample.json"), 0);
        // Stored before any activity launches, so the app's requests reach this server from the
        // first screen on.
        PrefUtils.put("base_url", server.baseUrl());
    }

    /** Launches an activity as Android does; destroyAll ends it. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so it is ready for
        // clicks when it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /**
     * Destroys what the test launched, so no screen of it stays on the event bus, after running what
     * the main looper holds (a click re-enables clicks there).
     */
    @After
    public void destroyAll() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : launched) {
            // Only activities not yet destroyed go through pause, stop and destroy, so each one is
            // torn down once.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        launched.clear();
        server.stop();
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, because the awaited work arrives from other threads in
        // real time, not by the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Runs what is due on the main looper each round, so results posted from background
            // threads reach the views before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short pause gives other threads time to post. An interrupt becomes a test
                // failure rather than being swallowed.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Waits for the activity that from starts, checks its class, and launches it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the intent queued, so getNextStartedActivity below takes that same intent
        // off the queue.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Compares class names, so an unexpected screen fails the test here, before it is
        // launched.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Logs in through the login screen with the sample account; it gives way to the menu. */
    public static MenuActivity login() {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_account)).setText("canteen01");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        MenuActivity menu = next(login, MenuActivity.class);
        waitFor(login::isFinishing);
        return menu;
    }

    /** Waits for the toast with that text. */
    public static void waitForToast(String text) {
        // Only the latest toast counts, so a later toast hides an earlier one that had the awaited
        // text.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the app has spoken that text. */
    public static void waitForSpeech(String text) {
        waitFor(() -> {
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            // Looks only at the last TextToSpeech instance and its last spoken text. The instance
            // stays null until the app creates one.
            return tts != null && text.equals(shadowOf(tts).getLastSpokenText());
        });
    }
}
