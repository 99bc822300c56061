// Stand-in for the Bugly crash-report SDK: keeps what it is given, sends nothing.
package com.tencent.bugly

import android.content.Context

object Bugly {
    var context: Context? = null
    var appId: String? = null
    var debug = false
    var strategy: BuglyStrategy? = null
    var userId: String? = null

    fun init(ctx: Context, appId: String, debug: Boolean, strategy: BuglyStrategy) {
        context = ctx
        this.appId = appId
        this.debug = debug
        this.strategy = strategy
    }

    fun setUserId(ctx: Context, id: String) {
        userId = id
    }
}
