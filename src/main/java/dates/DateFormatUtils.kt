package dates

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.Date
import java.util.TimeZone

/** Dates of the members API written for the member. */
object DateFormatUtils {
    /** A UTC "yyyy-MM-ddTHH:mm:ss" [date] in the zone [zoneIana], written with [pattern] in the names of [symbols]. */
    @JvmStatic
    fun formatDate(date: String, pattern: String, zoneIana: String, symbols: DateFormatSymbols): String =
        SimpleDateFormat(pattern, symbols).apply { timeZone = TimeZone.getTimeZone(zoneIana) }
            .format(Date.from(LocalDateTime.parse(date.take(19)).toInstant(ZoneOffset.UTC)))
}
