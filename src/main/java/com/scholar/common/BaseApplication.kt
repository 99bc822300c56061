/*
 * Keeps the running Application in a static; instance must be assigned before getApplication is
 * called.
 */
package com.scholar.common

import android.app.Application

open class BaseApplication : Application() {
    companion object {
        lateinit var instance: BaseApplication

        fun getApplication(): Application = instance
    }
}
