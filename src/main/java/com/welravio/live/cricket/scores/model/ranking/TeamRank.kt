/*
 * One team's ranking entry. Points, rank, rating and match count are nullable strings, so parse
 * them before sorting or summing.
 */
package com.welravio.live.cricket.scores.model.ranking

class TeamRank {

    var currentPoints: String? = null
    var currentRank: String? = null
    var currentRankOn: String? = null
    var currentRating: String? = null
    var id: String? = null
    var lastUpdatedOn: String? = null
    var matchTypeId: String? = null
    var matches: String? = null
    var name: String? = null

}
