package com.welravio.live.cricket.scores.model.playerprofile

/**
 * Has the same five nullable string columns as PerformanceHeader, col1 through col5, each
 * defaulting to null.
 */
class PerformanceItem {
    var col1 :String? = null
    var col2 :String? = null
    var col3 :String? = null
    var col4 :String? = null
    var col5 :String? = null
}
