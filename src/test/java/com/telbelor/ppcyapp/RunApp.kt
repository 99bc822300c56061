package com.telbelor.ppcyapp

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telbelor.ppcyapp.component.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app under Robolectric, its host here, as a launcher would: the Application from the
 * manifest, then MainActivity; waits until its data is in, then prints what the screen shows.
 * Run with `mvn -q test-compile exec:java` (README), which streams the app's Log output; not a test.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun run() {
        val root = TestSupport.start(MainActivity::class.java).get().window.decorView
        TestSupport.waitUntil {
            val grid = root.findViewById<RecyclerView>(com.test.audit_c11_cyxw.R.id.rv_list)
            grid != null && grid.childCount > 0 && !grid.isLayoutRequested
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
