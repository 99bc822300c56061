/*
 * Reads the device's Settings.Secure ANDROID_ID through the application's content resolver; the
 * result may be null.
 */
package com.bravavik.android.identity

import android.app.Application
import android.provider.Settings

object DeviceIdHelper {
    fun getId(app: Application): String? =
        Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
}
