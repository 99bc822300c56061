/*
 * Loads key/value settings from the assets file into one shared Properties object and serves
 * lookups from it. loadProperties must run first, or every key reads as null.
 */
package com.bravavik.android.config

import com.scholar.common.BaseApplication
import java.util.Properties

object ConfigProperties {
    val properties: Properties = Properties()

    fun loadProperties() {
        // 加载 assets/config.properties 文件
        try {
            BaseApplication.getApplication().assets.open("config.properties").use { inputStream ->
                properties.load(inputStream)
            }
        } catch (throwable: Throwable) {
            // Errors are only printed, so properties may be left empty or partly loaded.
            throwable.printStackTrace()
        }
    }

    fun getProperty(key: String): String? {
        return try {
            properties.getProperty(key)
        } catch (throwable: Throwable) {
            ""
        }
    }
}
