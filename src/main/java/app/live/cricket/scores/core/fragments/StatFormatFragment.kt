/*
 * Shows one format's list of a series stat, read from the fragment's arguments: the "stat" and
 * "statType" JSON and the "format" name.
 */
package app.live.cricket.scores.core.fragments

import com.google.gson.Gson
import com.welravio.live.cricket.scores.fragments.Row
import com.welravio.live.cricket.scores.fragments.RowsFragment
import com.welravio.live.cricket.scores.model.series.Stats.PlayerStat
import com.welravio.live.cricket.scores.model.series.Stats.SeriesStat
import com.welravio.live.cricket.scores.model.series.Stats.StatType

/** One format of a series stat: a header row, then a row per player (name, col1..col6). */
class StatFormatFragment : RowsFragment() {
    override fun load() {
        val gson = Gson()
        val stat = gson.fromJson(arguments?.getString("stat"), SeriesStat::class.java)
        val statType = gson.fromJson(arguments?.getString("statType"), StatType::class.java)
        val format = arguments?.getString("format")
        // Only "Test" and "Odi" match exactly; any other name, null included, shows the T20 list.
        val list = when (format) {
            "Test" -> stat?.Test
            "Odi" -> stat?.Odi
            else -> stat?.T20
        }
        // Each list item is converted through a Gson tree into PlayerStat, whatever type it was
        // first parsed as.
        val players = list.orEmpty().map { gson.fromJson(gson.toJsonTree(it), PlayerStat::class.java) }
        val header = Row(statType?.header ?: stat?.header ?: "", format ?: "")
        // Null columns are dropped, so a later column moves left instead of leaving a gap.
        show(listOf(header) + players.map { player ->
            Row(player.name ?: "", listOfNotNull(player.col1, player.col2, player.col3, player.col4, player.col5, player.col6).joinToString("  "))
        })
    }
}
