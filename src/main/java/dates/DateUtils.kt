package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date helpers. */
object DateUtils {
    /** Now, written with the given SimpleDateFormat pattern. */
    fun getCurrentDateFormatted(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())

    /** Whether at least the given number of seconds lie between since and now. */
    fun isTimeElapsed(now: Date, since: Date, seconds: Int): Boolean = now.time - since.time >= seconds * 1000L
}
