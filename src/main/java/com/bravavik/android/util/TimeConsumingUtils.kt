/*
 * Measures time between two markTime calls that use the same key, only in debug builds. The first
 * call stores a start time in a shared map, and the second logs the difference. Both entries are
 * then removed, so the next call starts a new interval.
 */
package com.bravavik.android.util

import android.util.Log
import configs.Constants

private val timestamps = mutableMapOf<String, Long>()

// 第一次调用记录起始时间，第二次调用输出两次之间的耗时（仅调试模式）
fun markTime(key: String) {
    if (Constants.DEBUG) {
        if (!timestamps.containsKey(key)) timestamps[key] = System.currentTimeMillis()
        else {
            // The key text comes out as the key wrapped in braces plus "_next", e.g. "load" gives
            // "{load}_next".
            timestamps["{$key}_next"] = System.currentTimeMillis()
            logElapsed(key)
        }
    }
}

private fun logElapsed(key: String) {
      if (timestamps.containsKey(key) && timestamps.containsKey("{$key}_next")) {
            val next = timestamps["{$key}_next"]!!
            val start = timestamps[key]!!
            val elapsed = next - start
            Log.d("${key}"+"_TimeConsumingUtils", "$key" + "耗时:$elapsed")
            timestamps.remove(key)
            timestamps.remove("{$key}_next")
      }
}
