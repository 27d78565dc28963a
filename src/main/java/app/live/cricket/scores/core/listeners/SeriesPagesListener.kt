package app.live.cricket.scores.core.listeners

import android.app.Activity
import androidx.viewpager.widget.PagerAdapter
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.welravio.live.cricket.scores.model.series.SeriesDetail
import com.welravio.live.cricket.scores.utils.showNoData
import com.welravio.live.cricket.scores.utils.showPages

/** What the series screens' listeners share: the pages shown from a start page, and the error. */
abstract class SeriesPagesListener(private val activity: Activity) : ParsedRequestListener<SeriesDetail> {
    /** Keeps the detail on the activity and returns its pages, a Matches page per tab, and the start page. */
    abstract fun pages(detail: SeriesDetail): Pair<PagerAdapter, Int>

    override fun onResponse(response: SeriesDetail) {
        val (adapter, start) = pages(response)
        showPages(activity, adapter, start)
    }

    override fun onError(anError: ANError) {
        anError.printStackTrace()
        showNoData(activity)
    }
}
