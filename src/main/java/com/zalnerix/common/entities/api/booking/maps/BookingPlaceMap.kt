package com.zalnerix.common.entities.api.booking.maps

import com.zalnerix.common.entities.api.booking.PlaceReservationState

/** The room of a class as a map: its seats and monitors by row and column. */
class BookingPlaceMap(val places: List<MapPlace>)

/** A seat ([id] is its number) or, with [isMonitor], the trainer's monitor. */
class MapPlace(val id: Int, val row: Int, val column: Int, val label: String?, val state: PlaceReservationState?, val isMonitor: Boolean)
