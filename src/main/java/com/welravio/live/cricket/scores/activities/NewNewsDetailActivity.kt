/*
 * Shows one news article that arrives as JSON. onCreate parses the "news" extra with Gson into a
 * News and fills in the title, formatted date, summary and image. It then renders the article body
 * in a WebView with a widget script tag appended after it. Back and Up both lead to the main
 * screen when this activity is the task root.
 */
package com.welravio.live.cricket.scores.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import app.cricket.live.score.core.utils.DateUtils

import com.bumptech.glide.Glide
import com.google.gson.Gson

import com.welravio.live.cricket.scores.MainActivity
import com.welravio.live.cricket.scores.R
import com.welravio.live.cricket.scores.model.newnews.News
import com.welravio.live.cricket.scores.utils.MyApp

import androidx.appcompat.app.AppCompatActivity

import java.util.HashMap

class NewNewsDetailActivity : AppCompatActivity() {
    private var news: News? = null

    init {
        // Evaluated only for its non-null assertion, so construction throws if MyApp.instance is
        // unset.
        MyApp.instance!!
    }


    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_detail)
        if (intent.extras != null) {
            // Every later use of news asserts it is non-null, so the activity needs a "news" extra
            // holding parseable News JSON.
            news = Gson().fromJson(intent.getStringExtra("news"), News::class.java)
        }
        val toolbar = findCachedView(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        // The toolbar title is left blank because the headline goes into tvTitle instead.
        supportActionBar!!.title = ""
        (findCachedView(R.id.tvTitle) as TextView).text = news!!.title
        (findCachedView(R.id.tvDate) as TextView).text = DateUtils.formatDate(news!!.publishFrom?.toLong()!!)
        (findCachedView(R.id.tvSummary) as TextView).text = news!!.summary
        // Size parameters are appended to the image URL, giving imageUrl +
        // "?width=640&height=460". The news icon shows while loading and on failure, and the image
        // view is hidden when the URL is null or empty.
        if (news!!.imageUrl != null && news!!.imageUrl!!.isNotEmpty()) {
            Glide.with(this).load(news!!.imageUrl + "?width=640&height=460").placeholder(R.drawable.news_icon).error(
                R.drawable.news_icon
            ).into(findCachedView(R.id.ivImage) as ImageView)
        } else {
            findCachedView(R.id.ivImage).visibility = View.GONE
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val webView = findCachedView(R.id.webView) as WebView
        val webSettings = webView.settings
        // JavaScript is enabled so the appended widget script can run. LOAD_CACHE_ELSE_NETWORK
        // uses cached content when present before going to the network.
        webSettings.javaScriptEnabled = true
        webSettings.setDomStorageEnabled(true)
        webSettings.setDatabaseEnabled(true)
        webSettings.setGeolocationEnabled(false)
        webSettings.setGeolocationDatabasePath(filesDir.path)
        webSettings.loadWithOverviewMode = true
        webSettings.allowFileAccess = false
        webSettings.userAgentString = "Android"
        webSettings.setAppCacheEnabled(true)
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        (findCachedView(R.id.webView) as WebView).loadDataWithBaseURL(null, news!!.body+"<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>","text/html","UTF-8", null)
    }

    /**
     * Per-instance map from resource id to view, created on the first findCachedView call and
     * never cleared.
     */
    private var viewCache: HashMap<Int, View>? = null
    // Looks up views by id once and keeps them for later calls
    fun findCachedView(resourceId: Int): View {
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

}
