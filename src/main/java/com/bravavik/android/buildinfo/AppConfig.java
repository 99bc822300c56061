/*
 * Build constants: the package name, a release build type and debugging switched off.
 */
package com.bravavik.android.buildinfo;

public final class AppConfig {

  public static final String packageName = "com.zm.lib_reproduce_res";
	public static final String buildType = "release";
	public static final boolean debugEnabled = false;
}
