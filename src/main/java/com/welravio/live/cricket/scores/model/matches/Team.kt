/*
 * Groups a team's names, flag, innings and squad lists; every field is nullable and starts null.
 */
package com.welravio.live.cricket.scores.model.matches

class Team {
  var flag : String? = null

  var id: String? = null
  var innings: List<Inning>? = null
var name: String? = null
  var s_name: String? = null
  var squad: List<String>? = null
  var squad_bench: List<String>? = null

}
