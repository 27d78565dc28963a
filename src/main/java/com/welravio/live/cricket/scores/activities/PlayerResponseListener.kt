/*
 * Builds the player profile's pages once the PlayerIndex arrives. The index is kept on the
 * activity, the app bar is shown, and each title in the index becomes a PlayerPageFragment given
 * its position, opening at tabIndex.
 */
package com.welravio.live.cricket.scores.activities

import android.view.View
import androidx.viewpager.widget.PagerAdapter
import com.welravio.live.cricket.scores.fragments.PlayerPageFragment
import com.welravio.live.cricket.scores.model.playerprofile.PlayerIndex
import com.welravio.live.cricket.scores.utils.PagesListener
import kotlinx.android.synthetic.main.activity_player_detail.*

/** One page per PlayerIndex.title entry; the player's name is the title when none came. */
class PlayerResponseListener(private val activity: PlayerDetailsActivity) : PagesListener<PlayerIndex>(activity) {
    override fun pages(response: PlayerIndex): Pair<PagerAdapter, Int> {
        activity.playerIndex = response
        activity.appBarLayout.visibility = View.VISIBLE
        // A title the activity already has is kept; only an empty one takes the player's name.
        if (activity.title.isEmpty()) {
            activity.title = response.info?.name ?: ""
            activity.supportActionBar?.title = activity.title
        }
        val adapter = activity.TabsAdapter()
        // PlayerPageFragment reads this position: 0 is the info page, and the others look up their
        // title to pick batting or bowling.
        response.title.orEmpty().forEachIndexed { position, title ->
            adapter.addTab(with(activity) { PlayerPageFragment().withArguments(position) }, title)
        }
        return adapter to activity.tabIndex
    }
}
