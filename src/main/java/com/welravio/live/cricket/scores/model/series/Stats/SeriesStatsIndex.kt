/*
 * Wraps the series statistics object.
 */
package com.welravio.live.cricket.scores.model.series.Stats

import com.google.gson.annotations.SerializedName

class SeriesStatsIndex {
    /**
     * Gson reads and writes this property under the key series-stats instead of its own name.
     */
    @SerializedName("series-stats")
    var seriesStat: SeriesStat? = null
}
