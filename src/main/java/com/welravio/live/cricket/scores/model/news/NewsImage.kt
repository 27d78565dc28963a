/*
 * Holds the metadata for one image; its width and height are kept as strings, not numbers.
 */
package com.welravio.live.cricket.scores.model.news

class NewsImage {
 var cap: String? = null
  var height: String? = null
  var id: String? = null
  var url: String? = null
  var width: String? = null
}
