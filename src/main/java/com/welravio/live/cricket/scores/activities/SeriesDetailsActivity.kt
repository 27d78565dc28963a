/*
 * Loads one series by id and prepares the arguments for the fragments that show its tabs. onCreate
 * reads the launch extras, titles the action bar, shows the loader and requests the series detail,
 * handing the result to SeriesDetailListener along with this activity. prepareFragment turns
 * seriesDetail and a tab id into extras on the activity's own intent and gives those extras to a
 * fragment, and TabAdapter pages the fragments in the order they were added.
 */
package com.welravio.live.cricket.scores.activities

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import app.live.cricket.scores.core.listeners.SeriesDetailListener
import com.androidnetworking.AndroidNetworking
import com.google.gson.Gson

import com.google.android.material.tabs.TabLayout
import com.welravio.live.cricket.scores.MainActivity
import com.welravio.live.cricket.scores.R
import com.welravio.live.cricket.scores.api.Urls
import com.welravio.live.cricket.scores.model.series.SeriesDetail
import com.welravio.live.cricket.scores.model.series.Tab
import com.welravio.live.cricket.scores.utils.MyApp

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter

import java.nio.charset.Charset

/**
 * Activity that shows details of individual series
 */
class SeriesDetailsActivity : AppCompatActivity() {

     /**
      * Filled from the "seriesId" extra. It stays empty when the intent has no extras, and is then
      * what goes into the request url.
      */
     var seriesId = ""
    var seriesTitle = ""
    var tabIndex = 0
    /**
     * Starts null and is not assigned in this class; prepareFragment adds series extras only once
     * it has been set.
     */
    var seriesDetail: SeriesDetail? = null
    private val app = MyApp.instance!!
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * When this activity is the only one in its task, back opens MainActivity and closes this one
     * instead of leaving the app.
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
            seriesId = extras.getString("seriesId", "")
            seriesTitle = extras.getString("title", "")
            // "tab" is sent as a string. A missing or non-numeric value becomes 0.
            tabIndex = extras.getString("tab","0")!!.toIntOrNull() ?: 0
        }


        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val ab = supportActionBar

        if (ab != null) {
            ab.title = seriesTitle
        }
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
        }

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)

        tabLayout.visibility = View.GONE
        findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_SCROLLABLE
        if (findViewById<LinearLayout>(R.id.loaderView) !=null){
            findViewById<LinearLayout>(R.id.loaderView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvMessage).visibility = View.GONE
        }

        // The endpoint is stored Base64-encoded, with "$id" standing for the series id
        val url = String(Base64.decode(Urls.url.SERIESDETAIL, Base64.DEFAULT), Charset.forName("UTF-8"))
            .replace("\$id", seriesId)
        // The response is parsed into a SeriesDetail and delivered to the listener, which holds a
        // reference to this activity.
        AndroidNetworking.get(url).build().getAsObject(SeriesDetail::class.java, SeriesDetailListener(this))
       val screenName = this::class.java.simpleName
        app.trackScreen(screenName)
    }

    fun prepareFragment(fragment: Fragment, tabId: String): Fragment {
        intent.putExtra("seriesMatches", true)
        if (seriesDetail != null) {
            intent.putExtra("seriesDetail", Gson().toJson(seriesDetail))
            val tabs = seriesDetail?.tabs
            val idx = tabs?.indexOf(Tab().apply {
                id = tabId
            })

            if (idx != -1) {
                intent.putExtra("url", tabs?.get(idx!!)?.url!!.replace("http://", "https://"))
            }

            // An empty title from the launch intent is filled from the series name.
            if (seriesTitle.isEmpty()) intent.putExtra("title", seriesDetail?.series?.name)

        }

        fragment.arguments = intent.extras
        return fragment
    }

    /**
     * fragments and titles are parallel lists that addFragment keeps in step, so one position
     * indexes both; getItem hands back the same instance every time.
     */
    inner class TabAdapter : FragmentPagerAdapter(this@SeriesDetailsActivity.supportFragmentManager) {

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
