package com.scholar.common.repository

import com.bravavik.android.config3.ConfigProperties

object BaseUrlRepository {
    // Until config runs, the URL is read from config.properties on each use, so early reports
    // still reach the server.
    var baseUrl = ""
        get() = field.ifEmpty { readBaseUrl() }
        private set

    fun config(block: () -> Unit) {
        baseUrl = readBaseUrl()
        block()
    }

    private fun readBaseUrl() = ConfigProperties.getProperty("base_url")?.trim().orEmpty()
}
