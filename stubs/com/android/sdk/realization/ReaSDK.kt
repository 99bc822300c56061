// Stand-in for the ReaSDK library: keeps what it is given, does nothing else.
package com.android.sdk.realization

import android.content.Context

object ReaSDK {
    var context: Context? = null
    var flag: Boolean? = null

    fun preInit(ctx: Context, flag: Boolean) {
        context = ctx
        this.flag = flag
    }
}
