package com.welravio.live.cricket.scores.model.playerprofile

/**
 * Mutable player record made of nullable strings, a teams list and a nested Style, with every
 * field starting as null.
 */
class PlayerInfo {
    var id :String? = null
    var team_id: String? = null
    var teams: List<String>? = null
    var name: String? = null
    var coverImageName: String? = null
    var DoB: String? =null
    var birth_place: String? = null
    var DoD: String? = null
    var nationality: String? =null //Country
    var image :String? =null
    var role: String? =null
    /**
     * Nests bat and bowl strings and may be null separately from the other fields.
     */
    var style: Style? = null
    var type: String? =null
}
