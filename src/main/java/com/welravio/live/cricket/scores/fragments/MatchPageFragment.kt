/*
 * Renders rows from the match JSON in the fragment's arguments; load picks matchRows or squadRows
 * by whether "teamId" is present, and both paths end in show.
 */
package com.welravio.live.cricket.scores.fragments

import com.google.gson.Gson
import com.welravio.live.cricket.scores.model.matches.Match

/**
 * A match from the "match" argument (JSON): with a "teamId" argument that team's squad, bench
 * included; else the header, each team's innings, the batsmen, the bowler and the commentary.
 */
class MatchPageFragment : RowsFragment() {
    override fun load() {
        // With no "match" argument Gson gives null, so an empty list shows the no-data message.
        val match = Gson().fromJson(arguments?.getString("match"), Match::class.java) ?: return show(emptyList())
        val teamId = arguments?.getString("teamId")
        show(if (teamId != null) squadRows(match, teamId) else matchRows(match))
    }

    private fun matchRows(match: Match): List<Row> {
        val rows = arrayListOf(Row(match.header?.match_desc ?: "", match.header?.status ?: ""))
        listOfNotNull(match.team1, match.team2).forEach { team ->
            team.innings.orEmpty().forEach { rows.add(Row(team.name ?: "", "${it.score}/${it.wkts} (${it.overs} ov)")) }
        }
        match.batsman.orEmpty().forEach { rows.add(Row(it.name ?: "", "${it.r} (${it.b})")) }
        // Bowler figures read overs-runs-wickets, e.g. "4-28-2".
        match.bowler.orEmpty().forEach { rows.add(Row(it.name ?: "", "${it.o}-${it.r}-${it.w}")) }
        match.comm_lines.orEmpty().forEach { rows.add(Row(it.o_no, it.comm)) }
        return rows
    }

    private fun squadRows(match: Match, teamId: String): List<Row> {
        // An id that matches neither team gives no rows.
        val team = listOfNotNull(match.team1, match.team2).find { it.id == teamId } ?: return emptyList()
        fun row(entry: String, bench: Boolean): Row {
            val player = match.players?.find { it.id == entry }
            // A blank role is dropped and bench players add "Bench", so the detail is "Bowler ·
            // Bench", "Bench" or "".
            val role = listOfNotNull(player?.role?.ifEmpty { null }, if (bench) "Bench" else null)
            // A squad entry with no matching player shows its raw id.
            return Row(player?.name ?: entry, role.joinToString(" · "))
        }
        return team.squad.orEmpty().map { row(it, false) } + team.squad_bench.orEmpty().map { row(it, true) }
    }
}
