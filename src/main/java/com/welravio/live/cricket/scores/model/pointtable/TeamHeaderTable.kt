/*
 * Plain mutable holder of seven nullable string columns, col1 to col7, each starting null.
 */
package com.welravio.live.cricket.scores.model.pointtable

class TeamHeaderTable {
    var col1: String? = null
    var col2: String? = null
    var col3: String? = null
    var col4: String? = null
    var col5: String? = null
    var col6: String? = null
    var col7: String? = null
}
