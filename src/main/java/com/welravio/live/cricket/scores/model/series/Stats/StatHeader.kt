/*
 * Column titles for a statistics table: an Id, a name and six column strings, with the same layout
 * as PlayerStat.
 */
package com.welravio.live.cricket.scores.model.series.Stats

class StatHeader {
    var Id: String? = null
    var col1: String? = null
    var col2: String? = null
    var col3: String? = null
    var col4: String? = null
    var col5: String? = null
    var col6: String? = null
    var name: String? = null
}
