package app.live.cricket.scores.core.listeners

import androidx.viewpager.widget.PagerAdapter
import com.welravio.live.cricket.scores.activities.SeriesTeamDetailActivity
import com.welravio.live.cricket.scores.fragments.MatchesFragment
import com.welravio.live.cricket.scores.model.series.SeriesDetail

class SeriesTeamDetailListener(private val activity: SeriesTeamDetailActivity) : SeriesPagesListener(activity) {
    override fun pages(detail: SeriesDetail): Pair<PagerAdapter, Int> {
        activity.seriesDetail = detail
        val adapter = activity.TabAdapter()
        detail.tabs.orEmpty().forEach { adapter.addFragment(activity.prepareFragment(MatchesFragment(), it.id ?: ""), it.title ?: "") }
        return adapter to activity.tabIndex
    }
}
