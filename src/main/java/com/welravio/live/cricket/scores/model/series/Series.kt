/*
 * Holds one series' id, name, category and start and end dates, all as nullable strings.
 */
package com.welravio.live.cricket.scores.model.series

class Series {
    /**
     * Dates stay plain strings, so no parsing happens here.
     */
    var end_date: String? = null
    var id: String? = null
    var name: String? = null
    var series_category: String? = null
    var start_date: String? = null
}
