/*
 * Stand-in for the Bugly crash-report SDK, a sign-in cloud service that is not served here.
 * It does nothing but let start-up run.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean debug) {
    }
}
