/*
 * Defines the two navigation routes of the booking cancel flow.
 */
package app.booking.cancel

import navigation.args.NavRoute

object BookingActivityTypes {
    val externalActivity = NavRoute(
        webPath = "ExternalActivity"
    )

    val cancelActivity = NavRoute(
        webPath = "CancelActivity"
    )
}
