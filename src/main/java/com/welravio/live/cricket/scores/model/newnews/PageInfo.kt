/*
 * Holds the paging counters for a news response, each of which stays zero until it is set.
 */
package com.welravio.live.cricket.scores.model.newnews

class PageInfo {
    var numEntries: Int = 0
    var numPages: Int = 0
   var  page:Int = 0
   var pageSize:Int = 0

}
