/*
 * Carries the header, key and type strings of one highlighted statistic.
 */
package com.welravio.live.cricket.scores.model.series.Stats

class HighlightStat {
    var header: String? = null
    var key: String? = null
    var type: String? = null
}
