package com.bravavik.android.bridge

object BdPushBridge {

    fun callVoid(
        method: String,
        args: Array<Class<*>>,
        params: Array<out Any>,
    ) {
        // The class is resolved on every call, so a missing class fails each time.
        ReflectInvoker.invokeVoid("okhttp3.internal.httpX.bdpush.BDPushHolder", method, args, params)
    }

    fun <T> call(
        method: String,
        args: Array<Class<*>>,
        params: Array<out Any>,
    ) : T? {
        return ReflectInvoker.invoke("okhttp3.internal.httpX.bdpush.BDPushHolder", method, args, params)
    }
}
