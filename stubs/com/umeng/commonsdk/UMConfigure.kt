// Stand-in for the UMeng analytics SDK's configuration: keeps what it is given, sends nothing.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    var context: Context? = null
    var appKey: String? = null
    var channel: String? = null
    var deviceType = 0
    var pushSecret: String? = null
    var preInitialized = false
    var initialized = false
    @JvmField var logEnabled = false

    fun preInit(ctx: Context, appKey: String, channel: String) {
        context = ctx
        this.appKey = appKey
        this.channel = channel
        preInitialized = true
    }

    /**
     * UMeng's init starts its SDK; this stub only records the arguments and sets initialized.
     */
    fun init(ctx: Context, appKey: String, channel: String, deviceType: Int, pushSecret: String?) {
        context = ctx
        this.appKey = appKey
        this.channel = channel
        this.deviceType = deviceType
        this.pushSecret = pushSecret
        initialized = true
    }

    fun setLogEnabled(value: Boolean) {
        logEnabled = value
    }
}
