/*
 * Formats epoch milliseconds for display in the device's default locale and time zone.
 */
package app.cricket.live.score.core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** Epoch milliseconds as a local date and time, e.g. "16 Dec 2026, 07:30 AM". */
    fun formatDate(millis: Long): String = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(millis))
}
