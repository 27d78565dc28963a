package com.welravio.live.cricket.scores.model.series

/**
 * Holds a title, description and type string, each null by default.
 */
class TitleTypes {
    var description: String? = null
    var title: String? = null
    var type: String? = null
}
