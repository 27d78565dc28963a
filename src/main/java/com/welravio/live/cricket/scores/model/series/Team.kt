package com.welravio.live.cricket.scores.model.series

/**
 * Holds a team's name, s_name, captain, group, tag, flag, img and url as nullable strings that
 * stay null until assigned.
 */
class Team {
    var captain: String? = null
    var flag: String? = null
    var group: String? = null
    var id: String? = null
    var img: String? = null
    var name: String? = null
    var s_name: String? = null
    var tag: String? = null
    var url: String? = null
}
