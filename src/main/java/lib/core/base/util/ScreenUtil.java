/*
 * Reads the application's display metrics, so AppContext.init must have run first; e.g. metrics of
 * 1080 by 1920 give Point(1080, 1920).
 */
package lib.core.base.util;

import android.graphics.Point;
import android.util.DisplayMetrics;

public class ScreenUtil {
    /**
     * The screen's width and height in pixels.
     */
    public static Point getScreenSize() {
        DisplayMetrics metrics = AppContext.get().getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
