/*
 * Shows the details of one match. onCreate reads the match id, an optional URL and the toolbar
 * titles from the launch extras. It hides the tabs, shows the loader, requests the match as a
 * Match and passes the result to MatchDetailsCallback along with this activity. The public match
 * and tabIndex fields, TabPagerAdapter and attachIntentExtras are left for that callback path to
 * use. The series menu item does nothing until match is set, and all views are fetched through
 * findCachedView.
 */
package com.welravio.live.cricket.scores.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import app.cricket.live.score.core.callbacks.MatchDetailsCallback

import com.androidnetworking.AndroidNetworking

import com.google.android.material.tabs.TabLayout
import com.welravio.live.cricket.scores.MainActivity
import com.welravio.live.cricket.scores.R
import com.welravio.live.cricket.scores.model.matches.Match
import com.welravio.live.cricket.scores.utils.MyApp
import com.welravio.live.cricket.scores.utils.api.ApiUrls

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter

import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.HashMap

class MatchDetailsActivity : AppCompatActivity() {
    /**
     * Set in init from MyApp.instance, so constructing the activity throws if that instance is
     * still null.
     */
    private var app: MyApp
    private var matchId = ""
    private var url = ""
    private var title = ""
    private var subTitle = ""
    /**
     * Starts at 1 and keeps that value only when the activity is launched with no extras at all.
     */
    var tabIndex = 1
    var match: Match? = null

    private var viewCache: HashMap<Int, View>? = null

    init {
        app = MyApp.instance!!
    }

    /**
     * Gives the fragment the whole extras bundle this activity was launched with and returns the
     * same fragment, so the call can be nested inside addFragment.
     */
    fun attachIntentExtras(fragment: Fragment): Fragment {
        try {
            fragment.arguments = intent.extras
        } catch (e: InvocationTargetException) {
        }
        return fragment
    }

    override fun onBackPressed() {
        // When this activity is the only one in its task, going back would leave the app, so the
        // main screen is started first and then this activity finishes.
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
            url = intent.extras!!.getString("url", "")
            title = intent.extras!!.getString("title", "")
            subTitle = intent.extras!!.getString("subTitle", "")
            // A missing or non-numeric "tab" extra gives 0; no extras at all keeps the initial 1.
            tabIndex = intent.extras!!.getString("tab", "0").toIntOrNull() ?: 0
        }
        val toolbar = findCachedView(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.title = title
        supportActionBar?.subtitle = subTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val tabLayout = findCachedView(R.id.tabLayout) as TabLayout
        tabLayout.visibility = View.GONE
        MyApp.instance?.onScreenOpened()
        // A non-empty "url" extra is used as given; otherwise the address comes from matchId, so
        // no url with matchId "123" gives ApiUrls.matchUrl("123").
        if (url.isEmpty()) {
            url = ApiUrls.matchUrl(matchId)
        }
        // The loader is shown and the message hidden before the request starts; nothing in this
        // method hides the loader again.
        val loaderView = findCachedView(R.id.loaderView) as LinearLayout
        loaderView.visibility = View.VISIBLE
        val tvMessage = findCachedView(R.id.tvMessage) as TextView
        tvMessage.visibility = View.GONE
        AndroidNetworking.get(url).build().getAsObject(Match::class.java, MatchDetailsCallback(this))
        app.trackScreen("screen", MatchDetailsActivity::class.java.simpleName)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.matchdetail_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the app-wide listener reference when this screen is destroyed.
        MyApp.currentMatchListener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Handling then falls through to super.onOptionsItemSelected, and its result is the
            // value returned for every item.
            onBackPressed()
        }
        if (item.itemId == R.id.menuSeries) {
            // The series screen is given the loaded match's series id, match id and series name,
            // so before match is set this item does nothing.
            if (match != null) {
                startActivity(Intent(this, SeriesDetailsActivity::class.java).putExtra("seriesId", match!!.series_id).putExtra("matchId", match!!.match_id).putExtra("title", match!!.series_name))
            }
        }
        return super.onOptionsItemSelected(item)

    }

    // Looks up views by id once and keeps them for later calls
    fun findCachedView(resourceId: Int): View {
        // The map is created on the first lookup and its entries are never removed, so a view
        // stays cached for the life of the activity.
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
     * Built on the activity's support fragment manager; pages appear in the order addFragment is
     * called.
     */
    inner class TabPagerAdapter : FragmentPagerAdapter(this@MatchDetailsActivity.supportFragmentManager) {
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()

        /**
         * fragments and titles are parallel lists filled only by addFragment, so a position below
         * getCount() is valid for both.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

}
