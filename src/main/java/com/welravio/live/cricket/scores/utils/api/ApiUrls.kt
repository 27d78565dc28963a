/*
 * Turns the Base64 endpoint settings in Urls into usable URLs and fills in the id where a template
 * has one.
 */
package com.welravio.live.cricket.scores.utils.api

import android.util.Base64
import com.welravio.live.cricket.scores.api.Urls
import java.nio.charset.Charset

object ApiUrls {
    /** Decodes a Base64-encoded endpoint from Urls.url. */
    fun decode(encoded: String?): String = String(Base64.decode(encoded, Base64.DEFAULT), Charset.forName("UTF-8"))

    /**
     * \$id is the literal text "$id", not a Kotlin template; every occurrence is replaced, so
     * ".../$id/live" with 42 gives ".../42/live".
     */
    fun matchUrl(id: String): String = decode(Urls.url.MATCHDETAIL).replace("\$id", id)

    fun playerProfile(id: String): String = decode(Urls.url.PLAYERPROFILE).replace("\$id", id)
}
