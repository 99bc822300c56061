package com.telbelor.ppcyapp

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.telbelor.ppcyapp.component.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Starts the app under Robolectric, its host here, as a launcher would: the Application from the
 * manifest, then MainActivity; waits until its data is in, then prints what the screen shows.
 * Run with `mvn -q test-compile exec:java` (README), which streams the app's Log output; not a test.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun run() {
        lateinit var controller: ActivityController<MainActivity>
        InstrumentationRegistry.getInstrumentation().runOnMainSync {
            // The host's part: the provider that lifecycle-process declares
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
            controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        }
        val root = controller.get().window.decorView
        val deadline = System.currentTimeMillis() + 10_000
        // The host's clock moves on with the real one, so frames are drawn
        while ((root.findViewById<RecyclerView>(com.test.audit_c11_cyxw.R.id.rv_list)?.childCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            ShadowSystemClock.advanceBy(Duration.ofMillis(50))
        }
        println("---- MainActivity shows:")
        texts(root).forEach { println(it) }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is EditText -> listOf("[${view.text.ifEmpty { view.hint }}]")
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
