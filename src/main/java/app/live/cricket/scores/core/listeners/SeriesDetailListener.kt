package app.live.cricket.scores.core.listeners

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.welravio.live.cricket.scores.activities.SeriesDetailsActivity
import com.welravio.live.cricket.scores.fragments.MatchesFragment
import com.welravio.live.cricket.scores.model.series.SeriesDetail
import com.welravio.live.cricket.scores.utils.showNoData

/** One Matches page per series tab, each with that tab's url. */
class SeriesDetailListener(private val activity: SeriesDetailsActivity) : ParsedRequestListener<SeriesDetail> {
    override fun onResponse(response: SeriesDetail) {
        activity.seriesDetail = response
        val adapter = activity.TabAdapter()
        showSeriesTabs(activity, response, adapter, activity.tabIndex) { tab ->
            adapter.addFragment(activity.prepareFragment(MatchesFragment(), tab.id ?: ""), tab.title ?: "")
        }
    }

    override fun onError(anError: ANError) {
        anError.printStackTrace()
        showNoData(activity)
    }
}
