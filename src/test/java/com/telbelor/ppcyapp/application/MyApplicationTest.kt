/*
 * Robolectric tests of MyApplication's start, run against a MockWebServer that listens on the port
 * of the app's base_url and records each report the app sends. seen() reads the recorded requests
 * back into "type|name|values|online" strings, and the tests wait on those strings and on the
 * fields of the SDK stubs that the start fills in. Application, ADB setting changes,
 * MainActivity's initAll, the heartbeat, foreground tracking, a second process, crashes and failed
 * sends are each covered. tearDown leaves static values stale, so the next start has to set them
 * itself.
 */
package com.telbelor.ppcyapp.application

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.os.Process
import android.provider.Settings
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.sdk.realization.ReaSDK
import com.bravavik.android.config.ConfigProperties
import com.bravavik.android.init.InitState
import com.magic.kd.BHPro
import com.scholar.common.BaseApplication
import com.telbelor.ppcyapp.TestSupport
import com.telbelor.ppcyapp.component.MainActivity
import com.telbelor.ppcyapp.utils.FKUtils
import com.tencent.bugly.Bugly
import com.umeng.commonsdk.UMConfigure
import configs.Constants
import helpers.ReportHelper
import io.openinstall.d_2
import java.io.File
import java.net.InetAddress
import java.time.Duration
import java.util.Properties
import java.util.concurrent.TimeUnit.MILLISECONDS
import magic.oaid.MagicOAID
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import selviria.device.Device

// Instrumented so that its System.currentTimeMillis() follows Robolectric's clock (the heartbeat).
@Config(instrumentedPackages = ["com.telbelor.ppcyapp.application"])
@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    companion object {
        // Started before Robolectric creates each test's Application, whose onCreate reports at once.
        private lateinit var server: MockWebServer

        // The app's base_url; the Application (and its ConfigProperties) does not exist yet here.
        private fun startServer() = MockWebServer().apply {
            // Every request gets an empty 200 reply, and the server still queues each one for
            // takeRequest in seen().
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse()
            }
            // The path is relative to the working directory, so the tests must run from the module
            // folder.
            val url = Properties().apply { File("src/main/assets/config.properties").reader().use { load(it) } }
            // Binding to loopback on base_url's port lets the app's requests reach this server. A
            // base_url with no explicit port gives its scheme's default, such as 80 for http.
            start(InetAddress.getByName("127.0.0.1"), HttpUrl.parse(url.getProperty("base_url"))!!.port())
        }

        @BeforeClass @JvmStatic fun startClass() { server = startServer() }

        /**
         * reportsWithoutServerOrWithNullValue replaces server, so this shuts down whichever server
         * is current at the end.
         */
        @AfterClass @JvmStatic fun stopClass() = server.shutdown()
    }

    private val app = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * JUnit builds a new instance for each test, so this list starts empty every time.
     */
    private val got = mutableListOf<String>()

    @After
    fun tearDown() { // what the next start must set again
        // startSetsUpAndReports expects 0 here and the ANDROID_ID as UDI, so these values show
        // that the start set them rather than carried them over.
        Constants.USER_CLICK_STATE = 1
        Constants.UDI = "stale"
        ConfigProperties.properties.clear()
    }

    /** Reports as "type|name|values[|online]", in `got`; true once [report] is among them (10 s at most). */
    private fun seen(report: String, millis: Long = 10_000): Boolean {
        // Matching is by membership, so a report recorded earlier counts at once and the order of
        // reports is never checked.
        val end = System.currentTimeMillis() + millis
        while (report !in got) {
            // The wait is never below 1 ms, so a passed deadline still polls once. When nothing
            // arrives in time the result is false; seen("", 300) uses this to drain 300 ms of
            // requests.
            val r = server.takeRequest(maxOf(1, end - System.currentTimeMillis()), MILLISECONDS) ?: return false
            // path holds path plus query, and a dummy host makes it parseable.
            val u = HttpUrl.parse("http://h" + r.path)!!
            // A request with type=on, name=b_sten and values=1 but no online gives "on|b_sten|1".
            // Parameters that are absent are dropped together with their separator.
            got += listOf("type", "name", "values", "online").mapNotNull { u.queryParameter(it) }.joinToString("|")
        }
        return true
    }

    /**
     * startSetsUpAndReports expects each call to report on|b_sten with the new value and to set
     * BHPro.enabled to match it.
     */
    private fun adb(on: Int) {
        Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, on)
        FKUtils.notifyDetectionConfigChanged()
        TestSupport.onMain { app.updateBLState() }
    }

    @Test
    fun startSetsUpAndReports() {
        assertSame(app, MyApplication.instance)
        assertSame(app, BaseApplication.instance)
        assertNotNull(ConfigProperties.getProperty("base_url"))
        // Because of the ?: "" in the expectation, a null ANDROID_ID must give an empty UDI.
        assertEquals(Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: "", Constants.UDI)
        assertEquals(0, Constants.USER_CLICK_STATE)
        assertSame(app, BHPro.app)
        assertSame(app, Device.context)
        assertEquals("xw00001" to "67", Device.channel to Device.appId)
        assertSame(app, MagicOAID.context)
        assertSame(app, ReaSDK.context)
        assertSame(app, UMConfigure.context)
        // The message argument names the report that was not seen.
        for (r in listOf("un|ap|start", "un|dm|start", "otsc|c_ka|,1", "un|dm|end", "on|b_sten|0")) assertTrue(r, seen(r))

        adb(1)
        assertTrue(seen("on|b_sten|1"))
        // BHPro.enabled can be set after the report, hence the wait.
        TestSupport.waitUntil { BHPro.enabled == true }
        // Clearing matters because the start already sent on|b_sten|0, which would otherwise
        // satisfy the next check at once.
        got.clear()
        adb(0)
        assertTrue(seen("on|b_sten|0"))
        TestSupport.waitUntil { BHPro.enabled == false }
    }

    @Test
    fun initAllFromMainActivity() {
        // These stubs keep static state between tests, so this reset leaves only what starting
        // MainActivity sets.
        InitState.setInitialized(false)
        InitState.setClient(null)
        d_2.created = 0
        Bugly.strategy = null
        UMConfigure.initialized = false
        // Counting before the start lets the check below show exactly one observer added.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val observers = TestSupport.onMain { lifecycle.observerCount }
        TestSupport.start(MainActivity::class.java)

        val strategy = Bugly.strategy!!
        assertTrue(strategy.uploadProcess)
        assertEquals(listOf(Constants.QID, Constants.VERSION), listOf(strategy.appChannel, strategy.appVersion))
        assertEquals("${Constants.UDI}_${Constants.UID}", Bugly.userId)
        assertEquals(listOf(Constants.UMENG_APPID, Constants.QID), listOf(UMConfigure.appKey, UMConfigure.channel))
        assertTrue(UMConfigure.initialized)
        // InitState becomes initialized only later, so the test waits for it.
        TestSupport.waitUntil { InitState.isInitialized() }
        assertEquals(Constants.QID, InitState.getClient().config.channel)
        assertEquals(observers + 1, TestSupport.onMain { lifecycle.observerCount })

        // Calling initAll twice more must add neither a second client nor a second observer.
        TestSupport.onMain { app.initAll(); app.initAll() }
        Thread.sleep(300) // InitTask's threads
        assertEquals(1, d_2.created)
        assertEquals(observers + 1, TestSupport.onMain { lifecycle.observerCount })
    }

    @Test
    fun heartbeatEveryThirtyMinutes() {
        assertTrue(seen("un|dm|end"))
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30))
        // With the clock 1800000 ms (30 min) ahead, values end in 1800000; after 30 minutes more
        // they end in 3600000, and online is 1.
        assertTrue(seen("on|a|4,${Process.myPid()},1800000|1"))
        TestSupport.onMain { } // the handler has rescheduled itself before the clock moves on
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30))
        assertTrue(seen("on|a|4,${Process.myPid()},3600000|1"))
    }

    @Test
    fun foregroundFollowsTheActivity() {
        // Earlier tests (of any class) leave activities started: ProcessLifecycleOwner is static.
        val owner = ProcessLifecycleOwner.get()
        // Resets ProcessLifecycleOwner's private counters by reflection, so this start counts as
        // the process coming to the foreground. If a field is renamed, getDeclaredField throws
        // NoSuchFieldException.
        mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (f, v) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(f).apply { isAccessible = true }.set(owner, v)
        }
        // Null means that any true seen afterwards comes from this start.
        ForegroundChecker.foreground = null
        val controller = TestSupport.start(MainActivity::class.java)
        assertEquals(true, ForegroundChecker.foreground)
        TestSupport.onMain { controller.pause().stop() }
        TestSupport.waitUntil { ForegroundChecker.foreground == false } // ON_STOP comes 700 ms later
    }

    @Test
    fun pushTypeAndInitReportsAfterFiveSeconds() {
        // The app must set 4 on its own; waitUntil's default 10 s bounds the wait.
        Constants.PUSH_TYPE = 0
        TestSupport.waitUntil { Constants.PUSH_TYPE == 4 }
        assertTrue(seen("on|b_init|"))
        assertTrue(seen("on|l|4|1"))
    }

    @Test
    fun backgroundThreadCrashIsLogged() {
        // The exception is uncaught on its own thread, so the app's handler is expected to log it
        // under this tag.
        Thread { throw RuntimeException("boom") }.apply { start(); join() }
        TestSupport.waitUntil { ShadowLog.getLogsForTag("Crash[子线程]：").any { it.msg == "boom" } }
        TestSupport.onMain { } // the main thread goes on
    }

    @Test
    fun otherProcessSendsNoMainProcessReports() {
        // Waits for the first process's start reports, then drains and clears them, so got holds
        // only what the second Application sends.
        assertTrue(seen("un|dm|end"))
        seen("", 300) // drains what is left
        got.clear()
        // ActivityManager's process list and ShadowApplication both report the ":push" name, so
        // the new Application sees itself as a secondary process.
        val name = app.packageName + ":push"
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setProcesses(listOf(RunningAppProcessInfo(name, Process.myPid(), null)))
        ShadowApplication.setProcessName(name)
        // A second Application of the same app, created as Robolectric creates the first one.
        TestSupport.onMain { MyApplication().also { shadowOf(it).callAttach(app.baseContext) }.onCreate() }
        assertTrue(seen("on|b_sten|0")) // sent from its attachBaseContext
        seen("", 500) // drains what follows
        // un| and otsc| reports must come only from the main process; got.toString() shows what
        // arrived if one did.
        assertFalse(got.toString(), got.any { it.startsWith("un|") || it.startsWith("otsc|") })
    }

    @Test
    fun reportsWithoutServerOrWithNullValue() {
        // A report sent while nothing listens must fail without a crash log; that is checked at
        // the end.
        server.shutdown()
        ReportHelper.onEvent("t", "down", listOf("a"))
        Thread.sleep(300)
        // The new server is on the same port and is reassigned, so stopClass shuts it down.
        server = startServer()
        ReportHelper.onEvent("t", "n", listOf("a", null))
        // A null value is sent as the text null, joined by commas: a,null.
        assertTrue(seen("t|n|a,null"))
        assertTrue(ShadowLog.getLogsForTag("Crash[子线程]：").isEmpty())
    }
}
