package com.welravio.live.cricket.scores.model.matches

/**
 * Pairs a nullable list of matches with a nullable Url, and both start null.
 */
class MatchesIndex {

    var matches: List<Match>? = null
    var url: Url? = null
}
