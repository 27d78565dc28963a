/*
 * Flat record of one player's ranking entry. Every value is a nullable String, including the rank,
 * rating and difference fields, so any sorting or arithmetic on them needs a parse first.
 */
package com.welravio.live.cricket.scores.model.ranking

class PlayerRank {

    var avg: String? = null
    var country: String? = null
    var countryId: String? = null
    var currentRank: String? = null
    var currentRankOn: String? = null
    var currentRating: String? = null
    var difference: String? = null
    var highestRank: String? = null
    var highestRating: String? = null
    var highestRatingAgainst: String? = null
    var highestRatingOn: String? = null
    var id: String? = null
    var matchTypeId: String? = null
    var name: String? = null
    var shortName: String? = null
    var trend: String? = null
}
