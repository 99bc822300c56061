/*
 * Holds fixed SDK build flags and names as static constants.
 */
package com.bravavik.android.config;

public final class SdkConfig {

    /**
     * parseBoolean is true only for "true", ignoring case, so this is false.
     */
    public static final boolean TEST_MODE = Boolean.parseBoolean("false");
    public static final boolean DEBUG_ENABLED = false;
    public static final String AD_PACKAGE_PREFIX = "selviria.ad";
    public static final String BUILD_TYPE = "release";
}
