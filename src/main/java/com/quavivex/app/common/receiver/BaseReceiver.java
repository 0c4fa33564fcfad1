/*
 * Gives broadcast receivers a startAppCheck that starts a background thread to make sure this app
 * has a running task and launches it if not. The thread takes the package name and launch intent
 * once, when it is built. Its run method then checks that both are usable and that ActivityManager
 * exists before it loops, scanning running tasks for one whose top or base activity belongs to the
 * package.
 */
package com.quavivex.app.common.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import lib.common.app.util.CommonUtils;
import base.core.common.util.LogUtil;
import shared.common.core.util.NetworkUtils;

import java.util.List;

import org.apache.log4j.Logger;

public abstract class BaseReceiver extends BroadcastReceiver {

    public BaseReceiver() {
    }

    /**
     * Each call starts a new thread, and nothing here stops an earlier one, so several checks can
     * run at once.
     */
    public void startAppCheck(Context context) {
        LaunchThread thread = new LaunchThread(context);
        thread.start();
    }

    /**
     * Being a static nested class, the thread keeps no reference to the receiver that started it.
     */
    static class LaunchThread extends Thread {
        protected final Logger logger = Logger.getLogger(LaunchThread.class);
        private Context context;
        private String packageName;
        private Intent launchIntent;
        /**
         * Set only inside run once a task of the app is found; an interrupt also ends the loop.
         */
        boolean stopped = false;

        LaunchThread(Context context) {
            this.context = context;
            this.packageName = context.getPackageName();
            PackageManager packageManager = this.context.getPackageManager();
            // This is null when the package has no launcher activity, and run returns early in
            // that case.
            launchIntent = packageManager.getLaunchIntentForPackage(this.packageName);
        }

        @Override
        public void run() {
            try {
                if (CommonUtils.isEmpty(packageName)) {
                    LogUtil.log("find app package name fail");
                    return;
                }
                if (launchIntent == null || launchIntent.getComponent() == null || CommonUtils.isEmpty(launchIntent.getComponent().getClassName())) {
                    LogUtil.log("find launch intent  fail");
                    return;
                }
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager == null) {
                    LogUtil.log("ActivityManager is null");
                    return;
                }

                // The loop ends only once a task of the app is seen. After startActivity, and while
                // offline, it checks again every 2 seconds.
                while (!stopped && !Thread.currentThread().isInterrupted()) {
                    logger.debug("---->检查网络状态");
                    //检测网络状态
                    if (NetworkUtils.isNetworkAvailable()) {
                        boolean isForeground = false;
                        // At most 30 running tasks are examined; a task matches if either its top
                        // or its base activity is in this package.
                        List<ActivityManager.RunningTaskInfo> foregroundTaskInfos = activityManager.getRunningTasks(30);
                        for (ActivityManager.RunningTaskInfo info : foregroundTaskInfos) {
                            if ((info.topActivity != null && info.topActivity.getPackageName().equals(packageName)) || (info.baseActivity != null && info.baseActivity.getPackageName().equals(packageName))) {
                                isForeground = true;
                                break;
                            }
                        }
                        if (!isForeground && launchIntent != null) {
                            logger.debug("---->开始启动app");
                            // Starting an activity from a non-activity context needs
                            // FLAG_ACTIVITY_NEW_TASK; adding it again on later passes leaves the
                            // flags unchanged.
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(launchIntent);
                            Thread.sleep(2000);
                        } else {
                            stopped = true;
                            logger.debug("---->app已经启动");
                        }
                    }else{
                        Thread.sleep(2000);
                        logger.debug("---->无网络连接");
                    }
                }
            }catch(Exception e){
                // Any exception, including an InterruptedException thrown during sleep, ends the
                // thread after its stack trace is printed.
                e.printStackTrace();
            }
        }
    }
}
