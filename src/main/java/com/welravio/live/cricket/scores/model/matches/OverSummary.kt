/*
 * Holds runs, wickets, fours, sixes and related over fields as non-null strings that default to
 * empty.
 */
package com.welravio.live.cricket.scores.model.matches

class OverSummary {
  var over = ""
  var ball_def: String = ""
  var rem_over: String = ""
  var runs: String = ""
  var wickets: String = ""
  var fours: String = ""
  var sixes: String = ""
}
