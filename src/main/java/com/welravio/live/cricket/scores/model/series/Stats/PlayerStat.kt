/*
 * One statistics row: an Id, a name and six untyped column strings, with the same field layout as
 * StatHeader.
 */
package com.welravio.live.cricket.scores.model.series.Stats

class PlayerStat {
    var Id: String? = null
    var col1: String? = null
    var col2: String? = null
    var col3: String? = null
    var col4: String? = null
    var col5: String? = null
    var col6: String? = null
    var name: String? = null
}
