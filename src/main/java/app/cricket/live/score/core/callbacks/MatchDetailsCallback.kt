package app.cricket.live.score.core.callbacks

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.welravio.live.cricket.scores.activities.MatchDetailsActivity
import com.welravio.live.cricket.scores.fragments.MatchPageFragment
import com.welravio.live.cricket.scores.model.matches.Match
import com.welravio.live.cricket.scores.utils.showNoData
import com.welravio.live.cricket.scores.utils.showPages

/** Shows the loaded match as the page of MatchDetailsActivity. */
class MatchDetailsCallback(private val activity: MatchDetailsActivity) : ParsedRequestListener<Match> {
    override fun onResponse(response: Match) {
        activity.match = response
        activity.intent.putExtra("match", Gson().toJson(response))
        val adapter = activity.MatchDetailsActivity2()
        adapter.addFragment(activity.attachIntentExtras(MatchPageFragment()), "Live")
        showPages(activity, adapter, activity.tabIndex)
    }

    override fun onError(anError: ANError) {
        anError.printStackTrace()
        showNoData(activity)
    }
}
