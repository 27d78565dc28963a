// Stand-in for the networking library's listener of a JSON object answer (its artifact is not served).
package com.androidnetworking.interfaces

import com.androidnetworking.error.ANError
import org.json.JSONObject

interface JSONObjectRequestListener {
    fun onResponse(response: JSONObject)
    fun onError(anError: ANError)
}
