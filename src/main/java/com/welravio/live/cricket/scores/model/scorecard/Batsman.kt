/*
 * Holds one batsman's scorecard row as nullable strings. equals and hashCode key on id and fall
 * back to identity when id is null, so hash-based collections treat rows sharing an id as one.
 */
package com.welravio.live.cricket.scores.model.scorecard

import com.google.gson.annotations.SerializedName

class Batsman {
    var b: String? = null
    var col1: String? = null
    var col2: String? = null
    var col3: String? = null
    var col4: String? = null
    var col5: String? = null
    var col6: String? = null

    /**
     * Gson reads the JSON key "4s" into this field, since a Kotlin name can't begin with a digit.
     */
    @SerializedName("4s")
    var fours: String? = null
    var id: String? = null
    var instanceOf: String? = null
    var name: String? = null
    var out_desc: String? = null
    var r: String? = null
    @SerializedName("6s")
    var sixes: String? = null
    var sr: String? = null

    override fun equals(other: Any?): Boolean {
        return if (other is Batsman) {
            other.id?.equals(this.id) ?: super.equals(other)
        } else super.equals(other)
    }

    override fun hashCode(): Int = id?.hashCode() ?: super.hashCode()

}
