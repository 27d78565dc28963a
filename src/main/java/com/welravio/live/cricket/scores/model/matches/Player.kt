/*
 * Models a player as mostly nullable string fields, plus three non-null strings that default to
 * empty, with equality based on id when one is present.
 */
package com.welravio.live.cricket.scores.model.matches

import com.google.gson.annotations.SerializedName

class Player {
   var b: String? = null
  var col1: String? = null
  var col2: String? = null
  var col3: String? = null
  var col4: String? = null
  var col5: String? = null
  var col6: String? = null
  var er: String? = null
  var f_name: String? = null
  /**
   * Gson reads the JSON key "4s" into this field, and the key "6s" into sixes below, since neither
   * key is a plain Kotlin name.
   */
  @SerializedName("4s")
  var fours: String? = null
   var id: String? = null
  var instanceOf: String? = null
  var m: String? = null
  var name: String? = null
  var o: String? = null
  var r: String? = null
  @SerializedName("6s")
  var sixes: String? = null
  var speciality: String? = null
  var sr: String? = null

  var strike: String? = null
  var w: String? = null

  var role: String = ""
  var group: String = ""
  var style : String = ""

  /**
   * Inside run, id is the other player's id: when it is set, players with the same id, such as
   * "7", are equal; when it is null, only the same instance is equal.
   */
  override fun equals(other: Any?): Boolean {
    (other as? Player)?.run {
      id?.let {
        return it == this@Player.id
      }
    }
    return super.equals(other)
  }

  /**
   * Matches equals, so players that are equal by id share a hash, and a player without an id falls
   * back to the identity hash.
   */
  override fun hashCode(): Int = id?.hashCode() ?: super.hashCode()
}
