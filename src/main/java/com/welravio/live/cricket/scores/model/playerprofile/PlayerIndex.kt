/*
 * Top-level holder that ties PlayerInfo, Ranking and the batting and bowling StatsType together,
 * plus title, order and bio.
 */
package com.welravio.live.cricket.scores.model.playerprofile

class PlayerIndex {
    /**
     * debut and last_played are typed Any?, so callers must check their runtime type before use.
     */
    var debut: Any? = null
    var last_played: Any? = null
    var `info`: PlayerInfo? = null
    var rankings: Ranking? = null
    var batting: StatsType? = null
    var bowling: StatsType? = null
    var title: List<String>? = null
    var order: List<String>? = null
    var bio: String? = null
}
