/*
 * Holds one batsman's figures as nullable strings that Gson fills, with equality and hashing keyed
 * on id.
 */
package com.welravio.live.cricket.scores.model.matches

import com.google.gson.annotations.SerializedName

class Batsman {
    var id: String? = null
    var f_name: String? = null
    var name: String? = null
    var strike: String? = null
    var r: String? = null
    var b: String? = null
    /**
     * Gson binds the JSON key "4s" here, because a Kotlin property name cannot start with a digit.
     */
    @SerializedName("4s")
    var fours: String? = null
    @SerializedName("6s")
    var sixes: String? = null

    // Two batsmen are equal when the other's id is set and matches this id
    override fun equals(other: Any?): Boolean {
        val batsman = other as? Batsman
        if (batsman != null) {
            val id = batsman.id
            if (id != null) {
                return id == this.id
            }
        }

        return super.equals(other)
    }

    /**
     * Hashes id when it is set, so batsmen with equal ids hash alike; with no id it falls back to
     * identity hashing.
     */
    override fun hashCode(): Int = id?.hashCode() ?: super.hashCode()

}
