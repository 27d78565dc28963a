package com.welravio.live.cricket.scores.model.playerprofile

class Style {
    /*"style": {
            "bat": "Right-hand bat",
            "bowl": "Right-arm off break"
        },*/
    var bat :String? =null
    /**
     * Holds the full descriptive text, as in the sample above, not a short code.
     */
    var bowl :String? =null
}
