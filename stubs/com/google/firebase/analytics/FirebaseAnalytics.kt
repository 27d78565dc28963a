// Stand-in for Firebase Analytics, which needs Google Play services and Google's servers: it only
// writes each event to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "$name $params")
    }

    companion object {
        /**
         * Each call returns a new instance, whereas Firebase returns one shared instance.
         */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = FirebaseAnalytics()
    }
}
