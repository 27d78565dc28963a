package com.welravio.live.cricket.scores.model.playerprofile

/**
 * Nests one nullable RankingFormat for each of test, odi and t20.
 */
class RankingType {
    var test :RankingFormat? = null
    var odi :RankingFormat? = null
    var t20:RankingFormat? = null
}
