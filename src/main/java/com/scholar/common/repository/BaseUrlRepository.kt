package com.scholar.common.repository

import com.bravavik.android.config.ConfigProperties

object BaseUrlRepository {
    // The setting of config.properties (loaded in attachBaseContext), so reports sent before
    // config runs reach the server too.
    val baseUrl get() = ConfigProperties.getProperty("base_url")?.trim().orEmpty()

    fun config(block: () -> Unit) = block()
}
