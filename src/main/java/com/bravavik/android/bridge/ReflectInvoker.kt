package com.bravavik.android.bridge

// Calls methods on the INSTANCE of a Kotlin object looked up by class name; failures are printed.
internal object ReflectInvoker {

    /**
     * Any failure in lookup or in the call itself is printed and swallowed.
     */
    fun invokeVoid(
        className: String,
        method: String,
        args: Array<Class<*>>,
        params: Array<out Any>,
    ) {
        runCatching {
            Class.forName(className).run {
                // Only Kotlin objects carry a static INSTANCE field; other classes fail here.
                val instance = getDeclaredField("INSTANCE").run {
                    isAccessible = true
                    get(null)
                }
                // args must match the declared parameter types exactly, and params must be in the
                // same order.
                getDeclaredMethod(method, *args).run {
                    isAccessible = true
                    invoke(instance, *params)
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun <T> invoke(
        className: String,
        method: String,
        args: Array<Class<*>>,
        params: Array<out Any>,
    ): T? {
        runCatching {
            Class.forName(className).run {
                val instance = getDeclaredField("INSTANCE").run {
                    isAccessible = true
                    get(null)
                }
                return getDeclaredMethod(method, *args).run {
                    isAccessible = true
                    // The cast is unchecked because T is erased, so a wrong T fails where the
                    // caller uses the result.
                    invoke(instance, *params) as T?
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
        return null
    }
}
