/*
 * Holds sixteen nullable string settings, one per upper-case key; every field starts as null, so a
 * caller has to treat null as not set rather than as an empty value.
 */
package com.welravio.live.cricket.scores.model

class Advert {
   var LATESTUPDATE: String? = null
   var NEWSINDEX: String? = null
   var NEWSICC: String? = null
   var LIVEMATCHES: String? = null
   var MATCHDETAIL: String? = null
   var SERIESDETAIL: String? = null
   var PLAYERPROFILE: String? = null
   var POPULARPLAYER: String? = null
   var SEARCHPLAYER: String? = null
   var PROMOTIONLIST: String? = null
   var RANKING: String? = null
   var COVERIMAGE: String? = null
   var TEAMIMAGE: String? = null
   var FACEIMAGE: String? = null
   var SERIESSTATS: String? = null
   var USERLOG: String? = null

}
