/*
 * Holds one typed content block, with optional text, caption and image URL.
 */
package com.welravio.live.cricket.scores.model.news

class NewsContent {
 var caption: String? = null
  var content: String? = null
  var imageUrl: String? = null
  var type: String? = null
}
