package com.welravio.live.cricket.scores.model.playerprofile

/**
 * Wraps two PopularPlayer lists and responseMsg, while status is non-null and defaults to false.
 */
class PopularPlayerIndex {
    var responseResults: List<PopularPlayer>? = null
    var popular: List<PopularPlayer>? = null
    var responseMsg : String? = null
    var status : Boolean = false
}
