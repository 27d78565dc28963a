package app.live.cricket.scores.core.listeners

import android.app.Activity
import androidx.viewpager.widget.PagerAdapter
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.welravio.live.cricket.scores.activities.SeriesTeamDetailActivity
import com.welravio.live.cricket.scores.fragments.MatchesFragment
import com.welravio.live.cricket.scores.model.series.SeriesDetail
import com.welravio.live.cricket.scores.model.series.Tab
import com.welravio.live.cricket.scores.utils.showNoData
import com.welravio.live.cricket.scores.utils.showPages

/** One Matches page per tab of the series team, each with that tab's url. */
class SeriesTeamDetailListener(private val activity: SeriesTeamDetailActivity) : ParsedRequestListener<SeriesDetail> {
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

/** Adds a page per tab of the series through addPage, then shows the pages from page start. */
internal fun showSeriesTabs(activity: Activity, detail: SeriesDetail, adapter: PagerAdapter, start: Int, addPage: (Tab) -> Unit) {
    detail.tabs.orEmpty().forEach(addPage)
    showPages(activity, adapter, start)
}
