/*
 * Root ranking model, where Player and Team each lead to a RankFor.
 */
package com.welravio.live.cricket.scores.model.ranking

class RankIndex {

    var Player: RankFor? = null

    var Team: RankFor? = null

}
