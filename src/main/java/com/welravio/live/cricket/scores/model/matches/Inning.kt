package com.welravio.live.cricket.scores.model.matches

class Inning {
   var id: String? = null
   var score: String? = null
   var wkts: String? = null
   var overs: String? = null

   // Two innings are equal when the other's id is set and matches this id
   override fun equals(other: Any?): Boolean {
      val inning = other as? Inning
      if (inning != null) {
         val id = inning.id
         if (id != null) {
            return id == this.id
         }
      }

      // Without a usable id on other, equality falls back to reference identity.
      return super.equals(other)
   }

   override fun hashCode(): Int = id?.hashCode() ?: super.hashCode()

}
