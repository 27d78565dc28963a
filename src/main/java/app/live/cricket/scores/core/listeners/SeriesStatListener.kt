/*
 * Handles the series stats answer. The parsed SeriesStat is kept on the activity, and a title is
 * added to its tabTitles for each format that has entries. The loader then gives way to the pager
 * before StatsActivity builds the pages from those titles.
 */
package app.live.cricket.scores.core.listeners

import android.view.View
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import com.welravio.live.cricket.scores.R
import com.welravio.live.cricket.scores.activities.StatsActivity
import com.welravio.live.cricket.scores.model.series.Stats.SeriesStatsIndex
import org.json.JSONObject

/** A tab per format (Test, Odi, T20) whose list is not empty; none shows the activity's message. */
class SeriesStatListener(private val activity: StatsActivity) : JSONObjectRequestListener {
    override fun onResponse(response: JSONObject) {
        val stat = Gson().fromJson(response.toString(), SeriesStatsIndex::class.java).seriesStat
        activity.seriesStat = stat
        // Titles go in the fixed order Test, Odi, T20; with only Odi and T20 filled, the tabs are
        // Odi then T20.
        listOf("Test" to stat?.Test, "Odi" to stat?.Odi, "T20" to stat?.T20).forEach { (format, list) ->
            if (!list.isNullOrEmpty()) activity.tabTitles.add(format)
        }
        activity.findViewById<View>(R.id.pbLoading).visibility = View.GONE
        activity.findViewById<View>(R.id.viewpager).visibility = View.VISIBLE
        StatsActivity.setupViewPager(activity)
    }

    override fun onError(anError: ANError) {
        anError.printStackTrace()
        // The pager is set up even on failure, with no titles added here and the loader left as it
        // was.
        StatsActivity.setupViewPager(activity)
    }
}
