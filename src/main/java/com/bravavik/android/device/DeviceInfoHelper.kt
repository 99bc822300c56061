/*
 * Builds a one-line summary of the device's brand, model and SDK level.
 */
package com.bravavik.android.device

import android.content.Context
import android.os.Build

object DeviceInfoHelper {
    fun getInfo(ctx: Context): String =
        "brand=${Build.BRAND}, model=${Build.MODEL}, sdk=${Build.VERSION.SDK_INT}"
}
