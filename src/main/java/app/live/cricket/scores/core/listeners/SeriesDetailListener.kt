package app.live.cricket.scores.core.listeners

import androidx.viewpager.widget.PagerAdapter
import com.welravio.live.cricket.scores.activities.SeriesDetailsActivity
import com.welravio.live.cricket.scores.fragments.MatchesFragment
import com.welravio.live.cricket.scores.model.series.SeriesDetail

class SeriesDetailListener(private val activity: SeriesDetailsActivity) : SeriesPagesListener(activity) {
    override fun pages(detail: SeriesDetail): Pair<PagerAdapter, Int> {
        activity.seriesDetail = detail
        val adapter = activity.TabAdapter()
        detail.tabs.orEmpty().forEach { adapter.addFragment(activity.prepareFragment(MatchesFragment(), it.id ?: ""), it.title ?: "") }
        return adapter to activity.tabIndex
    }
}
