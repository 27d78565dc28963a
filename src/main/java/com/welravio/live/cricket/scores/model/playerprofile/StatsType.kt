package com.welravio.live.cricket.scores.model.playerprofile

/**
 * Pairs the title and header string lists with stats, which is typed Any?, so readers must check
 * its runtime type.
 */
class StatsType {
    var title :List<String>? = null
    var header :List<String>? = null
    var stats :Any? = null
}
