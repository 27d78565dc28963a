package com.welravio.live.cricket.scores.utils

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.welravio.live.cricket.scores.R

/**
 * Hides the loader, puts the pages on R.id.viewpager from page start, and shows the tab strip when
 * there is more than one page.
 */
fun showPages(activity: Activity, adapter: PagerAdapter, start: Int) {
    activity.findViewById<View>(R.id.loaderView).visibility = View.GONE
    val pager = activity.findViewById<ViewPager>(R.id.viewpager)
    pager.adapter = adapter
    pager.currentItem = start
    val tabLayout = activity.findViewById<TabLayout>(R.id.tabLayout)
    tabLayout.setupWithViewPager(pager)
    tabLayout.visibility = if (adapter.count > 1) View.VISIBLE else View.GONE
}

/** Swaps the loader's spinner for "No data found!". */
fun showNoData(activity: Activity) {
    activity.findViewById<View>(R.id.pbLoading).visibility = View.GONE
    val tvMessage = activity.findViewById<TextView>(R.id.tvMessage)
    tvMessage.visibility = View.VISIBLE
    tvMessage.text = "No data found!"
}
