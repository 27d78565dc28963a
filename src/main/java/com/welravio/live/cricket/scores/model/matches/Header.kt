/*
 * Holds a match's header details as nullable strings. The mom, mos, momNames and mosNames fields
 * are nullable string arrays, and nothing here links an array to its Names counterpart, so callers
 * must null-check each one.
 */
package com.welravio.live.cricket.scores.model.matches

class Header {
     var match_desc: String? = null
     var type: String? = null
     var state: String? = null
     var status: String? = null
     var start_time: String? = null
     var end_time: String? = null
     var toss: String? = null
     var winning_team_id: String? = null
     var mom: Array<String>? = null
     var mos: Array<String>? = null
     var momNames:Array<String>? = null
     var mosNames:Array<String>? = null
     var state_title: String? = null
}
