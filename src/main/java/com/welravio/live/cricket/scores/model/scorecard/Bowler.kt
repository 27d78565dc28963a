/*
 * Holds one bowler's scorecard row as nullable strings, with equality and hashing keyed on id.
 */
package com.welravio.live.cricket.scores.model.scorecard

class Bowler {

    var col1: String? = null
    var col2: String? = null
    var col3: String? = null
    var col4: String? = null
    var col5: String? = null
    var col6: String? = null


    var er: String? = null
    var id: String? = null
    var instanceOf: String? = null
    var m: String? = null
    var name: String? = null
    var n: String? = null
    var o: String? = null
    var r: String? = null
    var wd: String? = null
    var w: String? = null

    override fun equals(other: Any?): Boolean {
        return if (other is Bowler) {
            // If other.id is null, only the same instance is equal. Otherwise ids compare by
            // value, so two Bowlers with id "7" are equal whatever their other fields.
            other.id?.equals(this.id) ?: super.equals(other)
        } else super.equals(other)
    }

    override fun hashCode(): Int = id?.hashCode() ?: super.hashCode()
}
