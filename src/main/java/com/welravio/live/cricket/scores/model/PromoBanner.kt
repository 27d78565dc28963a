package com.welravio.live.cricket.scores.model

/**
 * Holds one promotional banner entry. Its string fields start as null, while position starts at 0.
 */
class PromoBanner {
   var type: String? = null
   var type_id: String? = null
   var title: String? = null
   var url: String? = null
   var image_url: String? = null
   var bannerUrl: String? = null
   var deep_link: String? = null
   var id: String? = null
   var position: Int = 0
   /**
    * Starts as the string "0", not the number 0.
    */
   var tab: String = "0"
}
