package com.welravio.live.cricket.scores.model.playerprofile

/**
 * Five nullable strings, with names that match fields in PlayerInfo, each starting as null.
 */
class ProfileView {
    var coverImageName :String? = null
    var id :String? = null
    var name :String? = null
    var role :String? = null
    var nationality :String? = null
}
