/*
 * Tracks whether the app process is in the foreground by observing lifecycle start and stop events
 * and writing the result into a shared companion flag that other code can read.
 */
package com.telbelor.ppcyapp.application

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bravavik.android.util.TagLogger
import com.scholar.common.livedata.DestoryLiveData

class ForegroundChecker : LifecycleObserver {
    private var handler = Handler()
    private var runnable = Runnable {
        DestoryLiveData.postValue(true)
        TagLogger.forTag("DestoryLiveData").info("postValue")
    }

    companion object {
        /**
         * Stays null until the first ON_START or ON_STOP arrives, so readers must treat null as
         * unknown, not as background.
         */
        var foreground: Boolean? = null
    }

    /**
     * This runs only once the instance is added as an observer; MyApplication adds it to the
     * process lifecycle.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    private fun onAppForeground() {
        foreground = true
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    private fun onAppBackground() {
        foreground = false
    }
}
