/*
 * Renders one page of the player profile from its arguments; load chooses infoRows for position 0
 * and statRows for every other position.
 */
package com.welravio.live.cricket.scores.fragments

import com.google.gson.Gson
import com.welravio.live.cricket.scores.model.playerprofile.PlayerIndex
import com.welravio.live.cricket.scores.model.playerprofile.StatsType

/**
 * A page of the player profile from the "playerIndex" (JSON) and "position" arguments: page 0 the
 * player's info, the others the batting or bowling stats that the page's title names.
 */
class PlayerPageFragment : RowsFragment() {
    override fun load() {
        val index = Gson().fromJson(arguments?.getString("playerIndex"), PlayerIndex::class.java) ?: return show(emptyList())
        // A missing position counts as 0, the info page.
        val position = arguments?.getInt("position") ?: 0
        if (position == 0) return show(infoRows(index))
        // A position past the titles, or a title that isn't "bowling" in any letter case, shows
        // batting.
        val title = index.title?.getOrNull(position) ?: ""
        show(statRows(if (title.equals("bowling", true)) index.bowling else index.batting))
    }

    private fun infoRows(index: PlayerIndex): List<Row> {
        val info = index.info ?: return emptyList()
        // Born joins the date and the place, skipping nulls; pairs whose value is null or empty,
        // such as Born with neither part, are left out.
        return listOf(
            "Role" to info.role, "Born" to listOfNotNull(info.DoB, info.birth_place).joinToString(", "),
            "Nationality" to info.nationality, "Batting style" to info.style?.bat,
            "Bowling style" to info.style?.bowl, "Teams" to info.teams?.joinToString(", ")
        ).filter { !it.second.isNullOrEmpty() }.map { Row(it.first, it.second!!) }
    }

    /** The header row, then one row per format; stats is a list of rows in the order of header. */
    private fun statRows(type: StatsType?): List<Row> {
        val header = type?.header ?: return emptyList()
        // stats is untyped, so each row is read as a list and every cell is turned into a string;
        // a row that isn't a list becomes empty.
        val stats = (type.stats as? List<*>).orEmpty().map { (it as? List<*>).orEmpty().map { cell -> "$cell" } }
        // The first cell is the title and the rest are joined by two spaces: ["ODI","50","1500"]
        // gives "ODI" and "50  1500".
        return (listOf(header) + stats).map { Row(it.firstOrNull() ?: "", it.drop(1).joinToString("  ")) }
    }
}
