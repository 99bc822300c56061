/*
 * Sets up the app process in two stages. attachBaseContext wires identity, device and SDK setup.
 * onCreate pre-initializes analytics. In the main process only, it also sends start reports,
 * configures base URLs and starts a heartbeat every thirty minutes. Last, it installs handlers
 * that stop crashes from ending the process. initAll is a public entry point for crash reporting,
 * analytics and SDK initialization, and it repeats the main-process check, which combines the
 * running-process list, /proc cmdline and the platform API.
 */
package com.telbelor.ppcyapp.application

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Process
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.sdk.realization.ReaSDK
import com.magic.kd.BHPro
import com.bravavik.android.report.EventReporter
import com.bravavik.android.lifecycle.ActivityCallbacks
import com.bravavik.android.device.DeviceInfoHelper
import com.bravavik.android.identity.DeviceIdHelper
import com.bravavik.android.config.ConfigProperties
import com.bravavik.android.init.Initializer
import com.bravavik.android.config.LogSwitch
import com.bravavik.android.util.TagLogger
import com.telbelor.ppcyapp.manager.SdkInitManager
import com.telbelor.ppcyapp.utils.FKUtils
import com.scholar.common.BaseApplication
import com.scholar.common.SettingConfig
import com.scholar.common.repository.BaseUrlRepository
import com.scholar.common.repository.SwitchRepository
import com.scholar.common.utils.ReportUtils
import com.tencent.bugly.Bugly
import com.tencent.bugly.BuglyStrategy
import com.umeng.commonsdk.UMConfigure
import configs.Constants
import helpers.ReportHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import magic.oaid.MagicOAID
import selviria.device.Device

class MyApplication : BaseApplication() {
    companion object {
        /**
         * Assigned in attachBaseContext, so it is null only before the framework attaches the
         * context.
         */
        var instance: MyApplication? = null
        val channelCodes = "xw00010,xw000011,xw00012,xw00004,xw00005".split(",")

        /**
         * Posted to the main looper, this re-enters Looper.loop whenever a throwable escapes a
         * message. A main-thread crash is then logged and the thread keeps serving messages
         * instead of ending the process. It never returns.
         */
        private fun loopMainLooper() {
            while (true) {
                try {
                    Looper.loop()
                } catch (e: Throwable) {
                    Log.e("Crash[主线程]：", e.message ?: "")
                }
            }
        }

        /**
         * The log call is wrapped so that a failure while logging cannot throw again out of the
         * crash path.
         */
        private fun logChildThreadCrash(e: Throwable) {
            try {
                Log.e("Crash[子线程]：", e.message ?: "")
            } catch (e: Throwable) {
            }
        }

        /**
         * This becomes the default handler for threads that have no handler of their own. It only
         * posts a log line to the main thread, so the failing thread ends but nothing here ends
         * the process.
         */
        private fun handleUncaughtException(t: Thread, e: Throwable) {
            Handler(Looper.getMainLooper()).post {
                logChildThreadCrash(e)
            }
        }

        /**
         * True when the stored agreement flag is set or when FKUtils.isNotAuthorized() returns
         * true. Device.init receives it through a lambda, so it is evaluated whenever that library
         * calls it, not once at startup.
         */
        private fun isUserAgreed() = Constants.USER_AGREE_STATE || FKUtils.isNotAuthorized()
        var startTime = 0L
        /**
         * Heartbeat period: 1000 ms × 60 × 30 = 1,800,000 ms, which is 30 minutes.
         */
        const val DELAY = 1000L * 60 * 30
    }

    /**
     * Each message carries the start timestamp in obj. Handling it reports the time elapsed since
     * start and reschedules itself with the same start, so the chain repeats every DELAY for as
     * long as the process lives. The no-argument Handler binds to the looper of the thread that
     * constructs it.
     */
    class HeartbeatHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // obj is the Long put in by obtainMessage, and toString then toLong recovers it.
            // Example: start 1,000 and now 1,801,000 report an interval of 1800000.
            val start = msg.obj.toString().toLong()
            val now = System.currentTimeMillis()
            val interval = now - start
            ReportHelper.onOnlineEvent(
                "on",
                "a", listOf("4", Process.myPid().toString(), interval.toString())
            )
            TagLogger.forTag("MyApplication").info("  handleMessage")
            // Reusing the original start makes each report cumulative: the second report shows
            // about 3,600,000 ms, not 1,800,000.
            sendMessageDelayed(obtainMessage(0, start), DELAY)
        }
    }

    /**
     * Declared lateinit so initAll can test isInitialized and add the observer only once across
     * repeated calls.
     */
    private lateinit var checker: ForegroundChecker
    private val heartbeatHandler = HeartbeatHandler()

    /**
     * Always returns a two-element array of nulls. The info string is only logged, and any
     * exception while reading it is ignored.
     */
    private fun getDeviceInfo(context: Context?): Array<String?> {
        val values = arrayOfNulls<String>(2)
        try {
            context?.let {
                Log.i("getTestDeviceInfo", DeviceInfoHelper.getInfo(it))
            }
        } catch (e: Exception) {
        }
        return values
    }

    /**
     * Runs before onCreate. Both instance fields are set first so that the initializers below can
     * reach BaseApplication.instance.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        instance = this
        BaseApplication.instance = this
        BHPro.init(this)
        Device.init(this, "xw00001", "67") {
            isUserAgreed()
        }
        ConfigProperties.loadProperties()
        SettingConfig.setValue(
            false,
            DeviceIdHelper.getId(BaseApplication.instance) ?: ""
        )
        MagicOAID.init(this, true)
        SdkInitManager.initAppSdk(this)
        Constants.USER_CLICK_STATE = 0     // 统一设置 点击状态
        FKUtils.initDetection(this)
        // updateBLState launches on the main dispatcher, so its report and the BHPro toggle run
        // after this method returns, not inline.
        updateBLState()
    }

    fun initAll() {
        // A single try covers every step, so a throw from any step skips all later steps and is
        // only printed.
        try {
            val strategy = BuglyStrategy()
            val processName = readProcessName(Process.myPid())
            // Crash uploads are enabled when the process name cannot be read or equals the package
            // name.
            strategy.setUploadProcess(processName == null || processName == packageName)
            strategy.setAppChannel(Constants.QID)
            strategy.setAppVersion(Constants.VERSION)
            Bugly.init(BaseApplication.instance, Constants.BUGLY_APPID, false, strategy)
            Bugly.setUserId(this, Constants.UDI + "_" + Constants.UID)
            UMConfigure.init(
                this,
                Constants.UMENG_APPID,
                Constants.QID,
                UMConfigure.DEVICE_TYPE_PHONE,
                null
            )
            UMConfigure.setLogEnabled(false)
            if (isMainProcess()) {
                SdkInitManager.initBaseSdk()
                Initializer.initSdk(this)
                SdkInitManager.initLateSdk()
                // Prevents adding a second observer if initAll is called more than once.
                if (!::checker.isInitialized) {
                    checker = ForegroundChecker()
                    ProcessLifecycleOwner.get().lifecycle.addObserver(checker)
                }
                // onCreate also calls initDelayed in the main process, so it runs again whenever
                // initAll reaches this line.
                SdkInitManager.initDelayed(this)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // A catch-all discards any throwable, so a failure in an earlier step also skips
        // installCrashHandlers.
        try {
            LogSwitch.initialize(this)
            this.registerActivityLifecycleCallbacks(ActivityCallbacks())
            UMConfigure.preInit(this, Constants.UMENG_APPID, Constants.QID)
            ReaSDK.preInit(this, false)
            FKUtils.notifyDetectionConfigChanged()
            if (isMainProcess()) {
                EventReporter.report("un", "ap", listOf("start"))
                EventReporter.report("un", "dm", listOf("start"))
                ReportUtils.reportOtsc("c_ka", listOf("", if (Constants.START_APP_STATE) "0" else "1"))
                // The lambda runs once base URL configuration completes and sends the dm end event
                // that pairs with the start event above.
                BaseUrlRepository.config {
                    EventReporter.report("un", "dm", listOf("end"))
                    SdkInitManager.reportDelayedEnd(BaseApplication.instance)
                    SwitchRepository.reportSwitch
                }
                SdkInitManager.initDelayed(this)
                // The first heartbeat fires DELAY (30 minutes) after launch, carrying the launch
                // time as obj.
                heartbeatHandler.sendMessageDelayed(
                    heartbeatHandler.obtainMessage(
                        0,
                        System.currentTimeMillis()
                    ),
                    DELAY
                )
                GlobalScope.launch {
                    // After 5 seconds, a PUSH_TYPE still at 0 is set to 4. Only that assignment is
                    // under the if; both reports always run, and the online event sends the
                    // resulting value.
                    delay(5_000)
                    if (Constants.PUSH_TYPE == 0)
                    Constants.PUSH_TYPE = 4
                    ReportUtils.reportOn("b_init", emptyList())
                    ReportHelper.onOnlineEvent("on", "l", listOf(Constants.PUSH_TYPE.toString()))
                }
            }

            // Runs in every process, not only the main one.
            installCrashHandlers()
        } catch (e: Throwable) {
        }
    }

    /**
     * Checks three sources in order and stops at the first that names the package: this pid's
     * entry in the running-process list, then /proc cmdline, then Application.getProcessName on
     * API 28 and up. Any throwable yields false.
     */
    private fun isMainProcess(): Boolean {
        TagLogger.forTag("processCheck").info(packageName)
        try {
            val processId = Process.myPid()
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var isMainProcess = false
            // A null or empty list leaves the flag false and falls through to the other sources.
            if ((am.runningAppProcesses?.size ?: 0) > 0) {
                for (info in am.runningAppProcesses) {
                    if (info.pid == processId) {
                        isMainProcess = packageName == info.processName
                        break
                    }
                }
            }
            TagLogger.forTag("processCheck")
                .info("process is main = $isMainProcess")
            if (!isMainProcess) {
                val processName = readProcessName(Process.myPid())
                TagLogger.forTag("processCheck")
                    .info("process from file = $processName")
                isMainProcess = processName == packageName
            }
            if (!isMainProcess && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName = Application.getProcessName()
                TagLogger.forTag("processCheck")
                    .info("process from system = $processName")
                isMainProcess = processName == packageName
            }
            return isMainProcess
        } catch (e: Throwable) {
            return false
        }
    }

    // The process name is /proc/<pid>/cmdline up to its first NUL; null when it can't be read.
    private fun readProcessName(pid: Int): String? = try {
        java.io.File("/proc/$pid/cmdline").bufferedReader().use { it.readText() }.substringBefore('\u0000').trim()
    } catch (e: Throwable) {
        null
    }

    // 捕获全局异常-不上报、放行、输出日志
    private fun installCrashHandlers() {
        // Posting defers the nested loop until the current main-thread message finishes, so
        // onCreate completes first.
        Handler(Looper.getMainLooper()).post {
            loopMainLooper()
        }
        // Replaces the default uncaught-exception handler for the whole process.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            handleUncaughtException(t, e)
        }
    }

    /**
     * Public so callers can run it again, for example after detection state changes. Both the
     * report and the BHPro toggle read FKUtils.isNotAuthorized() on the main thread.
     */
    fun updateBLState() {
        GlobalScope.launch(Dispatchers.Main) {
            ReportUtils.reportOn("b_sten", listOf(if (FKUtils.isNotAuthorized()) "1" else "0"))
            BHPro.setEnable(FKUtils.isNotAuthorized())
            FKUtils.isNotAuthorized()
        }
    }
}
