/*
 * Holds the same seven nullable string columns as TeamHeaderTable, each starting as null.
 */
package com.welravio.live.cricket.scores.model.pointtable

class TeamTable {

    var col1: String? = null
    var col2: String? = null
    var col3: String? = null
    var col4: String? = null
    var col5: String? = null
    var col6: String? = null
    var col7: String? = null
}
