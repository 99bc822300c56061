package com.bravavik.android.util

import android.annotation.SuppressLint
import android.os.Build
import android.os.Looper
import android.util.Log

import com.bravavik.android.config.LogSwitch

import java.io.PrintWriter
import java.io.StringWriter
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

@SuppressLint("LogNotTimber")
internal object TagLogger {

    /**
     * Per-thread tag set by forTag and used by the next logged call only.
     */
    private val tag = ThreadLocal<String>()

    /**
     * Matches trailing anonymous-class suffixes such as $1$2.
     */
    private val ANONYMOUS_SUFFIX_PATTERN = Pattern.compile("(\\$\\d+)+$")

    @JvmStatic
    fun forTag(tag: String): TagLogger {
        this.tag.set(tag)
        return this
    }

    private fun formatMessage(message: String, args: Array<out Any>?): String {
        // The message passes through String.format only when args are given, so a lone % in it is
        // safe.
        return "main = ${Looper.getMainLooper() == Looper.myLooper()} , ${
            if (!args.isNullOrEmpty()) {
                String.format(message, *args)
            } else {
                message
            }
        }"
    }

    fun info(message: String, vararg args: Any) {
        if (LogSwitch.isEnabled()) {
            Log.i(resolveTag(), formatMessage(message, args))
        }
    }

    fun error(message: String, vararg args: Any) {
        if (LogSwitch.isEnabled()) {
            Log.e(resolveTag(), formatMessage(message, args))
        }
    }

    fun debug(message: String, vararg args: Any) {
        if (LogSwitch.isEnabled()) {
            Log.d(resolveTag(), formatMessage(message, args))
        }
    }

    private fun throwableToString(t: Throwable): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    fun logThrowable(t: Throwable) {
        if (LogSwitch.isEnabled()) {
            Log.e(resolveTag(), throwableToString(t))
        }
    }

    fun errorWithMessage(t: Throwable, message: String, vararg args: Any) {
        if (LogSwitch.isEnabled()) {
            val formatMsg = formatMessage(message, args)
            Log.e(resolveTag(),
                formatMsg + "\n            ${throwableToString(t)}\n            ".trimIndent())
        }
    }

    fun debugThrowable(t: Throwable) {
        if (LogSwitch.isEnabled()) {
            Log.d(resolveTag(), throwableToString(t))
        }
    }

    private fun extractTag(element: StackTraceElement): String {
        // a.b.c => c
        // a.b.c$1 => c

        var tag = element.className
        val m = ANONYMOUS_SUFFIX_PATTERN.matcher(tag)

        if (m.find()) tag = m.replaceAll("")

        // Example: a.b.Foo$1 becomes Foo. An inner class keeps its outer name, as in Outer$Inner.
        tag = tag.substring(tag.lastIndexOf('.') + 1)

        // Before Android N, Log rejects tags longer than 23 characters.
        if (tag.length > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tag = tag.substring(0, 23)
        }

        return tag
    }

    private fun resolveTag(): String {
        var tag = TagLogger.tag.get()

        if (tag != null) {
            // The tag is cleared only when a message is actually logged; while logging is off it
            // remains for the next logged call on this thread.
            TagLogger.tag.remove()
            return tag
        }

        val stackTrace = Throwable().stackTrace

        // The tag comes from the third frame (this method, the logging method, then its caller),
        // so adding or removing a wrapper between the caller and this method shifts which class
        // is named.
        if (stackTrace.size <= 2) {
            throw IllegalStateException(
                    "Synthetic stacktrace didn't have enough elements: " +
                            "are you using proguard?")
        }

        tag = extractTag(stackTrace[2])

        return tag
    }
}
