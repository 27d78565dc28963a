/*
 * Flattens the ranking answer into one list: team sections for each format, then player sections
 * for each format and category.
 */
package com.welravio.live.cricket.scores.fragments

import com.welravio.live.cricket.scores.api.Urls
import com.welravio.live.cricket.scores.model.ranking.Format
import com.welravio.live.cricket.scores.model.ranking.RankFor
import com.welravio.live.cricket.scores.model.ranking.RankIndex
import com.welravio.live.cricket.scores.utils.api.ApiUrls

/** Team ranks per format, then player ranks per format and category, each section under a named row. */
class RankingFragment : RowsFragment() {
    override fun load() {
        fetch(ApiUrls.decode(Urls.url.RANKING), RankIndex::class.java) { index ->
            val rows = ArrayList<Row>()
            // Formats always come in the order TEST, ODI, T20.
            formats(index.Team).forEach { (name, format) ->
                val teams = format?.teamCurrentRanks.orEmpty()
                // A heading is added only when its section has entries, so an empty format leaves
                // no trace.
                if (teams.isNotEmpty()) rows.add(Row("Team rankings: $name"))
                // Rank 1 with 120 points gives "1. " plus the team name, and "Points 120".
                teams.forEach { rows.add(Row("${it.currentRank}. ${it.name}", "Points ${it.currentPoints}")) }
            }
            // Up to nine player sections: each format crossed with batting, bowling and
            // allrounder.
            formats(index.Player).forEach { (name, format) ->
                listOf("batting" to format?.batting, "bowling" to format?.bowling, "allrounder" to format?.allrounder)
                    .forEach { (category, type) ->
                        val players = type?.playerCurrentRanks.orEmpty()
                        if (players.isNotEmpty()) rows.add(Row("Player rankings: $name $category"))
                        players.forEach { rows.add(Row("${it.currentRank}. ${it.name}", "Rating ${it.currentRating}")) }
                    }
            }
            rows
        }
    }

    /**
     * A null rankFor still yields three pairs, whose null formats produce no rows.
     */
    private fun formats(rankFor: RankFor?): List<Pair<String, Format?>> =
        listOf("TEST" to rankFor?.TEST, "ODI" to rankFor?.ODI, "T20" to rankFor?.T20)
}
