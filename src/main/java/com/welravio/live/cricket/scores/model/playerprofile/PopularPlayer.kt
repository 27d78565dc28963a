package com.welravio.live.cricket.scores.model.playerprofile

/**
 * Holds seven nullable strings for one player entry, from id to teamName, all null until set.
 */
class PopularPlayer {
    var id :String? =null
    var completeName :String? =null
    var fullName :String? =null
    var shortName :String? =null
    var DoB :String? =null
    var teamId :String? =null
    var teamName :String? =null
}
