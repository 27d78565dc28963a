package com.welravio.live.cricket.scores.model.matches

/**
 * Holds title and data strings for overs left and for partnership, all nullable and starting null.
 */
class MoreLayout {
    var oversLeftTitle: String? = null
    var oversLeftData: String? = null
    var partnerShipTitle: String? = null
    var partnerShipData: String? = null
}
