package helpers

import com.scholar.common.Kue
import configs.http

// Each event is one GET of /outer/report?type=..&name=..&values=a,b,c (online=1 for online
// events); a null value travels as "null".
object ReportHelper {
    fun onEvent(type: String, name: String, values: List<String?>) = send(type, name, values, false)

    fun onOnlineEvent(type: String, name: String, values: List<String?>) = send(type, name, values, true)

    private fun send(type: String, name: String, values: List<String?>, online: Boolean) {
        Kue.instance.http.get {
            setUrl("/outer/report")
            param("type", type)
            param("name", name)
            param("values", values.joinToString(","))
            if (online) param("online", "1")
        }
    }
}
