/*
 * Lists news items from the decoded NEWSICC endpoint, each row showing a title and summary.
 */
package com.welravio.live.cricket.scores.fragments

import android.content.Intent
import com.google.gson.Gson
import com.welravio.live.cricket.scores.activities.NewNewsDetailActivity
import com.welravio.live.cricket.scores.api.Urls
import com.welravio.live.cricket.scores.model.newnews.NewsResponse
import com.welravio.live.cricket.scores.utils.api.ApiUrls

class NewsFragment : RowsFragment() {
    override fun load() {
        fetch(ApiUrls.decode(Urls.url.NEWSICC), NewsResponse::class.java) { response ->
            response.content.orEmpty().map { news ->
                Row(news.title ?: "", news.summary ?: "") {
                    // The whole item goes to the detail screen as JSON under "news", so this
                    // fragment makes no second request.
                    startActivity(Intent(context, NewNewsDetailActivity::class.java).putExtra("news", Gson().toJson(news)))
                }
            }
        }
    }
}
