/*
 * Holds build metadata as compile-time constants, which Java inlines into callers, so changing one
 * means recompiling them.
 */
package com.bravavik.android.buildinfo;

public final class SdkInfo {
    public static final String PACKAGE_NAME = "cn.jcore.client.android";
    public static final String VERSION_NAME = "3.3.2";
    public static final int VERSION_CODE = 1;
    public static final String BUILD_TYPE = "release";
    public static final String BUILD_SUFFIX = "";
    public static final boolean DEBUG = false;
    /**
     * Deprecated, yet holds the same string as PACKAGE_NAME.
     */
    @Deprecated
    public static final String DEPRECATED_PACKAGE_NAME = "cn.jcore.client.android";
}
