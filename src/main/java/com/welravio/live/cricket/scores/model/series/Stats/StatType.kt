/*
 * Describes one statistics entry by header, type, url and flagUrl.
 */
package com.welravio.live.cricket.scores.model.series.Stats

class StatType {
    var flagUrl: String? = null
    var header: String? = null
    var type: String? = null
    var url: String? = null
}
