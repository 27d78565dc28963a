/*
 * Shows a player's profile. onCreate reads the player id, title and starting tab from the intent
 * and logs the selection to analytics. It then hides the app bar behind a loader and requests the
 * profile from the URL built from the id, parsing the result into PlayerIndex through a listener
 * that holds this activity. TabsAdapter keeps fragments and titles in two parallel lists for a
 * pager. withArguments gives a fragment the activity's extras plus its position and the serialized
 * profile. Back navigation opens MainActivity when this activity is the only one in its task.
 */
package com.welravio.live.cricket.scores.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.androidnetworking.AndroidNetworking
import com.google.gson.Gson
import com.welravio.live.cricket.scores.MainActivity
import com.welravio.live.cricket.scores.R
import com.welravio.live.cricket.scores.model.playerprofile.PlayerIndex
import com.welravio.live.cricket.scores.utils.MyApp
import com.welravio.live.cricket.scores.utils.api.ApiUrls
import androidx.fragment.app.FragmentPagerAdapter
import kotlinx.android.synthetic.main.activity_player_detail.*
import java.lang.reflect.InvocationTargetException

class PlayerDetailsActivity : AppCompatActivity() {
    /**
     * Null until the profile arrives. withArguments serializes whatever is held at the moment it
     * is called.
     */
    var playerIndex: PlayerIndex? = null
    var tabIndex = 0
    var playerId: String = ""
    var title: String = ""
    val app = MyApp.instance!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_detail)

        if (intent.extras != null) {
            playerId = intent.extras!!.getString("playerId", "")
            title = intent.extras!!.getString("title", "")
            val tabId = intent.extras!!.getString("tab", "0")
            // The tab arrives as a string. "2" gives 2, while a non-numeric value such as "abc"
            // gives 0.
            tabIndex = tabId!!.toIntOrNull() ?: 0
        }

        val bundle = Bundle()
        // The player id goes into the select_content event under the PLAYERPROFILE key.
        bundle.putString("PLAYERPROFILE", playerId)
        app.firebaseAnalytics?.logEvent("select_content", bundle)
        app.onContentSelected()

        setSupportActionBar(toolbar)
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The app bar starts hidden while the loader below is visible.
        appBarLayout.visibility = View.GONE
        appBarLayout.addOnOffsetChangedListener(PlayerOffsetChangedListener(this))

        // The safe call skips this when the layout has no loaderView. The loader's message starts
        // hidden.
        loaderView?.apply {
            visibility = View.VISIBLE
            tvMessage.visibility = View.GONE
        }

        val requestUrl = ApiUrls.playerProfile(playerId)
        // The parsed PlayerIndex, or the error, is handled by PlayerResponseListener, which
        // receives this activity.
        AndroidNetworking.get(requestUrl).build().getAsObject(PlayerIndex::class.java, PlayerResponseListener(this))
        app.logEvent(this.javaClass.simpleName, "screen")
    }

    inner class TabsAdapter : FragmentPagerAdapter(supportFragmentManager) {

        /**
         * Position i in fragments and in titles describes the same tab. Only addTab keeps the two
         * lists the same length.
         */
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        fun addTab(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }
    }

    override fun onSupportNavigateUp()
            : Boolean {
        onBackPressed()
        // Runs the back handling below, then still returns the superclass result.
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        // When nothing lies beneath this activity in its task, it starts MainActivity and
        // finishes, so back leads to the main screen instead of leaving the app.
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Writes the position and the profile JSON into the activity's own intent, then hands that
     * intent's extras to the fragment. The fragment therefore also receives playerId, title and
     * tab, and each call overwrites the previous "position".
     */
    fun Fragment.withArguments(position: Int): Fragment {
        try {
            intent.putExtra("position", position)
            intent.putExtra("playerIndex", Gson().toJson(playerIndex))
            arguments = intent.extras
        } catch (e: InvocationTargetException) {
        }
        return this
    }
}
