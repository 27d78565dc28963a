/*
 * Holds one nullable Format for each of ODI, T20 and TEST.
 */
package com.welravio.live.cricket.scores.model.ranking

class RankFor{

    var ODI: Format? = null
    var T20: Format? = null
    var TEST: Format? = null

}
