package com.welravio.live.cricket.scores.model.matches

class Bowler {
    var id: String? = null
    var f_name: String? = null
    var name: String? = null
    var w: String? = null
    var strike: String? = null
    var r: String? = null
    var o: String? = null
    var m: String? = null

    // Two bowlers are equal when the other's id is set and matches this id
    override fun equals(other: Any?): Boolean {
        val bowler = other as? Bowler
        if (bowler != null) {
            val id = bowler.id
            if (id != null) {
                // A null own id never matches a set one.
                return id == this.id
            }
        }

        // Any other type, or a Bowler with a null id, equals only this same instance.
        return super.equals(other)
    }

    override fun hashCode(): Int = id?.hashCode() ?: super.hashCode()


}
