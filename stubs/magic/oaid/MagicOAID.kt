// Stand-in for the MagicOAID device advertising id library: keeps what it is given, reads no id.
package magic.oaid

import android.content.Context

object MagicOAID {
    var context: Context? = null
    var flag: Boolean? = null

    fun init(ctx: Context, flag: Boolean) {
        context = ctx
        this.flag = flag
    }
}
