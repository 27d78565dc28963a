/*
 * Holds one news headline entry; every field, including id and timestamp, is a nullable string, so
 * any of them can be missing and stay null.
 */
package com.welravio.live.cricket.scores.model.news

class NewsItem  {

    var header: String? = null
    var headline: String? = null
      var highlight :String ? = null
    var id: String ? = null

    var image: String ?= null
    var location: String? = null
    var source: String? = null
    var story_type: String? = null
    var summary: String? = null
    var timestamp: String? = null
}
