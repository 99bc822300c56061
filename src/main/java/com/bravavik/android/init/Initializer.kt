/*
 * Starts SDK setup: builds an enabled InitConfig with channel Constants.QID and the app_key
 * property, treating a missing key as empty. It adds debug while Constants.DEBUG is set, then runs
 * InitTask on a new thread.
 */
package com.bravavik.android.init

import android.app.Application
import com.bravavik.android.config.ConfigProperties
import configs.Constants

object Initializer {
    fun initSdk(app: Application) {
        val appKey = ConfigProperties.getProperty("app_key").orEmpty()
        val builder = InitConfig.Builder().enabled(true).channel(Constants.QID).appKey(appKey)
        if (Constants.DEBUG) builder.debug()
        Thread(InitTask(app, builder.build(), appKey)).start()
    }
}
