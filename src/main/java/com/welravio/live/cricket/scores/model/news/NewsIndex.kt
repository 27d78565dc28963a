/*
 * Bundles content blocks, images, a single NewsItem, a list of NewsItem entries and a Url, each of
 * them nullable.
 */
package com.welravio.live.cricket.scores.model.news

class NewsIndex {
  var content: List<NewsContent>? = null
  var images: List<NewsImage>? = null
 var news_info: NewsItem? = null
  var news_list: List<NewsItem>? = null
   var url: Url? = null
}
