/*
 * Plain mutable model whose three string lists start empty rather than null, while group is
 * untyped and may hold any value.
 */
package com.welravio.live.cricket.scores.model.pointtable

class PointTableIndex {
    var consider_group: Boolean = false
    var group: Any? = null
    var header: List<String> = ArrayList()
    var order: List<String> = ArrayList()
    var series_id: String? = null
    var series_name: String? = null
    var title: List<String> = ArrayList()

}
