/*
 * A single shared Kue, to which configs adds the sp and http extension properties.
 */
package com.scholar.common

class Kue private constructor() {
    companion object {
        val instance = Kue()
    }
}
