package lib.core.base.util;

/**
 * The app's label as the package manager gives it.
 */
public class AppInfo {
    public final String name;

    private AppInfo(String name) {
        this.name = name;
    }

    public static AppInfo getInstance() {
        return new AppInfo(AppContext.get().getApplicationInfo().loadLabel(AppContext.get().getPackageManager()).toString());
    }
}
