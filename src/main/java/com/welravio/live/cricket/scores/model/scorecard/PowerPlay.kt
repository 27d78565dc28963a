/*
 * One power-play span with from, to, runs and Wickets, all nullable strings.
 */
package com.welravio.live.cricket.scores.model.scorecard

class PowerPlay {
    var Wickets: String? = null
    var from: String? = null
    var instanceOf: String? = null
    var runs: String? = null
    var to: String? = null
    var type: String? = null
}
