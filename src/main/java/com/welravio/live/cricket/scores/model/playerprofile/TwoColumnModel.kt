package com.welravio.live.cricket.scores.model.playerprofile

/**
 * Holds two nullable strings, col1 and col2, both null by default.
 */
class TwoColumnModel {
    var col1 :String? = null
    var col2 :String? = null
}
