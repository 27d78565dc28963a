/*
 * Wraps one nullable list of PlayerRank entries for a single ranking category.
 */
package com.welravio.live.cricket.scores.model.ranking

class Type {

    var playerCurrentRanks: List<PlayerRank>? = null
}
