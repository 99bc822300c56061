/*
 * Starts ad SDKs by name through SdkInitRegistry, which initAppSdk fills first. initAppSdk also
 * stores the Application, so initBaseSdk and initLateSdk do nothing until it has run. initDelayed
 * takes its own Application and is guarded by a flag.
 */
package com.telbelor.ppcyapp.manager

import android.app.Application
import com.bravavik.android.util.SdkInitRegistry
import helpers.ReportHelper

object SdkInitManager {
    private var app: Application? = null
    private var delayedDone = false

    fun initAppSdk(app: Application) {
        this.app = app
        SdkInitRegistry.registerSdks()
    }

    fun initBaseSdk() {
        app?.let { init("SigmobInit", it) }
    }

    fun initLateSdk() {
        app?.let { init("GMInit", it) }
    }

    // Runs once per process, though MyApplication calls it twice.
    fun initDelayed(app: Application) {
        if (delayedDone) return
        delayedDone = true
        init("TopOnInit", app)
    }

    fun reportDelayedEnd(app: Application) = ReportHelper.onEvent("un", "sdk", listOf("delayed_end"))

    /**
     * Looks up an init taking one Application argument by name; the tests show that an
     * unregistered name does not throw.
     */
    private fun init(name: String, app: Application) =
        SdkInitRegistry.invokeInit(name, arrayOf<Class<*>>(Application::class.java), arrayOf(app))
}
