package dates

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * The hour and minute of a UTC "yyyy-MM-ddTHH:mm:ss" value in the zone [zoneIana] (the device's
 * when null), put into [format] ("%s:%s" gives "09:30"); empty when the value is no date-time.
 */
fun formatZonedTime(dateTime: String, format: String, zoneIana: String?): String = try {
    val zoned = LocalDateTime.parse(dateTime.take(19)).atOffset(ZoneOffset.UTC)
        .atZoneSameInstant(zoneIana?.let { ZoneId.of(it) } ?: ZoneId.systemDefault())
    String.format(format, "%02d".format(zoned.hour), "%02d".format(zoned.minute))
} catch (e: java.time.format.DateTimeParseException) {
    ""
}
