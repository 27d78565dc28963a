package app.cricket.live.score.core.callbacks

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.welravio.live.cricket.scores.activities.MatchTeamSquadActivity
import com.welravio.live.cricket.scores.fragments.MatchPageFragment
import com.welravio.live.cricket.scores.model.matches.Match
import com.welravio.live.cricket.scores.utils.showNoData
import com.welravio.live.cricket.scores.utils.showPages

/** One squad page per team of the loaded match, titled with the team's name. */
class MatchTeamSquadCallback(private val activity: MatchTeamSquadActivity) : ParsedRequestListener<Match> {
    override fun onResponse(response: Match) {
        activity.intent.putExtra("match", Gson().toJson(response))
        val adapter = activity.TabPagerAdapter()
        listOfNotNull(response.team1, response.team2).forEach { team ->
            adapter.addFragment(activity.attachTeamExtras(MatchPageFragment(), team.id ?: ""), team.name ?: "")
        }
        showPages(activity, adapter, activity.position)
    }

    override fun onError(anError: ANError) {
        anError.printStackTrace()
        showNoData(activity)
    }
}
