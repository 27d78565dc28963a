/*
 * Fills the series detail screen once its SeriesDetail arrives: the answer is kept on the
 * activity, and each of its tabs becomes a MatchesFragment page that opens at the activity's
 * tabIndex.
 */
package app.live.cricket.scores.core.listeners

import androidx.viewpager.widget.PagerAdapter
import com.welravio.live.cricket.scores.activities.SeriesDetailsActivity
import com.welravio.live.cricket.scores.fragments.MatchesFragment
import com.welravio.live.cricket.scores.model.series.SeriesDetail
import com.welravio.live.cricket.scores.utils.PagesListener

class SeriesDetailListener(private val activity: SeriesDetailsActivity) : PagesListener<SeriesDetail>(activity) {
    override fun pages(response: SeriesDetail): Pair<PagerAdapter, Int> {
        activity.seriesDetail = response
        val adapter = activity.TabAdapter()
        // A tab with no id or title still gets a page, with "" in their place.
        response.tabs.orEmpty().forEach { adapter.addFragment(activity.prepareFragment(MatchesFragment(), it.id ?: ""), it.title ?: "") }
        return adapter to activity.tabIndex
    }
}
