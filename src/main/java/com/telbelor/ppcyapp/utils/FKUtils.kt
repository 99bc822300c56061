/*
 * Records whether USB debugging (Settings.Global.ADB_ENABLED) is on. initDetection stores the
 * Application and takes the first reading, and notifyDetectionConfigChanged takes a new one.
 */
package com.telbelor.ppcyapp.utils

import android.app.Application
import android.provider.Settings

object FKUtils {
    private var app: Application? = null
    private var adbEnabled = false

    fun initDetection(app: Application) {
        this.app = app
        notifyDetectionConfigChanged()
    }

    // The last reading: true while USB debugging is on.
    fun isNotAuthorized() = adbEnabled

    fun notifyDetectionConfigChanged() {
        // Before initDetection, app is null, so the reading stays false; a missing setting counts
        // as 0, which is also false.
        adbEnabled = app?.let { Settings.Global.getInt(it.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1 } ?: false
    }
}
