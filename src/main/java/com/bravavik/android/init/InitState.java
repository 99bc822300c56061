/*
 * Holds process-wide static state: an init flag and a d_2 client that callers set and read. The
 * debug flag is not stored here; each call reads it live from Constants, so it follows later
 * changes to Constants.DEBUG.
 */
package com.bravavik.android.init;

import configs.Constants;
import io.openinstall.d_2;

public final class InitState {
    private static boolean initialized;
    private static d_2 client;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean value) {
        initialized = value;
    }

    public static d_2 getClient() {
        return client;
    }

    public static void setClient(d_2 value) {
        client = value;
    }

    public static boolean getDebugFlag() {
        return Constants.INSTANCE.getDEBUG();
    }
}
