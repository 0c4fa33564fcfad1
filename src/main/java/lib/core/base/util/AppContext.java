/*
 * init stores the Application for get and registers lifecycle callbacks that keep AppManager's
 * list. An activity is added when it is created and removed when it is destroyed; the other
 * callbacks do nothing. Only activities created after init are listed, and get returns null until
 * init runs.
 */
package lib.core.base.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import lib.common.app.util.AppManager;

/**
 * The application context for code that has none, and the tracking of live activities.
 */
public class AppContext {
    private static Application application;

    public static void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added on creation, so the list also holds activities that are stopped or not yet
                // started, until they are destroyed.
                AppManager.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Application get() {
        return application;
    }
}
