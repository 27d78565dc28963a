/*
 * Toggles the toolbar title as the player screen's app bar scrolls.
 */
package com.welravio.live.cricket.scores.activities

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/** Shows the title in the toolbar only while the app bar is collapsed. */
class PlayerOffsetChangedListener(private val activity: PlayerDetailsActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset runs from 0 when fully expanded to -totalScrollRange when fully collapsed;
        // with a range of 300, -300 counts as collapsed and -299 does not.
        val collapsed = abs(verticalOffset) >= appBarLayout.totalScrollRange
        val title = if (collapsed) activity.title else ""
        // The app bar reports its offset on every layout, and setting the title asks for another one.
        if (activity.supportActionBar?.title?.toString() != title) activity.supportActionBar?.title = title
    }
}
