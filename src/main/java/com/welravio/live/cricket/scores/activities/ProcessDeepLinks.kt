/*
 * Turns an incoming link URI into a screen launch. Every query parameter is copied into a Bundle
 * as a string. The URI path then picks which activity to start with those extras, while "/update"
 * opens the "url" parameter with a view intent. A missing or unrecognised path starts nothing. The
 * activity always logs and finishes itself, so it never stays on the back stack.
 */
package com.welravio.live.cricket.scores.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welravio.live.cricket.scores.MainActivity
import com.welravio.live.cricket.scores.R
import com.welravio.live.cricket.scores.utils.MyApp

class ProcessDeepLinks : AppCompatActivity() {
    val app = MyApp.instance!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_deep_link)


        // Null when the activity is launched without a URI, and then the extras bundle stays
        // empty.
        val data = intent?.data
        val action = data?.path // get the action from data
        val url = data?.getQueryParameter("url") // get one of the parameters
        val extras = Bundle()
        if (data != null) {
            // Each parameter name is copied once. For a repeated name, getQueryParameter returns
            // the first value.
            for (key in data.queryParameterNames!!) {
                val value = data.getQueryParameter(key)
                extras.putString(key, value)
            }
        }
        if (action != null) {
            when (action) {
                "/home" -> {
                    // With top=0, in any letter case, or with no "top" parameter, MainActivity
                    // starts normally. Any other value, such as top=1, clears the current task and
                    // starts MainActivity in a new one.
                    if (extras.getString("top") != null) {
                        val top = extras.getString("top", "0")
                        if (top.equals("0", true)) {
                            startActivity(Intent(this, MainActivity::class.java).putExtras(extras))
                        } else {
                            startActivity(Intent(this, MainActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .putExtras(extras))
                        }
                    } else {
                        startActivity(Intent(this, MainActivity::class.java).putExtras(extras))
                    }
                }
                "/match" -> startActivity(Intent(this, MatchDetailsActivity::class.java).putExtras(extras))
                "/news" -> startActivity(Intent(this, NewsDetailsActivity::class.java).putExtras(extras))
                "/series" -> startActivity(Intent(this, SeriesDetailsActivity::class.java).putExtras(extras))
                "/player" -> startActivity(Intent(this, PlayerDetailsActivity::class.java).putExtras(extras))
                "/inapp-web" -> startActivity(Intent(this, WebViewActivity::class.java).putExtras(extras))
                "/match-team-squad" -> startActivity(Intent(this, MatchTeamSquadActivity::class.java).putExtras(extras))
                "/series-team" -> startActivity(Intent(this, SeriesTeamDetailActivity::class.java).putExtras(extras))
                "/series-stat" -> startActivity(Intent(this, StatsActivity::class.java).putExtras(extras))
                "/update" -> if (url != null) {
                    // Only reached when a "url" parameter exists. It hands the link to whichever
                    // app handles viewing it.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                }
            }
        }
        app.logEvent(this.javaClass.simpleName, "screen")
        // Logs the full URI as text, which is "null" when the intent carried no data.
        app.logEvent("deep_link", "$data")
        // Runs on every path, including unrecognised ones, so this routing screen is never
        // returned to.
        finish()
    }
}
