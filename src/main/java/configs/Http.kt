/*
 * Sends asynchronous GET requests with OkHttp to the configured base URL and passes the body text
 * of a successful response to a callback. It also reads code and data from a JSON envelope.
 * Callers go through Kue.instance.http: get runs the builder block (setUrl, param, then) and then
 * send. The sp property opens the private "app" preferences through BaseApplication.instance,
 * which must already be set.
 */
package configs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.scholar.common.BaseApplication
import com.scholar.common.Kue
import com.scholar.common.repository.BaseUrlRepository
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

val Kue.sp: SharedPreferences
    get() = BaseApplication.instance.getSharedPreferences("app", Context.MODE_PRIVATE)

val Kue.http: Http
    get() = Http

object Http {
    /**
     * One client is shared by every request, so OkHttp pools connections and threads across calls.
     */
    private val client = OkHttpClient()

    // An asynchronous GET of base URL + path; a failed call or a bad URL does nothing.
    fun get(block: Get.() -> Unit) = Get().apply(block).send()

    class Get {
        private var path = ""
        // Parameters keep their insertion order; a repeated name adds a second query parameter
        // instead of replacing the first.
        private val params = mutableListOf<Pair<String, String>>()
        private var callback: (String) -> Unit = {}

        fun setUrl(path: String) {
            this.path = path
        }

        fun param(name: String, value: String) {
            params += name to value
        }

        fun then(block: (String) -> Unit) {
            callback = block
        }

        internal fun send() {
            val url = HttpUrl.parse(BaseUrlRepository.baseUrl + path)?.newBuilder()?.apply {
                params.forEach { addQueryParameter(it.first, it.second) }
            }?.build() ?: return
            client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // The callback runs on an OkHttp worker thread, not the main thread. A
                        // non-2xx status skips it, use closes the response, and exceptions from
                        // the callback are swallowed here.
                        response.use { if (it.isSuccessful) it.body()?.string()?.let(callback) }
                    } catch (e: Throwable) {
                    }
                }
            })
        }
    }
}

/**
 * Throws if the text is not a JSON object or has no numeric code member.
 */
fun String.getCode(): Int = JsonParser.parseString(this).asJsonObject.get("code").asInt

/**
 * Deserializes only the data member into clazz; throws if the text is not a JSON object.
 */
fun <T> String.get(clazz: Class<T>): T =
    Gson().fromJson(JsonParser.parseString(this).asJsonObject.get("data"), clazz)
