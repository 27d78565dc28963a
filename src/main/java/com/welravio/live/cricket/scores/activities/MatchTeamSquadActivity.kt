/*
 * Shows a match's team squads. onCreate reads the match id, the titles and a page position from
 * the extras, hides the tabs and shows the loader. It then requests the match as a Match and
 * passes this activity to MatchTeamSquadCallback. attachTeamExtras builds fragment arguments by
 * writing matchId and a team id into the launch intent. TabPagerAdapter holds the resulting pages
 * together with their titles.
 */
package com.welravio.live.cricket.scores.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import app.cricket.live.score.core.callbacks.MatchTeamSquadCallback

import com.androidnetworking.AndroidNetworking

import com.google.android.material.tabs.TabLayout
import com.welravio.live.cricket.scores.MainActivity
import com.welravio.live.cricket.scores.R
import com.welravio.live.cricket.scores.model.matches.Match
import com.welravio.live.cricket.scores.utils.MyApp
import com.welravio.live.cricket.scores.utils.api.ApiUrls

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList
import java.util.HashMap

class MatchTeamSquadActivity : AppCompatActivity() {
    /**
     * Assigned in init from MyApp.instance, which throws if that instance is null when the
     * activity is constructed.
     */
    private var app: MyApp
    private var matchId = ""
    private var title = ""
    private var subTitle = ""
    private var match: Match? = null
    /**
     * Read as an Int from the "position" extra, defaulting to 0 when that key or all extras are
     * missing.
     */
    var position = 0

    private var viewCache: HashMap<Int, View>? = null

    init {
        app = MyApp.instance!!
    }

    /**
     * Each call writes matchId and this call's teamId into the activity's own intent before
     * attaching its extras, so the intent always holds the teamId from the latest call.
     */
    fun attachTeamExtras(fragment: Fragment, teamId: String): Fragment {
        intent.putExtra("matchId", matchId)
        intent.putExtra("teamId", teamId)
        fragment.arguments = intent.extras
        return fragment
    }

    override fun onSupportNavigateUp(): Boolean {
        // Runs the back logic, so Up also leads to the main screen when this activity is the task
        // root.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_detail)
        if (intent.extras != null) {
            matchId = intent.extras!!.getString("matchId", "")
            title = intent.extras!!.getString("title", "")
            subTitle = intent.extras!!.getString("subTitle", "")
            position = intent.extras!!.getInt("position", 0)
        }
        val toolbar = findCachedView(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.title = title
        supportActionBar?.subtitle = subTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val tabLayout = findCachedView(R.id.tabLayout) as TabLayout
        tabLayout.visibility = View.GONE
        val loaderView = findCachedView(R.id.loaderView) as LinearLayout
        loaderView.visibility = View.VISIBLE
        val tvMessage = findCachedView(R.id.tvMessage) as TextView
        tvMessage.visibility = View.GONE
        // The request address always comes from matchId; an empty matchId is passed to
        // ApiUrls.matchUrl unchanged.
        val url = ApiUrls.matchUrl(matchId)
        AndroidNetworking.get(url).build().getAsObject(Match::class.java, MatchTeamSquadCallback(this))
        app.trackScreen("screen", MatchTeamSquadActivity::class.java.simpleName)
    }

    // Looks up views by id once and keeps them for later calls
    fun findCachedView(resourceId: Int): View {
        // The map keyed by resource id is created lazily and entries are never removed.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resourceId]
        if (view == null) {
            view = findViewById(resourceId)
            viewCache!![resourceId] = view
        }
        return view
    }

    /**
     * Pages come from the activity's support fragment manager in the order addFragment adds them.
     */
    inner class TabPagerAdapter : FragmentPagerAdapter(this@MatchTeamSquadActivity.supportFragmentManager) {

        val fragments = ArrayList<Fragment>()

        val titles = ArrayList<String>()

        override fun getItem(position: Int): Fragment {
            // Throws IndexOutOfBoundsException for any position at or past getCount().
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Keeps fragments and titles the same length, which getItem() and getPageTitle() rely on.
         */
        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }


}
