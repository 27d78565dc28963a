/*
 * Lists matches, each row showing the two team names and the status. A tap opens
 * MatchDetailsActivity with the match id, the names as title and the description as subtitle.
 */
package com.welravio.live.cricket.scores.fragments

import android.content.Intent
import com.welravio.live.cricket.scores.activities.MatchDetailsActivity
import com.welravio.live.cricket.scores.api.Urls
import com.welravio.live.cricket.scores.model.matches.MatchesIndex
import com.welravio.live.cricket.scores.utils.api.ApiUrls

/** The live matches, or a series tab's matches when a "url" argument is given. */
class MatchesFragment : RowsFragment() {
    override fun load() {
        // A series tab passes its own "url"; otherwise the decoded LIVEMATCHES endpoint is used.
        val url = arguments?.getString("url") ?: ApiUrls.decode(Urls.url.LIVEMATCHES)
        fetch(url, MatchesIndex::class.java) { index ->
            index.matches.orEmpty().map { match ->
                val teams = "${match.team1?.name} vs ${match.team2?.name}"
                Row(teams, match.header?.status ?: "") {
                    startActivity(
                        Intent(context, MatchDetailsActivity::class.java).putExtra("matchId", match.match_id)
                            .putExtra("title", teams).putExtra("subTitle", match.header?.match_desc)
                    )
                }
            }
        }
    }
}
