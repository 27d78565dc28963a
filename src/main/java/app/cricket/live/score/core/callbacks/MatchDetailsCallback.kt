/*
 * Turns the loaded match into the match screen's single page: the match is kept on the activity
 * and written as JSON into its intent under "match", then one MatchPageFragment titled "Live" goes
 * into a TabPagerAdapter that opens at the activity's tabIndex.
 */
package app.cricket.live.score.core.callbacks

import androidx.viewpager.widget.PagerAdapter
import com.google.gson.Gson
import com.welravio.live.cricket.scores.activities.MatchDetailsActivity
import com.welravio.live.cricket.scores.fragments.MatchPageFragment
import com.welravio.live.cricket.scores.model.matches.Match
import com.welravio.live.cricket.scores.utils.PagesListener

/** Shows the loaded match as the page of MatchDetailsActivity. */
class MatchDetailsCallback(private val activity: MatchDetailsActivity) : PagesListener<Match>(activity) {
    override fun pages(response: Match): Pair<PagerAdapter, Int> {
        activity.match = response
        activity.intent.putExtra("match", Gson().toJson(response))
        val adapter = activity.TabPagerAdapter()
        adapter.addFragment(activity.attachIntentExtras(MatchPageFragment()), "Live")
        return adapter to activity.tabIndex
    }
}
