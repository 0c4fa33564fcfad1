/*
 * Base activity that turns hardware keypad events into hooks for subclasses. Escape closes the
 * screen. Enter presses are counted and, 200 ms after the last one, resolve into either a confirm
 * or an exit. The period key calls onPeriodKey, and digit keys reach onDigitKey only when a
 * subclass opts in through shouldHandleDigitKeys. Each handled key consumes both its down and up
 * events but acts only on the up, so one press fires once; all other keys fall through to the
 * normal dispatch.
 */
package com.quavivex.app.canteen.activity;

import android.os.Handler;
import android.view.KeyEvent;

import com.quavivex.app.common.base.BaseActivity;

public abstract class CanteenBaseActivity extends BaseActivity {
    /**
     * Enter releases seen since the last reset; ClickResetTask reads it and sets it back to 0.
     */
    private int clickCount = 0;
    /**
     * Handler bound to the thread that builds the activity, so the reset task runs on the UI
     * thread alongside dispatchKeyEvent.
     */
    private Handler clickHandler = new Handler();
    private ClickResetTask clickResetTask = new ClickResetTask();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();

        if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                finish();
            }
            // The down event is consumed too, so the base class never sees half of an Escape
            // press.
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                clickCount++;
                // Rescheduling on every release makes the 200 ms window count from the latest
                // press: two releases 150 ms apart leave clickCount at 2 when the task runs, while
                // a single release leaves 1.
                clickHandler.removeCallbacks(clickResetTask);
                clickHandler.postDelayed(clickResetTask, 200);
            }

            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_PERIOD || keyCode == KeyEvent.KEYCODE_NUMPAD_DOT) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onPeriodKey();
            }

            return true;
        }

        // Subclasses that keep shouldHandleDigitKeys false get digits passed to the normal
        // dispatch, for example to a focused text field.
        if (shouldHandleDigitKeys() && handleNumericKey(event)) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Hook for a single Enter press; the default only logs.
     */
    protected void onEnterPressed() {
        logger.info("Enter单击事件--------->");
    }

    /**
     * Hook run when Enter is pressed two or more times inside the window; the default closes the
     * activity.
     */
    protected void onExitRequested() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops a pending reset so the task cannot call hooks after the activity is destroyed.
        clickHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 短时间内单击按钮取消
     */
    private class ClickResetTask implements Runnable {

        @Override
        public void run() {
            // Any count of two or more means exit; the count is cleared either way so the next
            // press starts fresh.
            if (clickCount >= 2) {
                onExitRequested();
            } else {
                onEnterPressed();
            }

            clickCount = 0;
        }
    }

    /**
     * 数字键处理
     */
    private boolean handleNumericKey(KeyEvent event) {
        // Returns true for every digit or dot key so the event is consumed, but only the up event
        // produces a digit.
        int keyCode = event.getKeyCode();
        boolean isNumber = keyCode == KeyEvent.KEYCODE_0
            || keyCode == KeyEvent.KEYCODE_1
            || keyCode == KeyEvent.KEYCODE_2
            || keyCode == KeyEvent.KEYCODE_3
            || keyCode == KeyEvent.KEYCODE_4
            || keyCode == KeyEvent.KEYCODE_5
            || keyCode == KeyEvent.KEYCODE_6
            || keyCode == KeyEvent.KEYCODE_7
            || keyCode == KeyEvent.KEYCODE_8
            || keyCode == KeyEvent.KEYCODE_9
            || keyCode == KeyEvent.KEYCODE_PERIOD
            || keyCode == KeyEvent.KEYCODE_NUMPAD_DOT
            || keyCode == KeyEvent.KEYCODE_NUMPAD_0
            || keyCode == KeyEvent.KEYCODE_NUMPAD_1
            || keyCode == KeyEvent.KEYCODE_NUMPAD_2
            || keyCode == KeyEvent.KEYCODE_NUMPAD_3
            || keyCode == KeyEvent.KEYCODE_NUMPAD_4
            || keyCode == KeyEvent.KEYCODE_NUMPAD_5
            || keyCode == KeyEvent.KEYCODE_NUMPAD_6
            || keyCode == KeyEvent.KEYCODE_NUMPAD_7
            || keyCode == KeyEvent.KEYCODE_NUMPAD_8
            || keyCode == KeyEvent.KEYCODE_NUMPAD_9;

        if (!isNumber) {
            return false;
        }

        if (event.getAction() == KeyEvent.ACTION_UP) {
            // Stays 0 for KEYCODE_0 and KEYCODE_NUMPAD_0, which have no branch of their own.
            int digit = 0;
            if (keyCode == KeyEvent.KEYCODE_1 || keyCode == KeyEvent.KEYCODE_NUMPAD_1) {
                digit = 1;
            } else if (keyCode == KeyEvent.KEYCODE_2 || keyCode == KeyEvent.KEYCODE_NUMPAD_2) {
                digit = 2;
            } else if (keyCode == KeyEvent.KEYCODE_3 || keyCode == KeyEvent.KEYCODE_NUMPAD_3) {
                digit = 3;
            } else if (keyCode == KeyEvent.KEYCODE_4 || keyCode == KeyEvent.KEYCODE_NUMPAD_4) {
                digit = 4;
            } else if (keyCode == KeyEvent.KEYCODE_5 || keyCode == KeyEvent.KEYCODE_NUMPAD_5) {
                digit = 5;
            } else if (keyCode == KeyEvent.KEYCODE_6 || keyCode == KeyEvent.KEYCODE_NUMPAD_6) {
                digit = 6;
            } else if (keyCode == KeyEvent.KEYCODE_7 || keyCode == KeyEvent.KEYCODE_NUMPAD_7) {
                digit = 7;
            } else if (keyCode == KeyEvent.KEYCODE_8 || keyCode == KeyEvent.KEYCODE_NUMPAD_8) {
                digit = 8;
            } else if (keyCode == KeyEvent.KEYCODE_9 || keyCode == KeyEvent.KEYCODE_NUMPAD_9) {
                digit = 9;
            }

            onDigitKey(digit);
        }

        return true;
    }

    /**
     * Off by default so ordinary screens keep standard digit handling.
     */
    protected boolean shouldHandleDigitKeys() {
        return false;
    }

    protected void onDigitKey(int digit) {
        // Hook for subclasses.
    }

    protected void onPeriodKey() {
        // Hook for subclasses.
    }
}
