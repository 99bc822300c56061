// Stand-in for the device identity library: keeps what it is given (the agreement check too), does nothing else.
package selviria.device

import android.content.Context

object Device {
    var context: Context? = null
    var channel: String? = null
    var appId: String? = null
    var agreed: (() -> Boolean)? = null

    fun init(ctx: Context, channel: String, appId: String, agreed: () -> Boolean) {
        context = ctx
        this.channel = channel
        this.appId = appId
        this.agreed = agreed
    }
}
