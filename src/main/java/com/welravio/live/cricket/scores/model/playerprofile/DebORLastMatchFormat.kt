/*
 * Mutable holder of four nullable strings (date, at, against and match_id), each null until set.
 */
package com.welravio.live.cricket.scores.model.playerprofile

class DebORLastMatchFormat {
    /*format : test,odi,t20..*/
    var date :String? =null
    var at :String? =null
    var against :String? =null
    var match_id :String? =null
}
