/*
 * Builds one row of a booking schedule list. Each row holds a column of labelled info rows, a
 * details block whose reserve button and seat picker depend on the schedule's numeric booking
 * state, and a favorites toggle, with a separator view above each part. A caller invokes the
 * holder with a Schedule, the separator layout params and a BookingActions. invoke fills
 * rootBinding.llData with info rows and builds the details binding detached from any parent, then
 * hands it to finishDetails, which attaches it and appends the favorites row. Every click listener
 * created here forwards to that same BookingActions, passing the schedule and, for several of
 * them, the adapter position. This class only ever adds views to llData, so each call appends a
 * complete new set of rows.
 */
package app.booking

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.proyecto.maisqueauga.R
import com.zalnerix.common.component.GridViewDynamic
import com.zalnerix.common.entities.api.booking.BookingInfoItem
import com.zalnerix.common.entities.api.booking.BookingInfoType
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.api.booking.maps.BookingPlaceMap
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.koin.androidx.compose.get
import app.booking.actions.BookingActions
import app.booking.databinding.ItemBookingDetailButtonBinding
import app.booking.databinding.ItemBookingDetailFavoritesBinding
import app.booking.databinding.ItemScheduleBinding
import app.booking.map.PlaceMapSelector
import app.common.databinding.ItemBookingInfoBinding
import app.details.DetailsClickListener
import app.interactions.ScheduleActionListener
import app.interactions.ScheduleButtonListener
import app.logging.recordException
import app.reservations.map.PlaceMapContent
import app.reserve.ReservationClickListener
import app.theme.ThemeColors

/**
 * Wraps the row binding and keeps the inflater used for every child view. It also keeps the
 * schedule's date string, which the streaming notice parses with the yyyy-MM-dd pattern, and the
 * two colors given to enabled buttons, to the details binding and to every PlacesAdapter.
 */
class ScheduleViewHolder(
    val inflater: LayoutInflater,
    val date: String,
    val rootBinding: ItemScheduleBinding,
    val backgroundColor: Int,
    val textColor: Int
) : RecyclerView.ViewHolder(rootBinding.root) {

    // Place map drawn with the colors of the injected theme
    @Composable
    fun PlaceMap(
        placeMap: BookingPlaceMap,
        isReadOnly: Boolean,
        themeColors: ThemeColors = get(),
        onPlaceClick: (Int) -> Unit
    ) {
        // Only the selectable map in state 1 passes isReadOnly false with a real click handler.
        // Every other state that shows a map passes true with a no-op lambda.
        PlaceMapSelector(
            primaryColor = themeColors.primaryColor(),
            secondaryColor = themeColors.secondaryColor(),
            onPlaceClick = onPlaceClick,
            isReadOnly = isReadOnly,
            placeMap = placeMap
        )
    }

    /**
     * Binds one schedule by appending views in a fixed order. The info rows come first, then
     * finishDetails adds the details block and the favorites row. The result in llData is staff,
     * place, duration, level, credits, details, favorites, each with a separator above it.
     */
    operator fun invoke(
        schedule: Schedule, params: LinearLayout.LayoutParams, actions: BookingActions
    ){
       // For streaming classes the online label replaces the room name, even when the schedule
       // also carries a room.
       val infoRoom = BookingInfoItem(
            if (schedule.bookingInfo.isStreaming)
                itemView.context.getString(R.string.txt_streaming_online)
            else
                schedule.room.room,
            BookingInfoType.BOOKING_INFO_PLACE
        )

        // The duration is printed as the raw number followed by "min", so 45 becomes "45min", with
        // no localization.
        val infoDuration = BookingInfoItem(
            "${schedule.duration}min",
            BookingInfoType.BOOKING_INFO_DURATION
        )

        // A null difficulty still produces a level row below, only with an empty value. So the
        // place, duration and level rows are always present.
        val levelName = schedule.scaleDifficulty?.name
        val infoLevel =
            if (levelName != null) {
                BookingInfoItem(levelName, BookingInfoType.BOOKING_INFO_LEVEL)
            } else {
                BookingInfoItem("", BookingInfoType.BOOKING_INFO_LEVEL)
            }

        // The list is made mutable because the credits row and the staff row are added
        // conditionally after it is built.
        val listInfo = listOf(infoRoom, infoDuration, infoLevel).toMutableList()
        // The credits row appears only for paid classes with a positive amount. A paid class with
        // 0 credits shows no credits row.
        if (schedule.bookingInfo.isPayment && schedule.bookingInfo.amountCredits > 0) {
            listInfo.add(
                BookingInfoItem(
                    itemView.context.getString(
                        R.string.txt_num_credits,
                        schedule.bookingInfo.amountCredits.toString()
                    ), BookingInfoType.BOOKING_INFO_PREMIUM
                )
            )
        }
        // Each missing name part becomes an empty string. A staff with only a first name gives
        // that name plus a trailing space, and no staff at all gives a single space.
        val staffName = String.format(
            "%s %s",
            schedule.staff?.name ?: "",
            schedule.staff?.lastName ?: ""
        )
        // Trimming turns the single-space case into an empty string, so the staff row is added
        // only when some name part has text. Inserting at index 0 places it above the place row.
        if (staffName.trim().length > 0) {
            listInfo.add(
                0, BookingInfoItem(
                    staffName,
                    BookingInfoType.BOOKING_INFO_TECHNICAL
                )
            )
        }
        for (info in listInfo) {
            // The separator is inflated without a parent and takes the caller's params. Every info
            // row, the first included, gets a separator above it.
            rootBinding.llData.addView(inflater.inflate(R.layout.item_separator, null, false), params)
            // Each info row is inflated on its own and filled with the type's label, icon and the
            // item's text before it is added to llData.
            val itemArt = ItemBookingInfoBinding.inflate(inflater)
            info?.let {
                itemArt.tvInfo.text = itemArt.root.context.getString(info.type.resourceString)
                itemArt.tvData.text = info.info
                itemArt.ivInfo.setImageResource(info.type.resourceImage)
            }
            rootBinding.llData.addView(itemArt.root)
        }

        // The details binding is inflated detached and configured completely before finishDetails
        // attaches its root. Until then none of the settings below are on screen.
        val bindingDetails = ItemBookingDetailButtonBinding.inflate(inflater, null, false)
        bindingDetails.colorBackground = backgroundColor
        bindingDetails.colorTextButton = textColor

        // isNullOrEmpty treats both null and "" as having no description. The same test in
        // finishDetails decides whether the details block is attached at all.
        val isCommentVisible = schedule.activity.description.isNullOrEmpty().not()
        bindingDetails.viewCommentBlockBooking.apply {
            if (isCommentVisible) {
                // The comment block reuses BookingButtonListener with 0. State 16 uses the same
                // listener class with 1 for its main button.
                setOnClickListener(BookingButtonListener(actions, schedule, 0))
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        if (schedule.bookingState != 0) {
            bindingDetails.buttonReservation.visibility = View.VISIBLE
            // The position is read once at bind time and captured by every listener built in this
            // block that takes it. A click therefore reports the position the row had when bound,
            // whereas the favorite listeners read layoutPosition at click time.
            val pos = layoutPosition
            // Each listed state sets the button's text, tint, enabled flag and listener, and
            // decides whether seats are shown. A state not listed, such as 9 or 10, leaves the
            // button visible with only what its layout defines and no listener set here.
            when (schedule.bookingState) {
                1 -> {
                    // Without numbered seats, reserving takes a single button press. With numbered
                    // seats, the user first picks a seat from the grid or the map.
                    if (!schedule.bookingInfo.isNumberedSeat) {
                        bindingDetails.viewReservablePlaces.visibility = View.GONE
                        bindingDetails.buttonReservation.apply {
                            text = schedule.bookingStateText
                            backgroundTintList = ColorStateList.valueOf(backgroundColor)
                            setTextColor(ColorStateList.valueOf(textColor))
                            // A non-reservable class gets a disabled button that is then hidden,
                            // so no reserve action is reachable in this case.
                            isEnabled = schedule.bookingInfo.isReservable
                            if (!schedule.bookingInfo.isReservable) {
                                visibility = View.GONE
                            }
                            // The reserve click sends the captured position together with 1 to
                            // ReservationClickListener.
                            setOnClickListener(
                                ReservationClickListener(
                                    pos,
                                    1,
                                    actions,
                                    schedule
                                )
                            )
                        }
                    } else {
                        // Seat data arrives either as a places list for the grid, tried first, or
                        // as a place map, used only when there is no list. If both are null, no
                        // seat widget is built, but the button below still switches to the select
                        // text and is disabled.
                        if (schedule.places != null) {
                            // The grid's column count comes from seatByRow, and
                            // configureGridColumns also sets the grid width from it.
                            configureGridColumns(
                                bindingDetails.gridReservablePlaces,
                                schedule.bookingInfo.seatByRow
                            )
                            bindingDetails.gridReservablePlaces.apply {
                                adapter = schedule.places?.let {
                                    // The true flag and the PlaceSelectedListener give a
                                    // selectable adapter. The listener holds the reserve button,
                                    // this holder, the actions and the captured position.
                                    PlacesAdapter(
                                        it,
                                        PlaceSelectedListener(
                                            bindingDetails.buttonReservation,
                                            schedule,
                                            this@ScheduleViewHolder,
                                            actions,
                                            pos
                                        ),
                                        true,
                                        backgroundColor,
                                        textColor
                                    )
                                }
                            }
                        } else if (schedule.bookingPlaceMap != null) {
                            // In map mode both grid containers are hidden. placeMapContainer shows
                            // an empty-mode PlaceMapContent, and the selectable map goes into
                            // placeMapContainerReservable.
                            bindingDetails.gridPlacesContainer.visibility = View.GONE
                            bindingDetails.gridReservablePlacesAux.visibility = View.GONE
                            bindingDetails.placeMapContainer.removeAllViews()
                            bindingDetails.placeMapContainer.apply {
                                setContent {
                                    PlaceMapContent(isInblurMode = false, isInEmptyMode = true)
                                }
                                visibility = View.VISIBLE
                            }
                            bindingDetails.placeMapContainerReservable.removeAllViews()
                            bindingDetails.placeMapContainerReservable.visibility = View.VISIBLE
                            // PlaceMapSelectionListener serves as the (Int) -> Unit click handler
                            // and receives the reserve button, the schedule, the actions and the
                            // captured position.
                            schedule.bookingPlaceMap?.let { placeMap ->
                                bindingDetails.placeMapContainerReservable.setContent {
                                    PlaceMap(
                                        placeMap = placeMap,
                                        isReadOnly = false,
                                        onPlaceClick = PlaceMapSelectionListener(
                                            bindingDetails.buttonReservation,
                                            schedule,
                                            actions,
                                            pos
                                        )
                                    )
                                }
                            }
                        }

                        // This runs for the grid and the map alike. The button starts disabled
                        // with the select-place text, and the seat listeners above are given the
                        // button so that a selection can act on it.
                        bindingDetails.buttonReservation.apply {
                            text = context.getString(R.string.txt_btn_select_reserve_place)
                            isEnabled = false
                        }

                        // A non-reservable class still has its seat widgets built, but the seat
                        // area and the button are both hidden afterwards.
                        if (!schedule.bookingInfo.isReservable) {
                            bindingDetails.viewReservablePlaces.visibility = View.GONE
                            bindingDetails.buttonReservation.visibility = View.GONE
                        }
                    }
                }

                // States 2 and 7 show a disabled button with the server's text. Seats are shown
                // read-only only for numbered-seat classes.
                2, 7 -> {
                    bindingDetails.buttonReservation.text = schedule.bookingStateText
                    bindingDetails.buttonReservation.isEnabled = false
                    if (schedule.bookingInfo.isNumberedSeat) {
                        // This branch tries the map before the grid, the reverse of state 1 and of
                        // states 3, 6, 14, 15 and 16, which try the places list first.
                        if (schedule.bookingPlaceMap != null) {
                            bindingDetails.gridPlacesContainer.visibility = View.GONE
                            bindingDetails.gridReservablePlacesAux.visibility = View.GONE
                            bindingDetails.placeMapContainer.removeAllViews()
                            bindingDetails.placeMapContainer.visibility = View.GONE
                            bindingDetails.placeMapContainerReservable.removeAllViews()
                            bindingDetails.placeMapContainerReservable.apply {
                                visibility = View.VISIBLE
                                schedule.bookingPlaceMap?.let { placeMap ->
                                    setContent {
                                        PlaceMap(placeMap = placeMap, isReadOnly = true, onPlaceClick = {})
                                    }
                                }
                            }
                        } else {
                            configureGridColumns(
                                bindingDetails.gridReservablePlaces,
                                schedule.bookingInfo.seatByRow
                            )
                            // With no places list the adapter becomes null. The grid stays
                            // configured but empty, and the seat area is not hidden in this state.
                            bindingDetails.gridReservablePlaces.adapter =
                                schedule.places?.let {
                                    PlacesAdapter(
                                        it,
                                        backgroundColor,
                                        textColor
                                    )
                                }
                        }
                    } else {
                        bindingDetails.viewReservablePlaces.visibility = View.GONE
                    }
                }

                // State 3 shows places read-only and tints the button with the cancel color. The
                // button stays clickable through CancelBookingClickListener, and its text color is not
                // set here.
                3 -> {
                    // The list is read into a local so the null check smart-casts it, and
                    // PlacesAdapter receives a non-null list.
                    val places = schedule.places
                    // null when neither the places grid nor the place map could be shown
                    val placesShown = if (places != null) {
                        configureGridColumns(
                            bindingDetails.gridReservablePlaces,
                            schedule.bookingInfo.seatByRow
                        )
                        // Unlike state 1, this adapter gets no selection listener, and the grid
                        // itself is disabled on the next line.
                        bindingDetails.gridReservablePlaces.adapter =
                            PlacesAdapter(
                                places,
                                backgroundColor,
                                textColor
                            )
                        bindingDetails.gridReservablePlaces.isEnabled = false
                        // Unit marks that the grid was shown. The map branch yields the result of
                        // its ?.let, which is non-null because the map was just checked.
                        Unit
                    } else if (schedule.bookingPlaceMap != null) {
                        bindingDetails.gridPlacesContainer.visibility = View.GONE
                        bindingDetails.gridReservablePlacesAux.visibility = View.GONE
                        bindingDetails.placeMapContainer.removeAllViews()
                        bindingDetails.placeMapContainer.visibility = View.GONE
                        bindingDetails.placeMapContainerReservable.removeAllViews()
                        bindingDetails.placeMapContainerReservable.visibility = View.VISIBLE
                        schedule.bookingPlaceMap?.let { placeMap ->
                            bindingDetails.placeMapContainerReservable.setContent {
                                PlaceMap(placeMap = placeMap, isReadOnly = true, onPlaceClick = {})
                            }
                        }
                    } else {
                        null
                    }
                    // The seat area is hidden only when neither the grid nor the map was set up.
                    if (placesShown == null) {
                        bindingDetails.viewReservablePlaces.visibility = View.GONE
                    }
                    bindingDetails.buttonReservation.apply {
                        text = schedule.bookingStateText
                        backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                R.color.background_booking_button_cancel
                            )
                        )
                        // For streaming bookings, a notice with the broadcast start time appears
                        // only when the class date is today.
                        if (schedule.bookingInfo.isStreaming) {
                            // Both sides pass through the same yyyy-MM-dd formatter, so the time
                            // of day drops out and the comparison is by calendar day in the
                            // default zone. Today's text parses to the same midnight as today; any
                            // other day gives a different one. A date that does not start with
                            // that pattern makes parse throw, ending the bind.
                            val times =
                                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            if (times.parse(date).time == times.parse(times.format(
                                    Calendar.getInstance().time
                                )).time
                            ) {
                                bindingDetails.tvAccessStreaming.text = bindingDetails.root.context.getString(
                                        R.string.txt_hour_broadcast,
                                        schedule.timeStart
                                    )
                                bindingDetails.tvAccessStreaming.visibility = View.VISIBLE
                            }
                        }

                        // Unlike the other states, cancelling receives the captured position along
                        // with the schedule.
                        setOnClickListener(CancelBookingClickListener(actions, schedule, pos))
                    }
                }

                // These states show a final, disabled gray button with the server's text and no
                // seat area.
                4, 5, 8, 11 -> {
                    bindingDetails.buttonReservation.text = schedule.bookingStateText
                    bindingDetails.buttonReservation.isEnabled = false
                    bindingDetails.buttonReservation.backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                bindingDetails.buttonReservation.context,
                                R.color.lightGrayButton
                            )
                        )
                    bindingDetails.viewReservablePlaces.visibility = View.GONE
                }

                // State 6 shows seats read-only as in state 3, but its button is gray and disabled
                // with no listener.
                6 -> {
                    val places = schedule.places
                    // null when neither the places grid nor the place map could be shown
                    val placesShown = if (places != null) {
                        configureGridColumns(
                            bindingDetails.gridReservablePlaces,
                            schedule.bookingInfo.seatByRow
                        )
                        bindingDetails.gridReservablePlaces.adapter = PlacesAdapter(
                            places, backgroundColor, textColor
                        )
                        bindingDetails.gridReservablePlaces.isEnabled = false
                        Unit
                    } else if (schedule.bookingPlaceMap != null) {
                        bindingDetails.gridPlacesContainer.visibility = View.GONE
                        bindingDetails.gridReservablePlacesAux.visibility = View.GONE
                        bindingDetails.placeMapContainer.removeAllViews()
                        bindingDetails.placeMapContainer.visibility = View.GONE
                        bindingDetails.placeMapContainerReservable.removeAllViews()
                        bindingDetails.placeMapContainerReservable.visibility = View.VISIBLE
                        schedule.bookingPlaceMap?.let { placeMap ->
                            bindingDetails.placeMapContainerReservable.setContent {
                                PlaceMap(placeMap = placeMap, isReadOnly = true, onPlaceClick = {})
                            }
                        }
                    } else {
                        null
                    }
                    if (placesShown == null) {
                        bindingDetails.viewReservablePlaces.visibility = View.GONE
                    }
                    bindingDetails.buttonReservation.apply {
                        text = schedule.bookingStateText
                        backgroundTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    bindingDetails.buttonReservation.context,
                                    R.color.lightGrayButton
                                )
                            )
                        isEnabled = false
                    }
                }

                // State 12 shows no seats but keeps an active button in the holder colors that
                // opens details through DetailsClickListener with 9. No position is passed.
                12 -> {
                    bindingDetails.viewReservablePlaces.visibility = View.GONE
                    bindingDetails.buttonReservation.apply {
                        text = schedule.bookingStateText
                        backgroundTintList =
                            ColorStateList.valueOf(backgroundColor)
                        setTextColor(ColorStateList.valueOf(textColor))
                        setOnClickListener(
                            DetailsClickListener(
                                9,
                                actions,
                                schedule
                            )
                        )
                    }
                }

                // State 13 shows no seats, shows the same-day streaming notice as state 3, and
                // sets a gray disabled button.
                13 -> {
                    bindingDetails.viewReservablePlaces.visibility = View.GONE
                    if (schedule.bookingInfo.isStreaming) {
                        val times =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        // The day check is the same as in state 3, with the same requirement that
                        // date begins in yyyy-MM-dd form.
                        if (times.parse(date).time == times.parse(times.format(
                                Calendar.getInstance().time
                            )).time
                        ) {
                            bindingDetails.tvAccessStreaming.text = bindingDetails.root.context.getString(
                                    R.string.txt_hour_broadcast,
                                    schedule.timeStart
                                )
                            bindingDetails.tvAccessStreaming.visibility = View.VISIBLE
                        }
                    }
                    bindingDetails.buttonReservation.text = schedule.bookingStateText
                    bindingDetails.buttonReservation.backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                bindingDetails.buttonReservation.context,
                                R.color.lightGrayButton
                            )
                        )
                    bindingDetails.buttonReservation.isEnabled = false
                }

                // State 14 shows read-only seats plus an active holder-colored button. The
                // button's clicks go to ScheduleActionListener with 10, without a position.
                14 -> {
                    val places = schedule.places
                    // null when neither the places grid nor the place map could be shown
                    val placesShown = if (places != null) {
                        configureGridColumns(
                            bindingDetails.gridReservablePlaces,
                            schedule.bookingInfo.seatByRow
                        )
                        bindingDetails.gridReservablePlaces.adapter = PlacesAdapter(
                            places, backgroundColor, textColor
                        )
                        bindingDetails.gridReservablePlaces.isEnabled = false
                        Unit
                    } else if (schedule.bookingPlaceMap != null) {
                        bindingDetails.gridPlacesContainer.visibility = View.GONE
                        bindingDetails.gridReservablePlacesAux.visibility = View.GONE
                        bindingDetails.placeMapContainer.removeAllViews()
                        bindingDetails.placeMapContainer.visibility = View.GONE
                        bindingDetails.placeMapContainerReservable.removeAllViews()
                        bindingDetails.placeMapContainerReservable.visibility = View.VISIBLE
                        schedule.bookingPlaceMap?.let { placeMap ->
                            bindingDetails.placeMapContainerReservable.setContent {
                                PlaceMap(placeMap = placeMap, isReadOnly = true, onPlaceClick = {})
                            }
                        }
                    } else {
                        null
                    }
                    if (placesShown == null) {
                        bindingDetails.viewReservablePlaces.visibility = View.GONE
                    }
                    bindingDetails.buttonReservation.apply {
                        text = schedule.bookingStateText
                        backgroundTintList =
                            ColorStateList.valueOf(backgroundColor)
                        setTextColor(ColorStateList.valueOf(textColor))
                        setOnClickListener(
                            ScheduleActionListener(
                                10,
                                actions,
                                schedule
                            )
                        )
                    }
                }

                // State 15 shows read-only seats with a cancel-colored button that calls
                // ScheduleButtonListener with 11. Unlike state 3, it sets no text color, shows no
                // streaming notice and passes no position.
                15 -> {
                    val places = schedule.places
                    // null when neither the places grid nor the place map could be shown
                    val placesShown = if (places != null) {
                        configureGridColumns(
                            bindingDetails.gridReservablePlaces,
                            schedule.bookingInfo.seatByRow
                        )
                        bindingDetails.gridReservablePlaces.adapter = PlacesAdapter(
                            places, backgroundColor, textColor
                        )
                        bindingDetails.gridReservablePlaces.isEnabled = false
                        Unit
                    } else if (schedule.bookingPlaceMap != null) {
                        bindingDetails.gridPlacesContainer.visibility = View.GONE
                        bindingDetails.gridReservablePlacesAux.visibility = View.GONE
                        bindingDetails.placeMapContainer.removeAllViews()
                        bindingDetails.placeMapContainer.visibility = View.GONE
                        bindingDetails.placeMapContainerReservable.removeAllViews()
                        bindingDetails.placeMapContainerReservable.visibility = View.VISIBLE
                        schedule.bookingPlaceMap?.let { placeMap ->
                            bindingDetails.placeMapContainerReservable.setContent {
                                PlaceMap(placeMap = placeMap, isReadOnly = true, onPlaceClick = {})
                            }
                        }
                    } else {
                        null
                    }
                    if (placesShown == null) {
                        bindingDetails.viewReservablePlaces.visibility = View.GONE
                    }
                    bindingDetails.buttonReservation.apply {
                        text = schedule.bookingStateText
                        backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                R.color.background_booking_button_cancel
                            )
                        )
                        setOnClickListener(
                            ScheduleButtonListener(
                                11,
                                actions,
                                schedule
                            )
                        )
                    }
                }

                // State 16 shows places read-only with a holder-colored button; clicks go to
                // BookingButtonListener with 1.
                16 -> {
                    val places = schedule.places
                    // null when neither the places grid nor the place map could be shown
                    val placesShown = if (places != null) {
                        configureGridColumns(
                            bindingDetails.gridReservablePlaces,
                            schedule.bookingInfo.seatByRow
                        )
                        bindingDetails.gridReservablePlaces.adapter = PlacesAdapter(
                            places, backgroundColor, textColor
                        )
                        bindingDetails.gridReservablePlaces.isEnabled = false
                        Unit
                    } else if (schedule.bookingPlaceMap != null) {
                        bindingDetails.gridPlacesContainer.visibility = View.GONE
                        bindingDetails.gridReservablePlacesAux.visibility = View.GONE
                        bindingDetails.placeMapContainer.removeAllViews()
                        bindingDetails.placeMapContainer.visibility = View.GONE
                        bindingDetails.placeMapContainerReservable.removeAllViews()
                        bindingDetails.placeMapContainerReservable.visibility = View.VISIBLE
                        schedule.bookingPlaceMap?.let { placeMap ->
                            bindingDetails.placeMapContainerReservable.setContent {
                                PlaceMap(placeMap = placeMap, isReadOnly = true, onPlaceClick = {})
                            }
                        }
                    } else {
                        null
                    }
                    if (placesShown == null) {
                        bindingDetails.viewReservablePlaces.visibility = View.GONE
                    }
                    bindingDetails.buttonReservation.apply {
                        text = schedule.bookingStateText
                        backgroundTintList =
                            ColorStateList.valueOf(backgroundColor)
                        setTextColor(ColorStateList.valueOf(textColor))
                        setOnClickListener(BookingButtonListener(actions, schedule, 1))
                    }
                }
                else -> {}
            }
        } else {
            // State 0 has no booking action. The seat area and the button are hidden, and
            // finishDetails attaches the block only if a description exists.
            bindingDetails.viewReservablePlaces.visibility = View.GONE
            bindingDetails.buttonReservation.visibility = View.GONE
        }

        // This call must come last because finishDetails attaches bindingDetails.root, which is
        // configured above.
        finishDetails(schedule, bindingDetails.root, params, actions)
    }

    /**
     * Attaches the details block only when there is a description or a non-zero state, then always
     * appends the favorites row. For example, state 0 with an empty description adds just a
     * separator and the favorites toggle.
     */
    private fun finishDetails(
        schedule: Schedule, rootView: View, params: LinearLayout.LayoutParams, actions: BookingActions
    ) {
        if (!schedule.activity.description.isNullOrEmpty() || schedule.bookingState != 0) {
            rootBinding.llData.addView(
                inflater.inflate(R.layout.item_separator, null, false),
                params
            )
            // addView throws IllegalStateException if the view already has a parent. The exception
            // is recorded and binding goes on to the favorites row, leaving the separator added
            // just above in place.
            try {
                rootBinding.llData.addView(rootView)
            } catch (e: Exception) {
                val type = "DETAILS"
                // Gson serializes the whole schedule by reflection, and the JSON string is sent as
                // the value under the "DETAILS" key.
                val valueObject = Gson().toJson(schedule)
                recordException(e, mapOf(type to valueObject))
            }
        }

        // The favorites row is inflated detached and takes the holder's background color through
        // its binding variable.
        val bindingFav = ItemBookingDetailFavoritesBinding.inflate(inflater, null, false)
        bindingFav.colorBackground = backgroundColor
        // The two branches differ only in the initial checked state and the listener class, and
        // both append a separator and the row. The listener is assigned after setChecked, so the
        // initial state is set before any listener is attached.
        if (schedule.favorite) {
            bindingFav.ccsFav.setChecked(true)
            bindingFav.ccsFav.onCheckedChangeListener = (
                FavoriteOnListener(
                    actions,
                    schedule,
                    bindingFav,
                    this
                )
            )
            rootBinding.llData.addView(inflater.inflate(
                    R.layout.item_separator,
                    null,
                    false
                ), params)
            rootBinding.llData.addView(bindingFav.root)
        } else {
            bindingFav.ccsFav.setChecked(false)
            bindingFav.ccsFav.onCheckedChangeListener = (
                FavoriteOffListener(
                    actions,
                    schedule,
                    bindingFav,
                    this
                )
            )
            rootBinding.llData.addView(inflater.inflate(
                    R.layout.item_separator,
                    null,
                    false
                ), params)
            rootBinding.llData.addView(bindingFav.root)
        }
    }

    /**
     * Reports a toggle to actions.favorite with the activity id, the holder's position at click
     * time, and the switch state read back from the binding instead of the checked argument.
     */
    class FavoriteOnListener(
        val actions: BookingActions,
        val schedule: Schedule,
        val binding: ItemBookingDetailFavoritesBinding,
        val holder: ScheduleViewHolder
    ) : (Boolean) -> Unit {
        override fun invoke(checked: Boolean) {
            actions.favorite(
                schedule.activity.id, holder.layoutPosition, binding.ccsFav.isChecked()
            )
        }
    }

    /**
     * Its body matches FavoriteOnListener. Which of the two is attached depends only on
     * schedule.favorite at bind time.
     */
    class FavoriteOffListener(
        val actions: BookingActions,
        val schedule: Schedule,
        val binding: ItemBookingDetailFavoritesBinding,
        val holder: ScheduleViewHolder
    ) : (Boolean) -> Unit {
        override fun invoke(checked: Boolean) {
            actions.favorite(
                schedule.activity.id, holder.layoutPosition, binding.ccsFav.isChecked()
            )
        }
    }


    /**
     * Sets the column count and sizes the grid from one place dimension. The layoutParams object
     * already on the view is changed in place.
     */
    fun configureGridColumns(gridView: GridViewDynamic, numColumns: Int) {
        gridView.apply {
            this.numColumns = numColumns
            layoutParams.apply {
                // Narrow grids get wider spacing per column. With a 40 px dimension, 2 columns
                // give 40 × 2.0 × 2 = 160 px and 4 columns give 40 × 1.75 × 4 = 280 px. 0 columns
                // give a width of 0.
                width =
                    (gridView.context.resources.getDimension(R.dimen.size_place_selector) * (if (numColumns < 3) 2.0f else 1.75f) * numColumns).toInt()
            }
            // Each column is exactly one place dimension wide, truncated to whole pixels, so the
            // extra width computed above is left as spacing.
            columnWidth = gridView.context.resources.getDimension(R.dimen.size_place_selector).toInt()
        }
    }
}
