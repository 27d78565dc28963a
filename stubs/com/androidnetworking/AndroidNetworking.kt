// Stand-in for the networking library's entry point (its artifact is not served): only the members
// the app calls. Requests are plain HTTP GETs, see ANRequest.
package com.androidnetworking

import com.androidnetworking.common.ANRequest

object AndroidNetworking {
    @JvmStatic
    fun get(url: String?): ANRequest.GetRequestBuilder = ANRequest.GetRequestBuilder(url ?: "")
}
