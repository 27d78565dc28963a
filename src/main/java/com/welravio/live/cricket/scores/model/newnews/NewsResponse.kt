/*
 * Wraps one page of news entries together with the paging details for that page.
 */
package com.welravio.live.cricket.scores.model.newnews

class NewsResponse {
    var content: List<News>? = null
    var pageInfo: PageInfo? = null
}
