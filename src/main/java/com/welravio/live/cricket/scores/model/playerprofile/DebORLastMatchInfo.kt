/*
 * Groups one DebORLastMatchFormat for each of test, odi, t20, ipl and cl, and any of these may
 * stay null.
 */
package com.welravio.live.cricket.scores.model.playerprofile

class DebORLastMatchInfo {
    var test: DebORLastMatchFormat? =null
    var odi: DebORLastMatchFormat? =null
    var t20: DebORLastMatchFormat? =null
    var ipl: DebORLastMatchFormat? =null
    var cl : DebORLastMatchFormat? = null
}
