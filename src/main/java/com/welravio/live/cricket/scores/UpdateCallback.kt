/*
 * Decides at start-up whether to offer an update. On every path MyApp.isReady is set first. The
 * dialog's text, whether the update is forced and the store package all come from the answer.
 */
package com.welravio.live.cricket.scores

import androidx.core.content.pm.PackageInfoCompat
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.welravio.live.cricket.scores.utils.MyApp
import org.json.JSONObject

/**
 * Reads the LATESTUPDATE answer: a newer versionCode than the app's own shows the update dialog,
 * anything else (an error included) goes on to the target screen.
 */
class UpdateCallback(private val activity: SplashActivity) : JSONObjectRequestListener {
    override fun onResponse(response: JSONObject) {
        MyApp.isReady = true
        val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
        // optLong gives 0 when versionCode is missing, so no dialog shows; with 42 sent and 41
        // installed, the dialog shows.
        if (response.optLong("versionCode") > PackageInfoCompat.getLongVersionCode(packageInfo)) {
            // An empty updateMessage is kept as null; an empty packageName falls back to this
            // app's own package.
            activity.updateMessage = response.optString("updateMessage").ifEmpty { null }
            activity.forceUpdate = response.optBoolean("forceUpdate")
            val packageName = response.optString("packageName").ifEmpty { null }
            SplashActivity.showUpdateDialog(activity, packageName ?: activity.packageName)
        } else {
            SplashActivity.proceed(activity)
        }
    }

    override fun onError(anError: ANError) {
        anError.printStackTrace()
        MyApp.isReady = true
        SplashActivity.proceed(activity)
    }
}
