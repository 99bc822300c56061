/*
 * A process-wide mutable report flag that is false until something sets it.
 */
package com.scholar.common.repository

object SwitchRepository {
    var reportSwitch = false
}
