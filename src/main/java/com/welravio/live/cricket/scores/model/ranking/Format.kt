/*
 * Groups three optional player-rank Type values and a nullable team-rank list.
 */
package com.welravio.live.cricket.scores.model.ranking

class Format {

    var allrounder: Type? = null

    var batting: Type? = null

    var bowling: Type? = null

    var teamCurrentRanks: List<TeamRank>? = null
}
