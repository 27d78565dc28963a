/*
 * Holds one match. The nested header, teams, venue, commentary and player lists are nullable,
 * while the figures from crr to last_wkt_score start as empty strings.
 */
package com.welravio.live.cricket.scores.model.matches

class Match {
    var match_id: String? = null
    var header: Header? = null
    var over_summary: OverSummary? = null
    var comm_lines: List<Commentary>? = null
    /**
     * Entries are Player, not Batsman, so Batsman's id-based equality is not what compares them.
     */
    var batsman: List<Player>? = null
    var players: List<Player>? = null
    var bow_team: Team? = null
    var bat_team: Team? = null
    var bowler: List<Player>? = null
    var venue: Venue? = null
    var series_id: String? = null
    var series_name: String? = null
    var data_path: String? = null
    var alerts: String? = null
    var apis: Api? = null
    var team1: Team? = null
    var team2: Team? = null

    /**
     * Unlike the fields above, these start as empty strings rather than null.
     */
    var crr: String = ""
    var rrr: String = ""
    var target: String = ""
    var prtshp: String = ""
    var overs_left: String = ""
    var last_wkt: String = ""
    var last_wkt_name: String = ""
    var last_wkt_score: String = ""

}
