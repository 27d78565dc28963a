/*
 * Shows one kind of statistic for a series, with one tab per format. onCreate reads the series id,
 * titles and a JSON-encoded StatType from the intent, shows the progress bar and requests the stat
 * url for this series, passing the raw JSON response to SeriesStatListener together with this
 * activity. setupViewPager builds the pager from tabTitles and chooses what is visible based on
 * how many titles there are. StatsTabAdapter creates each format's fragment on demand, so
 * seriesStat and statType must be set before any page is built.
 */
package com.welravio.live.cricket.scores.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.live.cricket.scores.core.fragments.StatFormatFragment
import app.live.cricket.scores.core.listeners.SeriesStatListener
import com.androidnetworking.AndroidNetworking
import com.google.gson.Gson

import com.google.android.material.tabs.TabLayout
import com.welravio.live.cricket.scores.MainActivity
import com.welravio.live.cricket.scores.R
import com.welravio.live.cricket.scores.model.series.Stats.SeriesStat
import com.welravio.live.cricket.scores.model.series.Stats.StatType
import com.welravio.live.cricket.scores.utils.MyApp

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Activity that shows the stats of a series, one tab per format
 */
class StatsActivity : AppCompatActivity() {

     /**
      * Appended as the last path segment of the stat url, and empty when the intent gives no
      * "seriesId".
      */
     var seriesId: String? = null
    var seriesTitle = ""
    var subTitle= ""
    /**
     * Parsed from the JSON string in the "statsType" extra; it supplies the action bar header and
     * the base url.
     */
    var statType: StatType? =null
    var seriesStat: SeriesStat? = null
    private val app = MyApp.instance!!
    /**
     * One entry per format. Its size sets the page count, and each entry is passed to that page's
     * fragment as "format".
     */
    val tabTitles = ArrayList<String>()

    companion object {
        // Requires tabTitles to be filled and, when there is at least one title, seriesStat and
        // statType to be non-null, because getItem reads both with !!.
        fun setupViewPager(statsActivity: StatsActivity) {
            statsActivity.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(statsActivity.findViewById<ViewPager>(R.id.viewpager))
            val adapter = statsActivity.StatsTabAdapter(statsActivity.supportFragmentManager)
            statsActivity.findViewById<ViewPager>(R.id.viewpager).adapter = adapter
            // Keeps every format page alive, so moving between tabs does not rebuild fragments or
            // serialize the stats to JSON again.
            statsActivity.findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = adapter.count

            // Linking again after the adapter is attached makes the tab strip take its tabs from
            // the adapter's page titles.
            statsActivity.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(statsActivity.findViewById<ViewPager>(
                R.id.viewpager))

            // With one format the tab strip is hidden and the single page is shown alone. With
            // none, the pager is hidden and the loader area shows "No data found." without its
            // spinner. With two or more, the strip is shown.
            when {
                statsActivity.tabTitles.size==1 -> {
                    statsActivity.findViewById<TabLayout>(R.id.tabLayout).visibility = View.GONE
                }
                statsActivity.tabTitles.size==0 -> {
                    statsActivity.findViewById<TabLayout>(R.id.tabLayout).visibility = View.GONE
                    statsActivity.findViewById<ViewPager>(R.id.viewpager).visibility = View.GONE
                    statsActivity.findViewById<LinearLayout>(R.id.loaderView).visibility = View.VISIBLE
                    statsActivity.findViewById<ProgressBar>(R.id.pbLoading).visibility = View.GONE
                    statsActivity.findViewById<TextView>(R.id.tvMessage).visibility = View.VISIBLE
                    statsActivity.findViewById<TextView>(R.id.tvMessage).text = "No data found."
                }
                else -> {
                    statsActivity.findViewById<TabLayout>(R.id.tabLayout).visibility = View.VISIBLE
                }
            }
        }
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
            val extras = intent.extras!!
            seriesId = extras.getString("seriesId", "")
             seriesTitle = extras.getString("title", "")
            subTitle = extras.getString("subTitle", "")
            // Read straight from the intent rather than from extras; a missing "statsType" parses
            // to null.
            statType = Gson().fromJson(intent.getStringExtra("statsType"), StatType::class.java)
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

        tabLayout.visibility = View.GONE
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The activity title is the stat header, which the support action bar shows in place of
        // seriesTitle.
        title = statType?.header
        findViewById<ViewPager>(R.id.viewpager)?.visibility = View.GONE
        findViewById<TabLayout>(R.id.tabLayout)?.visibility = View.GONE
        findViewById<TextView>(R.id.tvMessage).visibility = View.GONE
        findViewById<ProgressBar>(R.id.pbLoading).visibility = View.VISIBLE

        val url = "" + statType?.url?.replace("http://","https://")+"/$seriesId"
        // The listener receives the unparsed JSONObject, not a model object.
        AndroidNetworking.get(url).build().getAsJSONObject(SeriesStatListener(this))
        app.onScreenOpened()
        val screenName = this::class.java.simpleName
        app.trackScreen(screenName)
    }

    /**
     * This activity does not override onSupportNavigateUp, so the up arrow reaches here as
     * android.R.id.home and goes through the same back handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    inner class StatsTabAdapter(fragmentManager: FragmentManager): FragmentPagerAdapter(fragmentManager) {
        override fun getCount(): Int {
            return tabTitles.size
         }

        /**
         * Each page gets its own fragment whose bundle holds the format name plus JSON copies of
         * the whole stat set and the stat type. The fragment is left to pick its format from
         * those.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = StatFormatFragment()
            val bundle = Bundle()
            bundle.putString("format",tabTitles[position] )
            bundle.putString("stat", Gson().toJson(seriesStat!!))
            bundle.putString("statType", Gson().toJson(statType!!))
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Upper-cased only for the tab label; the bundle keeps the format name as it is stored in
         * tabTitles.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position].toUpperCase()
        }
    }
}
