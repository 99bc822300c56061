/*
 * Copies the debug flag and the device id into the global Constants.
 */
package com.scholar.common

import configs.Constants

object SettingConfig {
    fun setValue(debug: Boolean, deviceId: String) {
        Constants.DEBUG = debug
        Constants.UDI = deviceId
    }
}
