/*
 * Loads optional SDK setup classes by name and later calls their static init methods by
 * reflection. registerSdks fills the shared name-to-class map, and invokeInit reads it, so an init
 * requested before registration does nothing.
 */
package com.bravavik.android.util

import androidx.annotation.MainThread

object SdkInitRegistry {

    private val classes = mutableMapOf<String, Class<*>>()

    /**
     * init is invoked with a null receiver, so it must be static. An unregistered name does
     * nothing.
     */
    fun invokeInit(name: String, pClazz: Array<Class<*>>, params: Array<out Any>) {
        // Failures such as a missing init overload or wrong argument types are printed, not
        // thrown.
        runCatching {
            classes[name]?.apply {
                getDeclaredMethod("init", *pClazz).run {
                    isAccessible = true
                    invoke(null, *params)
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    @MainThread
    fun registerSdks() {
        // Each class is looked up in its own try, so an absent class is skipped while the others
        // still register.
        try {
            classes["SigmobInit"] = (Class.forName("selviria.ad.sigmob.SigmobInit"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            classes["GMInit"] = (Class.forName("selviria.ad.gm.GMInit"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            classes["TopOnInit"] = (Class.forName("selviria.ad.topon.TopOnInit"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
