/*
 * Shortcuts that send ReportHelper events of type "on" or "otsc" with the given name and values.
 */
package com.scholar.common.utils

import helpers.ReportHelper

object ReportUtils {
    fun reportOn(name: String, values: List<String?>) = ReportHelper.onEvent("on", name, values)

    fun reportOtsc(name: String, values: List<String?>) = ReportHelper.onEvent("otsc", name, values)
}
