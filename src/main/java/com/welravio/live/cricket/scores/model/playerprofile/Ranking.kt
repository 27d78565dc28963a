package com.welravio.live.cricket.scores.model.playerprofile

/**
 * Holds a nullable RankingType for each of batting, bowling and allround.
 */
class Ranking {
    var batting :RankingType? = null
    var bowling :RankingType? = null
    var allround :RankingType? = null
}
