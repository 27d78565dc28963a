/*
 * Base listener for screens whose pages come from one network answer. Subclasses only implement
 * pages, and this class wires the result to the activity's views. The activity must hold
 * loaderView, viewpager, tabLayout, pbLoading and tvMessage.
 */
package com.welravio.live.cricket.scores.utils

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.android.material.tabs.TabLayout
import com.welravio.live.cricket.scores.R

/**
 * What the listeners of the screens with pages share: on the answer the loader is hidden, the pages
 * go on R.id.viewpager from their start page, and the tab strip shows when there is more than one
 * page; on an error the loader's spinner gives way to "No data found!".
 */
abstract class PagesListener<T>(private val activity: Activity) : ParsedRequestListener<T> {
    /** Keeps the answer on the activity and returns its pages and the start page. */
    abstract fun pages(response: T): Pair<PagerAdapter, Int>

    override fun onResponse(response: T) {
        // pages runs before any view is touched, so the answer is stored on the activity before
        // the pager creates fragments.
        val (adapter, start) = pages(response)
        activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        pager.adapter = adapter
        // ViewPager clamps the start to the pages it has, so a saved index past the end lands on
        // the last page.
        pager.currentItem = start
        val tabLayout = activity.findViewById<TabLayout>(R.id.tabLayout)
        // The tab titles come from the adapter's page titles.
        tabLayout.setupWithViewPager(pager)
        // One page, as on the match screen, hides the strip; a match with two squads shows it.
        tabLayout.visibility = if (adapter.count > 1) View.VISIBLE else View.GONE
    }

    override fun onError(anError: ANError) {
        anError.printStackTrace()
        // The error path hides pbLoading, while success hides loaderView.
        activity.findViewById<View>(R.id.pbLoading).visibility = View.GONE
        val tvMessage = activity.findViewById<TextView>(R.id.tvMessage)
        tvMessage.visibility = View.VISIBLE
        tvMessage.text = "No data found!"
    }
}
