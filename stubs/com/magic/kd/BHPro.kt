// Stand-in for the BHPro library: keeps what it is given, does nothing else.
package com.magic.kd

import android.app.Application

object BHPro {
    var app: Application? = null
    var enabled: Boolean? = null

    fun init(app: Application) {
        this.app = app
    }

    fun setEnable(value: Boolean) {
        enabled = value
    }
}
