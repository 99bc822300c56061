/*
 * Forwards an event of any type to ReportHelper.onEvent, which sends one report GET.
 */
package com.bravavik.android.report

import helpers.ReportHelper

object EventReporter {
    fun report(type: String, name: String, values: List<String?>) = ReportHelper.onEvent(type, name, values)
}
