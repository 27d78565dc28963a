/*
 * The application object, created before any activity. It exposes itself through the companion's
 * instance, opens the "app" preferences, counts process starts and loads the endpoint settings
 * into Urls. The helpers read prefs with !!, so they throw if called before onCreate, and
 * analytics events carry a single "value" parameter.
 */
package com.welravio.live.cricket.scores.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.welravio.live.cricket.scores.R
import com.welravio.live.cricket.scores.api.Urls
import com.welravio.live.cricket.scores.model.Advert

/**
 * The application: preferences, analytics, the start count and the endpoint settings.
 */
class MyApp : Application() {
    var prefs: SharedPreferences? = null
    var firebaseAnalytics: FirebaseAnalytics? = null
    val rateCountKey = "rate_count"
    val lastRateSessionKey = "last_rate_session"
    val sessionCountKey = "session_count"
    val topicKey = "topic"
    val KEY_TOKEN = "token"

    override fun onCreate() {
        super.onCreate()
        // Set first so the rest of the app can reach this object through getInstance.
        instance = this
        prefs = getSharedPreferences("app", Context.MODE_PRIVATE)
        // Counts process starts: a stored 4 becomes 5.
        prefs!!.edit().putInt(sessionCountKey, sessionCount() + 1).apply()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Read at start so that Urls holds every endpoint before any screen decodes one.
        val settings = resources.openRawResource(R.raw.urls).bufferedReader().use { it.readText() }
        Urls.url = Gson().fromJson(settings, Advert::class.java)
    }

    fun rateCount(): Int = prefs!!.getInt(rateCountKey, 0)

    fun sessionCount(): Int = prefs!!.getInt(sessionCountKey, 0)

    /** The push topic stored under topicKey, "" when none. */
    fun latestVersion(): String = prefs!!.getString(topicKey, "")!!

    /**
     * Nothing is logged while firebaseAnalytics is null.
     */
    fun logEvent(name: String, value: String) {
        val bundle = Bundle()
        bundle.putString("value", value)
        firebaseAnalytics?.logEvent(name, bundle)
    }

    /**
     * The screen and event helpers all go through logEvent and differ only in event name and
     * value.
     */
    fun trackScreen(name: String) = logEvent("screen_view", name)

    fun trackScreen(kind: String, name: String) = logEvent(kind, name)

    fun webEngageScreen(name: String) = logEvent("web_screen", name)

    fun onScreenOpened() = logEvent("screen_opened", "")

    fun onContentSelected() = logEvent("content_selected", "")

    /** Headers sent with in-app pages: the version name and, once stored, the push token. */
    fun header(): Map<String, String> {
        val headers = HashMap<String, String>()
        // A null versionName is sent as "".
        headers["versionName"] = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        // The token header appears only once a token is stored under KEY_TOKEN.
        prefs?.getString(KEY_TOKEN, null)?.let { headers["token"] = it }
        return headers
    }

    companion object {
        @JvmField
        var instance: MyApp? = null
        /**
         * Set by UpdateCallback when the update check answers or fails.
         */
        var isReady = false
        var currentMatchListener: Any? = null

        fun getInstance(): MyApp? = instance
    }
}
