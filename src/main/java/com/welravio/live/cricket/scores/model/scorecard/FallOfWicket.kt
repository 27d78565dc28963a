/*
 * One fall-of-wicket entry, with over, score and wicket number kept as strings.
 */
package com.welravio.live.cricket.scores.model.scorecard

class FallOfWicket {
    var id: String? = null
    var instanceOf: String? = null
    var name: String? = null
    var over: String? = null
    var score: String? = null
    var wkt_nbr: String? = null
}
