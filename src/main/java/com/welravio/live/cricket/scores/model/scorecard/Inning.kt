/*
 * One innings of a scorecard, linking batsmen, bowlers, fall of wickets, power plays and extras.
 * Its score, overs and wickets stay strings.
 */
package com.welravio.live.cricket.scores.model.scorecard

class Inning {
    var bat_team_id: String? = null
    var bat_team_name: String? = null
    var batsmen: List<Batsman>? = null
    var bowl_team_id: String? = null
    var bowlers: List<Bowler>? = null
    var extras: Extra? = null
    var fow: List<FallOfWicket>? = null
    var innings_id: String? = null
    var next_batsman: String? = null
    var next_batsman_label: String? = null
    var ovr: String? = null
    var pplay: List<PowerPlay>? = null
    var score: String? = null
    var wkts: String? = null

    override fun equals(other: Any?): Boolean {
        return if (other is Inning) {
            // Equality and hashCode key on innings_id. If the other object's innings_id is null,
            // only the same instance counts as equal.
            other.innings_id?.equals(this.innings_id) ?: super.equals(other)
        } else super.equals(other)
    }

    override fun hashCode(): Int = innings_id?.hashCode() ?: super.hashCode()
}
