/*
 * A static list of live activities. AppContext's lifecycle callbacks add each activity when it is
 * created and remove it when it is destroyed.
 */
package lib.common.app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, oldest first. AppContext keeps the list.
 */
public class AppManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        // Drops the first equal entry; an activity that isn't listed leaves the list as it was.
        activities.remove(activity);
    }

    /**
     * A copy, so callers may finish activities while they walk it.
     */
    public static List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }
}
