/*
 * Robolectric tests for the bravavik helpers: decryption, phone-number reading, debug timing,
 * tagged logging and the log switch, reflective SDK and bridge calls, local broadcasts, config
 * properties, install times, InitConfig, and a helper's output and exception. Log checks read
 * ShadowLog, and stderr or stdout is captured by swapping the System streams. LogSwitch and
 * Constants keep static state, so tearDown resets them after each test.
 */
package com.bravavik.android

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.telephony.TelephonyManager
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bravavik.android.bridge.BdPushBridge
import com.bravavik.android.bridge.BkhlSdkBridge
import com.bravavik.android.cache.LocalBroadcastHelper
import com.bravavik.android.config.LogSwitch
import com.bravavik.android.config.AppInstallTime
import com.bravavik.android.config.ConfigProperties
import com.bravavik.android.dummy.DummyHelper
import com.bravavik.android.init.InitConfig
import com.bravavik.android.util.PhoneNumberUtils
import com.bravavik.android.util.markTime
import com.bravavik.android.util.AesDecryptor
import com.bravavik.android.util.LogTagDelegate
import com.bravavik.android.util.SdkInitRegistry
import com.bravavik.android.util.TagLogger
import configs.Constants
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LibraryPartsTest {
    /**
     * The Robolectric Application for the running test; install times and permissions are changed
     * through its shadows.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Constants.DEBUG is static and outlives the test, so it is switched back off.
        Constants.DEBUG = false
        // Rereads the debuggable flag from this test's application, undoing a flag switched on by
        // a logging test.
        LogSwitch.initialize(app)
    }

    /**
     * ShadowLog keeps every Log call of the test; filtering by tag isolates one logger's lines.
     */
    private fun logsTagged(tag: String) = ShadowLog.getLogs().filter { it.tag == tag }

    @Test
    fun aesDecryptorReadsIvThenCipherText() {
        // The IV bytes are 0, 1, ..., 15; decrypt is expected to take the first 16 bytes of its
        // input as the IV.
        val iv = ByteArray(16) { it.toByte() }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec("YOUR_32_BYTE_AES_KEY_PLACEHOLDER".toByteArray(), "AES"), IvParameterSpec(iv))
        // "成语 idiom" is 12 UTF-8 bytes (two 3-byte characters plus six ASCII bytes), so PKCS5 pads
        // it to one 16-byte block and data is 32 bytes.
        val data = iv + cipher.doFinal("成语 idiom".toByteArray(Charsets.UTF_8))
        assertEquals("成语 idiom", AesDecryptor.decrypt(data))
    }

    @Test
    fun phoneNumberNeedsPermissionAndPattern() {
        val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setLine1Number("+8613800000000")
        // The line number is set, but READ_PHONE_NUMBERS is not yet granted, so an empty string is
        // expected.
        assertEquals("", PhoneNumberUtils.getPhoneNumber(app))
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
        // With the permission granted, the +86 prefix is dropped, leaving the 11-digit number.
        assertEquals("13800000000", PhoneNumberUtils.getPhoneNumber(app))
        shadowOf(telephony).setLine1Number("12345678901")
        // Eleven digits alone are not enough: this number fails the pattern check and yields an
        // empty string.
        assertEquals("", PhoneNumberUtils.getPhoneNumber(app))
        shadowOf(telephony).setLine1Number(null)
        // A null line number also yields an empty string rather than an exception.
        assertEquals("", PhoneNumberUtils.getPhoneNumber(app))
    }

    @Test
    fun markTimeLogsEveryPairOnlyInDebug() {
        // Expected: marks made with debug off log nothing, and the mark just after debug is turned
        // on does not produce a line for "off" either.
        markTime("off")
        markTime("off")
        Constants.DEBUG = true
        markTime("off")
        assertTrue(logsTagged("off_TimeConsumingUtils").isEmpty())

        // For "load", odd calls start a timing and even calls end it, logging one line tagged
        // load_TimeConsumingUtils that starts with "load耗时:"; four calls therefore give two lines.
        markTime("load")
        assertTrue(logsTagged("load_TimeConsumingUtils").isEmpty())
        markTime("load")
        assertEquals(1, logsTagged("load_TimeConsumingUtils").size)
        assertTrue(logsTagged("load_TimeConsumingUtils")[0].msg.startsWith("load耗时:"))
        markTime("load")
        assertEquals(1, logsTagged("load_TimeConsumingUtils").size)
        markTime("load")
        assertEquals(2, logsTagged("load_TimeConsumingUtils").size)
    }

    private class Holder {
        /**
         * LogTagDelegate backs this property; the test below expects it to ignore empty
         * assignments.
         */
        var name by LogTagDelegate()
    }

    @Test
    fun logTagDelegateRefusesEmptyValues() {
        val holder = Holder()
        holder.name = "first"
        // The empty assignment is dropped, so the earlier value "first" stays.
        holder.name = ""
        assertEquals("first", holder.name)
    }

    @Test
    fun tagLoggerLogsUnderItsTagOnlyWhileSwitchedOn() {
        // Neither Constants.DEBUG nor the debuggable flag is set, so both info and error are
        // suppressed.
        TagLogger.forTag("Quiet").info("hidden")
        TagLogger.forTag("Quiet").error("hidden")
        assertTrue(logsTagged("Quiet").isEmpty())

        // Setting FLAG_DEBUGGABLE changes nothing until LogSwitch.initialize reads it again.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        LogSwitch.initialize(app)
        // The format arguments are applied ("shown 1"), and the message follows a prefix ending in
        // a comma and a space.
        TagLogger.forTag("Loud").info("shown %d", 1)
        // A lone % with no arguments comes out unchanged.
        TagLogger.forTag("Loud").error("100%")
        val logs = logsTagged("Loud")
        // info maps to Log.INFO and error to Log.ERROR, in call order.
        assertEquals(listOf(Log.INFO, Log.ERROR), logs.map { it.type })
        assertTrue(logs[0].msg.endsWith(", shown 1"))
        assertTrue(logs[1].msg.endsWith(", 100%"))
        // Without a tag the caller's class names the log.
        TagLogger.info("untagged")
        // The untagged call is logged under the simple name of the calling class, here
        // LibraryPartsTest.
        assertEquals(1, logsTagged("LibraryPartsTest").size)
    }

    /**
     * Swaps System.err for a buffer while block runs, restores it in finally even if block throws,
     * and returns what was printed.
     */
    private fun stderrOf(block: () -> Unit): String {
        val old = System.err
        val out = ByteArrayOutputStream()
        System.setErr(PrintStream(out, true))
        try {
            block()
        } finally {
            System.setErr(old)
        }
        return out.toString()
    }

    @Test
    fun sdkInitRegistryToleratesAbsentSdks() {
        // registerSdks is expected to print about the absent selviria.ad.sigmob.SigmobInit class
        // instead of throwing, and invoking an unregistered name does not throw either.
        val printed = stderrOf {
            SdkInitRegistry.registerSdks()
            SdkInitRegistry.invokeInit("NotRegistered", arrayOf(Context::class.java), arrayOf(app))
        }
        assertTrue(printed.contains("selviria.ad.sigmob.SigmobInit"))
    }

    @Test
    fun bridgesToAbsentClassesPrintAndReturnNull() {
        // Each bridge looks up its class by name; with the class absent, the
        // ClassNotFoundException is printed, call returns null and callVoid returns normally.
        val printed = stderrOf {
            assertNull(BdPushBridge.call<String>("token", arrayOf(), arrayOf()))
            assertNull(BkhlSdkBridge.call<String>("version", arrayOf(), arrayOf()))
            BkhlSdkBridge.callVoid("start", arrayOf(), arrayOf())
        }
        assertTrue(printed.contains("ClassNotFoundException: okhttp3.internal.httpX.bdpush.BDPushHolder"))
        assertTrue(printed.contains("ClassNotFoundException: com.android.sdk.bkhl.BkhlSDK"))
    }

    @Test
    fun localBroadcastHelperRegistersAndUnregisters() {
        var received = 0
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received++
            }
        }
        val helper = LocalBroadcastHelper.getInstance(app)
        helper.registerReceiver(receiver, IntentFilter("local.ACTION"))
        // sendBroadcastSync delivers on this thread, so the count can be checked right afterwards.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(Intent("local.ACTION"))
        assertEquals(1, received)
        helper.unregisterReceiver(receiver)
        // After unregistering, this broadcast reaches no receiver and the count stays at 1.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(Intent("local.ACTION"))
        assertEquals(1, received)
    }

    @Test
    fun configPropertiesAndInstallTimes() {
        // Loads the properties file; base_url comes from it, and an unknown key gives null.
        ConfigProperties.loadProperties()
        assertEquals("http://127.0.0.1:38080", ConfigProperties.getProperty("base_url"))
        assertNull(ConfigProperties.getProperty("no_such_key"))

        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        // Install times are set in milliseconds on the shadow package info.
        info.firstInstallTime = 1700000000123L
        info.lastUpdateTime = 1700000999999L
        // Times are returned as whole seconds in a string, truncated rather than rounded:
        // 1700000000123 ms becomes "1700000000", and 1700000999999 becomes "1700000999".
        assertEquals("1700000000", AppInstallTime.getFirstInstallTime())
        assertEquals("1700000999", AppInstallTime.getLastUpdateTime())
    }

    @Test
    fun initConfigDefaultsAndBuilder() {
        // A config from create has every flag false and a null key and channel.
        val defaults = InitConfig.create()
        assertFalse(defaults.isEnabled || defaults.isDebug || defaults.isOffline)
        assertNull(defaults.appKey)
        assertNull(defaults.channel)

        // Each builder call sets one field; debug() and offline() switch their flags on.
        val built = InitConfig.Builder().enabled(true).appKey("key").channel("xw00001").debug().offline().build()
        assertTrue(built.isEnabled && built.isDebug && built.isOffline)
        assertEquals("key", built.appKey)
        assertEquals("xw00001", built.channel)
    }

    @Test
    fun helperFamilyGreetsAndFails() {
        val old = System.out
        val out = ByteArrayOutputStream()
        // Stdout is swapped the same way stderrOf swaps stderr, to capture what sayHello prints.
        System.setOut(PrintStream(out, true))
        try {
            DummyHelper.sayHello(arrayOf())
        } finally {
            System.setOut(old)
        }
        // sayHello with no arguments prints "Hello".
        assertEquals("Hello", out.toString().trim())
        try {
            // failWithRuntime is expected to throw a RuntimeException whose cause carries the
            // message "Failed".
            DummyHelper().failWithRuntime()
            // Reached only if nothing is thrown; AssertionError is not a RuntimeException, so it
            // escapes the catch and fails the test.
            throw AssertionError("no exception")
        } catch (e: RuntimeException) {
            assertEquals("Failed", e.cause?.message)
        }
    }
}
