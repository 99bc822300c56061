package com.telbelor.ppcyapp

import android.app.Activity
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.test.platform.app.InstrumentationRegistry
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock

/**
 * What tests and the app's start share under INSTRUMENTATION_TEST looper mode, where the main
 * looper has its own thread (MyApplication runs a nested loop on it).
 */
object TestSupport {

    fun <T> onMain(block: () -> T): T {
        var result: Result<T>? = null
        InstrumentationRegistry.getInstrumentation().runOnMainSync { result = runCatching(block) }
        return result!!.getOrThrow()
    }

    /** Builds and starts an activity as the launcher would, after the host's part for lifecycle-process. */
    fun <A : Activity> start(activity: Class<A>): ActivityController<A> = onMain {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        Robolectric.buildActivity(activity).setup()
    }

    /** Waits for a condition while the host's clock moves on with the real one, so frames are drawn. */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
            ShadowSystemClock.advanceBy(Duration.ofMillis(20))
        }
    }
}
