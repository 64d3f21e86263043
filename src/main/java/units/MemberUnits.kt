package units

import health.HealthRepository

/** The member's units, date pattern, time zone and height, from the loaded health profile. */
class MemberUnits(private val repository: HealthRepository) {
    val profile get() = repository.profile!!

    fun formatter() = UnitsFormatter(
        centimetersText = if (profile.isImperial) "ft" else "cm",
        kilogramsText = if (profile.isImperial) "lb" else "kg",
        date = profile.dateFormat
    )

    fun timeZones() = profile.timeZone

    fun currentUser() = profile

    fun getRegionalSettings() = formatter()
}

/** The unit labels and the date pattern the member reads. */
data class UnitsFormatter(val centimetersText: String, val kilogramsText: String, val date: String)
