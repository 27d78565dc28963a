/*
 * Lists popular players from the decoded POPULARPLAYER endpoint, each row showing name and team. A
 * tap opens PlayerDetailsActivity with the player's id and full name as title.
 */
package com.welravio.live.cricket.scores.fragments

import android.content.Intent
import com.welravio.live.cricket.scores.activities.PlayerDetailsActivity
import com.welravio.live.cricket.scores.api.Urls
import com.welravio.live.cricket.scores.model.playerprofile.PopularPlayerIndex
import com.welravio.live.cricket.scores.utils.api.ApiUrls

class PlayersFragment : RowsFragment() {
    override fun load() {
        fetch(ApiUrls.decode(Urls.url.POPULARPLAYER), PopularPlayerIndex::class.java) { index ->
            index.popular.orEmpty().map { player ->
                Row(player.fullName ?: "", player.teamName ?: "") {
                    startActivity(
                        Intent(context, PlayerDetailsActivity::class.java).putExtra("playerId", player.id)
                            .putExtra("title", player.fullName)
                    )
                }
            }
        }
    }
}
