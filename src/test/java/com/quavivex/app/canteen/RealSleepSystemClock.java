/*
 * Replaces SystemClock.sleep so that every caller sleeps for real. A caller on the main looper
 * also moves the paused shadow clock on by the same amount, so messages delayed by that much fall
 * due.
 */
package com.quavivex.app.canteen;

import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * SystemClock.sleep waits for real, as on the terminal, so that devices played on ptys can answer
 * and the card reader's read loop doesn't spin; on the main thread it also moves the clock on.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealSleepSystemClock extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowSystemClock.advanceBy(millis, TimeUnit.MILLISECONDS);
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of throwing, so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
