package com.welravio.live.cricket.scores.activities

import android.view.View
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.welravio.live.cricket.scores.fragments.PlayerPageFragment
import com.welravio.live.cricket.scores.model.playerprofile.PlayerIndex
import com.welravio.live.cricket.scores.utils.showNoData
import com.welravio.live.cricket.scores.utils.showPages
import kotlinx.android.synthetic.main.activity_player_detail.*

/** One page per PlayerIndex.title entry; the player's name is the title when none came. */
class PlayerResponseListener(private val activity: PlayerDetailsActivity) : ParsedRequestListener<PlayerIndex> {
    override fun onResponse(response: PlayerIndex) {
        activity.playerIndex = response
        activity.appBarLayout.visibility = View.VISIBLE
        if (activity.title.isEmpty()) {
            activity.title = response.info?.name ?: ""
            activity.supportActionBar?.title = activity.title
        }
        val adapter = activity.TabsAdapter()
        response.title.orEmpty().forEachIndexed { position, title ->
            adapter.addTab(with(activity) { PlayerPageFragment().withArguments(position) }, title)
        }
        showPages(activity, adapter, activity.tabIndex)
    }

    override fun onError(anError: ANError) {
        anError.printStackTrace()
        showNoData(activity)
    }
}
