/*
 * Chooses the first screen at app launch. onCreate syncs Firebase Messaging topic subscriptions
 * against the topic stored in MyApp, then reads the "type", "id" and "deep_link" extras. A
 * non-empty deep link goes to ProcessDeepLinks after 200 ms. Otherwise openTargetScreen, 100 ms
 * later, opens a series, player or match screen, the store page, or MainActivity. Without a
 * content id and before MyApp.isReady, DelayedAction runs checkLatestUpdate, which fetches JSON
 * and passes it to UpdateCallback; the companion helpers take the activity as an argument so that
 * code can act on it.
 */
package com.welravio.live.cricket.scores

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.androidnetworking.AndroidNetworking
import com.google.firebase.messaging.FirebaseMessaging
import com.welravio.live.cricket.scores.activities.MatchDetailsActivity
import com.welravio.live.cricket.scores.activities.PlayerDetailsActivity
import com.welravio.live.cricket.scores.activities.ProcessDeepLinks
import com.welravio.live.cricket.scores.activities.SeriesDetailsActivity
import com.welravio.live.cricket.scores.activities.WebViewActivity
import com.welravio.live.cricket.scores.api.Urls
import com.welravio.live.cricket.scores.utils.MyApp
import java.nio.charset.Charset

class SplashActivity : AppCompatActivity() {

    /**
     * Throws if MyApp.instance has not been set before this activity is created.
     */
    private var app: MyApp = MyApp.instance!!
    /**
     * Read by showUpdateDialog: a null message falls back to the default text, and forceUpdate set
     * to true removes the LATER button.
     */
    var updateMessage: String? = null
    var forceUpdate = false
    /**
     * The three fields below are filled from the launch extras in onCreate and read later by the
     * delayed steps.
     */
    private var notificationType: String? = null
    private var contentId: String? = null
    private var deepLink: String? = null

    /**
     * Delayed start-up step: 0 opens the deep link, 1 and 2 check for the latest update.
     */
    class DelayedAction(
        private val action: Int,
        private val context: SplashActivity
    ) : Runnable {
        /**
         * Holds the activity until the posted delay ends; codes other than 0, 1 and 2 do nothing.
         */
        override fun run() {
            when (action) {
                0 -> {
                    // Only posted with code 0 when deepLink is non-empty, so the parsed Uri
                    // carries the link as given.
                    val uri = Uri.parse(context.deepLink)
                    context.startActivity(
                        Intent(
                            context.applicationContext,
                            ProcessDeepLinks::class.java
                        ).setData(uri)
                    )
                    // Finishing keeps the splash out of the back stack behind the deep-link
                    // screen.
                    context.finish()
                }

                1 -> {
                    checkLatestUpdate(context)
                }

                2 -> {
                    checkLatestUpdate(context)
                }
            }
        }
    }


    companion object {
        fun checkLatestUpdate(context: SplashActivity) {
            // The stored value is Base64 text; it is decoded as UTF-8 into the request URL, and
            // the request runs asynchronously with its result handed to UpdateCallback.
            val decoded = Base64.decode(Urls.url.LATESTUPDATE, Base64.DEFAULT)
            val charset = Charset.forName("UTF-8")
            val updateUrl = String(decoded, charset)
            AndroidNetworking.get(updateUrl).build().getAsJSONObject(UpdateCallback(context))
        }

        fun proceed(activity: SplashActivity) {
            activity.openTargetScreen()
        }


        /**
         * Not cancelable, so the dialog closes only through its buttons.
         */
        fun showUpdateDialog(activity: SplashActivity, packageName: String) {
            val builder = AlertDialog.Builder(activity)
            builder.setCancelable(false)
            builder.setTitle("New update available!")
            if (activity.updateMessage != null) {
                builder.setMessage(activity.updateMessage)
            } else {
                builder.setMessage("A new update is available with new features. Please click the button below to update.")
            }
            val updateClickListener = UpdateClickListener(activity, packageName)
            builder.setPositiveButton("UPDATE", updateClickListener)
            if (!activity.forceUpdate) {
                val laterClickListener = LaterClickListener(activity)
                builder.setNegativeButton("LATER", laterClickListener)
            }
            val dialog = builder.create()
            // Any exception from show is printed and swallowed, leaving the splash with no dialog.
            try {
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * The "onBack" extra set to "home" is passed to WebViewActivity, and the splash finishes.
         */
        fun openWebView(activity: SplashActivity, url: String) {
            activity.startActivity(
                Intent(
                    activity.applicationContext,
                    WebViewActivity::class.java
                ).putExtra("url", url).putExtra("onBack", "home")
            )
            activity.finish()
        }

    }


    /**
     * Open screen based on notification type.
     */
    fun openTargetScreen() {
        // The Handler binds to the calling thread's looper; every branch finishes the splash after
        // starting its target.
        Handler().postDelayed({
            when (notificationType) {

                "series" -> {
                    startActivity(
                        Intent(
                            applicationContext,
                            SeriesDetailsActivity::class.java
                        ).putExtra(
                            "seriesId",
                            contentId
                        )
                    )
                    finish()
                }

                "player" -> {
                    startActivity(
                        Intent(
                            applicationContext,
                            PlayerDetailsActivity::class.java
                        ).putExtra(
                            "playerId",
                            contentId
                        )
                    )
                    finish()
                }

                "update" -> {
                    // packageName is this app's own package, so the store page shown is this
                    // app's.
                    val url =
                        "https://play.google.com/store/apps/details?id=$packageName"
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    // When nothing can open the store URL, MainActivity opens instead.
                    try {
                        startActivity(i)
                    } catch (e: ActivityNotFoundException) {
                        startActivity(Intent(this, MainActivity::class.java))
                    }
                    finish()
                }

                "match" -> {
                    startActivity(
                        Intent(
                            applicationContext,
                            MatchDetailsActivity::class.java
                        ).putExtra("matchId", contentId)
                    )
                    finish()
                }

                else -> {
                    // A null or unknown type, the usual launch without a notification, lands here.
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }

            }
        }, 100L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splah)
        supportActionBar?.hide()

        // A stored topic other than "tab-cricket-41" is unsubscribed and replaced by it; an empty
        // one subscribes to both topics below without storing anything here.
        if (app.latestVersion().isNotEmpty()) {
            if (app.latestVersion() != "tab-cricket-41") {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(app.latestVersion())
                FirebaseMessaging.getInstance().subscribeToTopic("tab-cricket-41")
                // apply writes asynchronously, so the next launch sees "tab-cricket-41" and skips
                // this block.
                app.prefs?.edit()!!.putString(app.topicKey, "tab-cricket-41").apply()
            }
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("tab-cricket")
            FirebaseMessaging.getInstance().subscribeToTopic("tab-cricket-41")
        }

        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                notificationType = bundle.getString("type")
                contentId = bundle.getString("id")
                deepLink = bundle.getString("deep_link")
                // Precedence is deep link first, then content id, then app readiness; an empty
                // string counts as missing.
                if (deepLink == null || deepLink!!.isEmpty()) {
                    if (contentId == null || contentId!!.isEmpty()) {
                        if (MyApp.isReady) {
                            openTargetScreen()
                        } else {
                            // Without a content id and before the app is ready, the update check
                            // runs after 200 ms instead of opening a screen.
                            Handler().postDelayed(DelayedAction(1, this), 200L)
                        }
                    } else {
                        try {
                            openTargetScreen()
                        } catch (e: ActivityNotFoundException) {
                            startActivity(Intent(this, MainActivity::class.java))
                        }
                    }
                } else {
                    // Deep links always wait 200 ms, whatever MyApp.isReady is.
                    Handler().postDelayed(DelayedAction(0, this), 200L)
                }
            } else if (MyApp.isReady) {
                openTargetScreen()
            } else {
                // With no extras at all, a not-ready app also runs the update check after 200 ms.
                Handler().postDelayed(DelayedAction(2, this), 200L)
            }
        } else if (MyApp.isReady) {
            openTargetScreen()
        } else {
            Handler().postDelayed(DelayedAction(2, this), 200L)
        }
    }


}
