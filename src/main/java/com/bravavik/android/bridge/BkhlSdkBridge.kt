package com.bravavik.android.bridge

/**
 * Forwards calls to the INSTANCE of the class named here; a missing class or method is printed,
 * not thrown.
 */
object BkhlSdkBridge {

    fun callVoid(
        method: String,
        args: Array<Class<*>>,
        params: Array<out Any>,
    ) {
        ReflectInvoker.invokeVoid("com.android.sdk.bkhl.BkhlSDK", method, args, params)
    }

    fun <T> call(
        method: String,
        args: Array<Class<*>>,
        params: Array<out Any>,
    ) : T? {
        // Returns null on any failure, the same as a method that returns null.
        return ReflectInvoker.invoke("com.android.sdk.bkhl.BkhlSDK", method, args, params)
    }
}
