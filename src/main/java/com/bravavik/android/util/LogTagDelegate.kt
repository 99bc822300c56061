package com.bravavik.android.util

import kotlin.reflect.KProperty

class LogTagDelegate {

    /**
     * Starts empty until a non-empty value is set.
     */
    private var value = ""

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        // Empty values are logged and rejected, and the previous value is kept.
        if (value.isEmpty()) {
            TagLogger.forTag("LogDelegate").error("${property.name} is empty in $thisRef")
        } else {
            this.value = value
        }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
        return value
    }
}
