/*
 * Sets up process-wide services when the app starts. In order, it prepares the app context, log
 * file path, preferences, the saved token, a crash handler, a thread utility, log styling and a
 * reader-state manager. Subclasses supply the folder name used for the log path and thread setup,
 * and the Bugly app id. Bugly starts on a background thread after the onAfterInit hook. Any
 * uncaught exception is logged and then ends the process.
 */
package com.quavivex.app.common;

import android.app.Application;
import android.os.Environment;
import android.os.Process;

import lib.core.base.util.AppContext;
import base.core.common.util.LogUtil;
import lib.common.app.util.PrefUtils;
import lib.core.base.util.ThreadUtil;
import lib.core.base.util.manager.ReaderStateManager;
import lib.core.debug.DebugConfig;
import lib.core.debug.log.LogFileConfig;

import com.tencent.bugly.Bugly;

import org.apache.log4j.Logger;

public abstract class BaseApplication extends Application implements Thread.UncaughtExceptionHandler {

    protected static final Logger logger = Logger.getLogger(BaseApplication.class.getSimpleName());

    // 全局的token
    public static String token;

    @Override
    public void onCreate() {
        super.onCreate();
        initComponents();
    }

    private void initComponents() {
        AppContext.init(this);

        DebugConfig.setDebug(false);

        // The log directory is per app: the external storage root, a fixed folder, then
        // getAppFolder(), ending in a slash.
        final String logPath = Environment.getExternalStorageDirectory() + "/示例应用/logs/" + getAppFolder() + "/";
        LogFileConfig.init(logPath, false);

        PrefUtils.init("app");

        // Reading the token needs PrefUtils.init to have run first.
        token = PrefUtils.get("token");

        // From here on, an uncaught exception in any thread goes to uncaughtException below.
        Thread.setDefaultUncaughtExceptionHandler(this);

        ThreadUtil.init(getAppFolder());

        LogUtil.setTitleColor(getResources().getColor(R.color.color_33));
        LogUtil.setBackgroundColor(getResources().getColor(R.color.white));
        LogUtil.setTextSize(getResources().getDimensionPixelSize(R.dimen.dp_13));

        ReaderStateManager.getInstance().attach(this);

        // Runs on the main thread before Bugly is queued, so subclass setup does not wait on crash
        // reporting.
        onAfterInit();

        ThreadUtil.execute(this::initBugly);
    }

    /* 设置应用对应的目录名称 */
    protected abstract String getAppFolder();


    public void onAfterInit() {
    }

    public void initBugly() {
        Bugly.init(this, getBuglyAppId(), false);
    }

    public abstract String getBuglyAppId();

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        logger.error("应用崩溃了~~", ex);
        // The previous default handler is not called, so the platform's own crash handling is
        // replaced by logging and killing the process.
        Process.killProcess(Process.myPid());
    }

}
