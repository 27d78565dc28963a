/*
 * Holds one optional image string, null until it is set or deserialized.
 */
package com.welravio.live.cricket.scores.model.news

class Url {
    var image: String? = null
}
