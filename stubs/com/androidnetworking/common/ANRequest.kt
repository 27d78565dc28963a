// Stand-in for the networking library's request (its artifact is not served): an HTTP GET on a
// background thread; the body is parsed there (Gson or JSONObject) and the listener is called on
// the main thread. An HTTP error status, an I/O failure or a body that does not parse calls onError.
package com.androidnetworking.common

import android.os.Handler
import android.os.Looper
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

class ANRequest(private val url: String) {

    class GetRequestBuilder(private val url: String) {
        fun build(): ANRequest = ANRequest(url)
    }

    fun <T> getAsObject(type: Class<T>, listener: ParsedRequestListener<T>) =
        fetch({ Gson().fromJson(it, type) }, listener::onResponse, listener::onError)

    fun getAsJSONObject(listener: JSONObjectRequestListener) =
        fetch({ JSONObject(it) }, listener::onResponse, listener::onError)

    private fun <R> fetch(parse: (String) -> R?, onResponse: (R) -> Unit, onError: (ANError) -> Unit) {
        // Each request gets a new thread, whereas the library runs requests on its own executor.
        thread {
            val result = runCatching {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    // The status code is kept only in the message, whereas the library's ANError
                    // exposes it as errorCode.
                    if (connection.responseCode !in 200..299) throw ANError("HTTP ${connection.responseCode} for $url")
                    parse(connection.inputStream.bufferedReader().use { it.readText() }) ?: throw ANError("Empty body from $url")
                } finally {
                    connection.disconnect()
                }
            }
            Handler(Looper.getMainLooper()).post {
                result.fold(onResponse) { onError(it as? ANError ?: ANError(it)) }
            }
        }
    }
}
