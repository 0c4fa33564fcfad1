/*
 * Logging goes through one log4j logger, while toasts are built and shown on the main thread
 * through mainHandler. Each posted task reads the static style fields at the moment it runs.
 */
package base.core.common.util;

import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import lib.core.base.util.AppContext;

import org.apache.log4j.Logger;

/**
 * Log lines and toasts. Toasts may be asked for from any thread: they are shown on the main looper,
 * in the colours and text size set at start-up.
 */
public class LogUtil {
    private static final Logger logger = Logger.getLogger(LogUtil.class);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static int titleColor = 0xFF333333;
    private static int backgroundColor = 0xFFFFFFFF;
    private static int textSize = 13;

    public static void setTitleColor(int color) {
        titleColor = color;
    }

    public static void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public static void setTextSize(int size) {
        textSize = size;
    }

    public static void log(String message) {
        logger.info(message);
    }

    /**
     * Logs the message and shows it as a toast.
     */
    public static void show(String message) {
        log(message);
        showToast(message);
    }

    public static void toast(String message) {
        showToast(message);
    }

    public static void showToast(String message) {
        // Posting keeps the Toast and TextView creation on the main looper, so showToast may be
        // called from background threads; a setter called before the posted task runs still
        // changes that toast.
        mainHandler.post(() -> {
            Toast toast = Toast.makeText(AppContext.get(), message, Toast.LENGTH_SHORT);
            TextView view = new TextView(AppContext.get());
            view.setText(message);
            view.setTextColor(titleColor);
            view.setBackgroundColor(backgroundColor);
            // textSize is applied in pixels, not scaled units, so 13 means 13 px on every screen
            // density.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Horizontal padding equals textSize and vertical padding is half of it with integer
            // division, e.g. 13 gives 13 px left and right and 6 px top and bottom.
            view.setPadding(textSize, textSize / 2, textSize, textSize / 2);
            toast.setView(view);
            toast.show();
        });
    }
}
