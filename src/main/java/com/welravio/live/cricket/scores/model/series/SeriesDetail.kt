/*
 * Groups one series with its tab list and a single team, any of which may be null.
 */
package com.welravio.live.cricket.scores.model.series

class SeriesDetail {
    var series: Series? = null
    var tabs: List<Tab>? = null
    var team: Team? = null
}
