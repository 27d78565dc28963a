/*
 * Shows a series whose detail is fetched from a complete url passed in the launch intent, rather
 * than from a series id. onCreate reads url, title, subtitle and tab index, sets both action bar
 * lines, shows the loader and passes the parsed SeriesDetail to SeriesTeamDetailListener with this
 * activity. prepareFragment copies seriesDetail and the chosen tab's url into the intent's extras
 * and gives them to a fragment, and TabAdapter pages through the fragments it was given.
 */
package com.welravio.live.cricket.scores.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import app.live.cricket.scores.core.listeners.SeriesTeamDetailListener
import com.androidnetworking.AndroidNetworking
import com.google.gson.Gson

import com.google.android.material.tabs.TabLayout
import com.welravio.live.cricket.scores.MainActivity
import com.welravio.live.cricket.scores.R
import com.welravio.live.cricket.scores.model.series.SeriesDetail
import com.welravio.live.cricket.scores.model.series.Tab
import com.welravio.live.cricket.scores.utils.MyApp

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Activity that shows the series details loaded from the url passed in the intent
 */
class SeriesTeamDetailActivity : AppCompatActivity() {

    /**
     * The "url" extra, used as the request address exactly as received. It is empty when the
     * intent has no extras.
     */
    var seriesUrl = ""
    var seriesTitle = ""
    var subTitle = ""
    var tabIndex = 0
    var seriesDetail: SeriesDetail? = null
    private val app = MyApp.instance!!
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * With nothing beneath it in the task, back goes to MainActivity rather than leaving the app.
     */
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
            val extras = intent.extras!!
            seriesUrl = extras.getString("url", "")
            seriesTitle = extras.getString("title", "")
            subTitle = extras.getString("subTitle", "")
            // A missing or non-numeric "tab" becomes 0.
            tabIndex = extras.getString("tab","0")!!.toIntOrNull() ?: 0
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val ab = supportActionBar

        if (ab != null) {
            ab.title = seriesTitle
            ab.subtitle = subTitle
        }
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
        }

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)

        // The tab strip starts hidden and the loader shown, with its message hidden; nothing in
        // this method changes that.
        tabLayout.visibility = View.GONE
        val loaderView = findViewById<LinearLayout>(R.id.loaderView)
        loaderView.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvMessage).visibility = View.GONE
        // The response body is parsed into a SeriesDetail before the listener receives it.
        AndroidNetworking.get(seriesUrl).build().getAsObject(SeriesDetail::class.java, SeriesTeamDetailListener(this))
        app.onScreenOpened()
        app.trackScreen(this::class.java.simpleName)
    }

    /**
     * Unlike the id-based series screen, this passes a tab url unchanged, adds it only when it is
     * non-null, and never fills in a missing title. The tab is found through Tab's equals against
     * a probe that has only its id set.
     */
    fun prepareFragment(fragment: Fragment, tabId: String): Fragment {
        intent.putExtra("seriesMatches", true)
        if (seriesDetail != null) {
            intent.putExtra("seriesDetail", Gson().toJson(seriesDetail))
        val tabs = seriesDetail?.tabs
        val idx = tabs?.indexOf(Tab().apply {
            id = tabId
        })

            if (idx != -1) {
                if (tabs?.get(idx!!)?.url != null) intent.putExtra("url", tabs[idx!!].url!!)
            }
        }
        // The fragment gets the launch extras plus those put above, such as seriesMatches=true.
        fragment.arguments = intent.extras
        return fragment
    }

    /**
     * titles stays aligned with fragments because addFragment is the only method that adds to
     * either list.
     */
    inner class TabAdapter : FragmentPagerAdapter(this@SeriesTeamDetailActivity.supportFragmentManager) {

        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }
}
