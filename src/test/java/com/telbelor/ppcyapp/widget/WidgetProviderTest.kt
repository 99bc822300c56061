/*
 * Tests WidgetProvider against a MockWebServer on base_url's port, which records every request URL
 * in urls. The info path answers with the JSON in info, held back while gate is closed; the image
 * path returns a 3×2 PNG, and reports get an empty reply. setUp clears lastUpdateTime, the cache
 * file and the shared preferences. From there the tests trace a fetch through the displayed
 * widget, the cache file, four preference keys and a wgs report, and check the five-minute
 * throttle (skipped by later()), replies that must change nothing, add and remove reports, and the
 * click.
 */
package com.telbelor.ppcyapp.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.bravavik.android.config.ConfigProperties
import com.scholar.common.Kue
import com.telbelor.ppcyapp.R
import com.telbelor.ppcyapp.TestSupport
import com.telbelor.ppcyapp.component.MainActivity
import configs.Http
import configs.sp
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The port comes from ConfigProperties, which must already be loaded by the Application's
     * start.
     */
    private val port = HttpUrl.parse(ConfigProperties.getProperty("base_url")!!)!!.port()
    private val manager = shadowOf(AppWidgetManager.getInstance(app))
    private val sp = Kue.instance.sp
    /**
     * length() is 0 while the file is missing, so waiting for cache.length() > 0 waits for the
     * provider to write it.
     */
    private val cache = File(app.cacheDir, "widgetCache/widget")
    private val keys = listOf("WIDGET_ID", "WIDGET_IMG", "WIDGET_SUBJECT", "WIDGET_H5URL")
    private val urls = CopyOnWriteArrayList<HttpUrl>()
    private val server = MockWebServer()
    /**
     * Http's private client is read by reflection so that tests can wait until runningCallsCount()
     * is 0.
     */
    private val calls = (Http::class.java.getDeclaredField("client").apply { isAccessible = true }.get(Http) as OkHttpClient).dispatcher()
    /**
     * A zero-count latch lets await return at once; a test installs CountDownLatch(1) to hold the
     * info reply until it counts down.
     */
    @Volatile private var gate = CountDownLatch(0)
    @Volatile private var info = reply(7, "画龙点睛", "/img.png")
    /**
     * The bitmap is 3 px wide, so shown() gives width 3 once this image is displayed.
     */
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    private fun reply(id: Int, subject: String, img: String, code: Int = 0, status: Int = 1) =
        """{"code":$code,"data":{"id":$id,"status":$status,"subject":"$subject","img":"http://127.0.0.1:$port$img","h5_url":"h5/$id"}}"""

    @Before
    fun setUp() {
        // At 0, the first update is never throttled.
        WidgetProvider.lastUpdateTime = 0
        cache.delete()
        sp.edit().clear().commit()
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                urls += request.requestUrl
                return when (request.requestUrl.encodedPath()) {
                    // The reply waits for gate to open or for 5 s, whichever comes first.
                    INFO -> MockResponse().setBody(info).also { gate.await(5, TimeUnit.SECONDS) }
                    "/img.png" -> MockResponse().setBody(Buffer().write(png))
                    "/outer/report" -> MockResponse()
                    else -> MockResponse().setResponseCode(404)
                }
            }
        })
        server.start(InetAddress.getByName("127.0.0.1"), port)
    }

    @After
    fun tearDown() {
        // Opening the gate frees a server thread that may be blocked in await before shutdown.
        gate.countDown()
        server.shutdown()
    }

    private fun count(path: String) = urls.count { it.encodedPath() == path }
    private fun reports(name: String) =
        urls.filter { it.queryParameter("name") == name }.map { "${it.queryParameter("type")} ${it.queryParameter("values")}" }
    private fun addWidget() = TestSupport.onMain { manager.createWidget(WidgetProvider::class.java, R.layout.app_widget_layout) }
    private fun send(action: String, vararg ids: Int) = app.sendBroadcast(
        Intent(action).setClass(app, WidgetProvider::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))

    /** Five minutes pass (the app reads the JVM's wall clock, which Robolectric does not move). */
    private fun later() = WidgetProvider.lastUpdateTime.let { WidgetProvider.lastUpdateTime = it - 300_000 }

    /** The widget's text and the width of its image (null: the layout's placeholder). */
    private fun shown(id: Int) = manager.getViewFor(id).let { v ->
        v.findViewById<TextView>(R.id.tv_des).text.toString() to
            (v.findViewById<ImageView>(R.id.iv_content).drawable as? BitmapDrawable)?.bitmap?.width
    }

    @Test
    fun updateShowsFetchedContentAndLaterTheCachedOneFirst() {
        // Holding the reply keeps the placeholder visible for the first check.
        gate = CountDownLatch(1)
        val id = addWidget()
        assertEquals("每日一成语" to null, shown(id))
        TestSupport.waitUntil { count(INFO) == 1 }
        gate.countDown()
        TestSupport.waitUntil { cache.length() > 0 }
        assertEquals("画龙点睛" to 3, shown(id))
        // The four keys store the id, the full image URL, the subject and the h5 path.
        assertEquals(listOf("7", "http://127.0.0.1:$port/img.png", "画龙点睛", "h5/7"), keys.map { sp.getString(it, null) })
        // A wgs report has type wg and the id as its value.
        assertEquals(listOf("wg 7"), reports("wgs"))

        // later() lets the new widget's update fetch again, while the closed gate shows the cached
        // content before the reply.
        gate = CountDownLatch(1)
        later()
        val next = addWidget()
        assertEquals("画龙点睛" to 3, shown(next))
        TestSupport.waitUntil { count(INFO) == 2 }
    }

    @Test
    fun repliesThatChangeNothingLeaveTheWidgetAsItWas() {
        val id = addWidget()
        TestSupport.waitUntil { cache.length() > 0 }
        send(AppWidgetManager.ACTION_APPWIDGET_UPDATE, id) // within five minutes: no request
        // The replies carry code 1, then status 0, then the content already shown (id 7), then an
        // image that returns 404.
        val replies = listOf(reply(9, "错", "/img.png", code = 1), reply(9, "错", "/img.png", status = 0), info,
            reply(10, "失败", "/missing.png"))
        for ((n, r) in replies.withIndex()) {
            info = r
            later()
            send(AppWidgetManager.ACTION_APPWIDGET_UPDATE, id)
            // each reply handled before the next one, so none overtakes another
            TestSupport.waitUntil { count(INFO) > n + 1 && calls.runningCallsCount() == 0 }
        }
        TestSupport.waitUntil { count("/missing.png") == 1 }
        Thread.sleep(300)
        assertEquals("画龙点睛" to 3, shown(id))
        // 5 = the first fetch + four replies; /img.png is fetched once because the reply with id 7
        // does not fetch it again.
        assertEquals(5, count(INFO))
        assertEquals(1, count("/img.png"))
        // Id 10 is reported even though its image failed and the widget stayed as it was.
        assertEquals(listOf("wg 7", "wg 10"), reports("wgs"))
    }

    @Test
    fun firstWidgetAddedAndLastRemovedAreReported() {
        addWidget()
        // The flag is set by the time addWidget returns.
        assertTrue(sp.getBoolean("WIDGET_ADDED", false))
        // The wga report has an empty value ("wg ").
        TestSupport.waitUntil { reports("wga") == listOf("wg ") && sp.getString("WIDGET_ID", "") == "7" }
        send(AppWidgetManager.ACTION_APPWIDGET_DISABLED)
        TestSupport.waitUntil { reports("wgd").isNotEmpty() }
        assertEquals(listOf("wg 7,null"), reports("wgd"))
        assertFalse(sp.getBoolean("WIDGET_ADDED", true))
        // The keys are set to "" rather than removed, or the null default would show.
        assertEquals(listOf("", "", "", ""), keys.map { sp.getString(it, null) })
    }

    @Test
    fun widgetClickOpensMainActivity() {
        val id = addWidget()
        TestSupport.onMain { manager.getViewFor(id).performClick() }
        TestSupport.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals("widget", started.getStringExtra("type"))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags)
        // Runs the main looper once more, to show that one click starts exactly one activity.
        TestSupport.onMain { }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    private companion object {
        const val INFO = "/outer/uncheck/widget/info"
    }
}
