package com.welravio.live.cricket.scores.model.playerprofile

/**
 * Four nullable strings (best, current, trend and deviation) that are kept as text, not numbers.
 */
class RankingFormat {
    var best :String? = null
    var current :String? = null
    var `trend` :String? = null
    var `deviation` :String? = null
}
