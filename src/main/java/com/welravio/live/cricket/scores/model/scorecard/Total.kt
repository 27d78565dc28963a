/*
 * Overs, runs, wickets and rurrate of a total, all nullable strings.
 */
package com.welravio.live.cricket.scores.model.scorecard

class Total{

    var overs: String? = null
    var runs: String? = null
    var rurrate: String? = null
    var wickets: String? = null
}
