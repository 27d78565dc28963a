/*
 * A series tab's id, title and url; tabs compare by id when the other tab has one, and by identity
 * otherwise.
 */
package com.welravio.live.cricket.scores.model.series

class Tab {
    var id: String? = null
    var title: String? = null
    var url: String? = null

    // Two tabs are equal when the other's id is set and matches this id
    override fun equals(other: Any?): Boolean {
        val tab = other as? Tab
        if (tab?.id != null) {
            return tab.id == this.id
        }
        return super.equals(other)
    }
}
