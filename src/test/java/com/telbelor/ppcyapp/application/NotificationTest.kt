/*
 * Builds the app's notification through NotificationFactory and checks it: channel, low
 * importance, ongoing, silent, immutable content intent, title and text. Then it checks that
 * NotifyClickReceiver ignores an unrelated action, and that sending the content intent starts
 * MainActivity.
 */
package com.telbelor.ppcyapp.application

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.bravavik.android.bridge.NotificationFactory
import com.telbelor.ppcyapp.TestSupport
import com.telbelor.ppcyapp.component.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun ongoingSilentNotificationOpensMainActivity() {
        val n = NotificationFactory.createBuilder(app).build()
        assertEquals(app.packageName + ".notification.channelId", n.channelId)
        // The channel must exist by this point, or reading importance fails with a null.
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel(n.channelId)
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.importance)
        assertTrue(n.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertNull(n.sound)
        assertTrue(n.contentIntent.isImmutable)
        assertEquals("成语词典", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("点击查看成语", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // An intent with any other action must start no activity.
        TestSupport.onMain { NotifyClickReceiver().onReceive(app, Intent("OTHER")) }
        assertNull(shadowOf(app).nextStartedActivity)
        n.contentIntent.send()
        // send() delivers asynchronously, so the test waits for the started activity.
        TestSupport.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        // assertEquals requires NEW_TASK with no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags)
    }
}
