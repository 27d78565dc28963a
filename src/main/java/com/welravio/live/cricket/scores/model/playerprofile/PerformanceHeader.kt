package com.welravio.live.cricket.scores.model.playerprofile

/**
 * Mutable holder of five nullable strings, col1 through col5, all null by default.
 */
class PerformanceHeader {
    var col1 :String? = null
    var col2 :String? = null
    var col3 :String? = null
    var col4 :String? = null
    var col5 :String? = null
}
