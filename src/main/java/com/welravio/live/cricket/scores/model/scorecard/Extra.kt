/*
 * Extras for an innings, with each count held as a nullable string.
 */
package com.welravio.live.cricket.scores.model.scorecard

class Extra {
    var b: String? = null
    var lb: String? = null
    var nb: String? = null
    var p: String? = null
    var t: String? = null
    var wd: String? = null
}
