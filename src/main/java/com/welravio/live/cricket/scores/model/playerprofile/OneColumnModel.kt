/*
 * Holds a single nullable string, col1, which starts as null.
 */
package com.welravio.live.cricket.scores.model.playerprofile

class OneColumnModel {
    var col1 :String? = null
}
