// Stand-in for the networking library's listener of a parsed answer (its artifact is not served).
package com.androidnetworking.interfaces

import com.androidnetworking.error.ANError

interface ParsedRequestListener<T> {
    fun onResponse(response: T)
    fun onError(anError: ANError)
}
