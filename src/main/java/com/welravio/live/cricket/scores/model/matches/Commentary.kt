/*
 * Holds one commentary entry: over number, score, event, and the batting and bowling figures
 * attached to it. Every field is a string that starts empty rather than null.
 */
package com.welravio.live.cricket.scores.model.matches

class Commentary {
    var timestamp: String = ""
    var o_no: String = ""
    var i_id: String = ""
    var score: String = ""
    var comm: String = ""
    var evt: String = ""
    var wkts: String = ""
    var o_summary: String = ""
    var runs: String = ""
    var bat_s_name: String = ""
    var bat_s_runs: String = ""
    var bat_s_balls: String = ""
    var bat_ns_name: String = ""
    var bat_ns_runs: String = ""
    var bat_ns_balls: String = ""
    var bowl_name: String = ""
    var bowl_overs: String = ""
    var bowl_maidens: String = ""
    var bowl_runs: String = ""
    var bowl_wickets: String = ""

}
