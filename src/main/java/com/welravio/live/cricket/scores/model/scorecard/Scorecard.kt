/*
 * Top-level scorecard, made of a nullable list of innings plus state and status strings.
 */
package com.welravio.live.cricket.scores.model.scorecard

class Scorecard {
    var Innings: List<Inning>? = null
    var state: String? = null
    var status: String? = null
}
