/*
 * Holds the endpoint settings app-wide; the empty Advert is replaced when MyApp starts.
 */
package com.welravio.live.cricket.scores.api

import com.welravio.live.cricket.scores.model.Advert

/**
 * The endpoint settings, each a Base64-encoded URL with "$id" where an id goes. MyApp loads them
 * from res/raw/urls.json.
 */
object Urls {
    var url = Advert()
}
