/*
 * Builds the squad screen's pages from the loaded match. The match's JSON goes into the activity's
 * intent under "match", then each team present gets a MatchPageFragment tagged with its id and
 * titled with its name. A missing team is skipped, so one team gives one page, and a null id
 * becomes "", which matches no team.
 */
package app.cricket.live.score.core.callbacks

import androidx.viewpager.widget.PagerAdapter
import com.google.gson.Gson
import com.welravio.live.cricket.scores.activities.MatchTeamSquadActivity
import com.welravio.live.cricket.scores.fragments.MatchPageFragment
import com.welravio.live.cricket.scores.model.matches.Match
import com.welravio.live.cricket.scores.utils.PagesListener

/** One squad page per team of the loaded match, titled with the team's name. */
class MatchTeamSquadCallback(private val activity: MatchTeamSquadActivity) : PagesListener<Match>(activity) {
    override fun pages(response: Match): Pair<PagerAdapter, Int> {
        activity.intent.putExtra("match", Gson().toJson(response))
        val adapter = activity.TabPagerAdapter()
        listOfNotNull(response.team1, response.team2).forEach { team ->
            adapter.addFragment(activity.attachTeamExtras(MatchPageFragment(), team.id ?: ""), team.name ?: "")
        }
        return adapter to activity.position
    }
}
