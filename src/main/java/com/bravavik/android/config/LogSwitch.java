package com.bravavik.android.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class LogSwitch {

    private static boolean debuggable;

    /**
     * Logging is on for a debuggable app, or whenever SdkConfig.DEBUG_ENABLED is.
     */
    public static void initialize(Context context) {
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isEnabled() {
        return SdkConfig.DEBUG_ENABLED || debuggable;
    }
}
