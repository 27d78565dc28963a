/*
 * Holds a title and a description, both starting as empty strings rather than null.
 */
package com.welravio.live.cricket.scores.model

class Info {
    var title: String = ""
    var description: String = ""
}
