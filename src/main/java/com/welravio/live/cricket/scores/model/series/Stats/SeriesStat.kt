/*
 * Gathers a series' statistics: per-format lists, header texts, one highlight and the available
 * stat types.
 */
package com.welravio.live.cricket.scores.model.series.Stats

class SeriesStat {
    /**
     * The Odi, T20 and Test lists are typed Any, so their elements have no declared shape here.
     */
    var Odi: List<Any>? = null
    var T20: List<Any>? = null
    var Test: List<Any>? = null
    var feedHeader: String? = null
    var header: String? = null
    var highlight: HighlightStat? = null
    var statsType: List<StatType>? = null
}
