/*
 * Holds one news entry in which every field is a nullable string, so the dates in date,
 * lastModified and publishFrom stay as unparsed text.
 */
package com.welravio.live.cricket.scores.model.newnews

class News {
    var accountId: String? = null
    var body: String? = null
    var date: String? = null
    var description: String? = null
    var id: String? = null
    var imageUrl: String? = null
    var lastModified: String? = null
    var publishFrom: String? = null
    var subtitle: String? = null
    var summary: String? = null
    var title: String? = null
    var type: String? = null

}
