/*
 * Renders the user's reservations as a RecyclerView list grouped by date: each item is a date
 * string paired with its schedules, and binding fills the row with one inflated detail view per
 * schedule. Each detail view shows the activity name, start time, color bar, streaming and payment
 * icons, an info list, an action button block and a favorites switch. The button, status icon and
 * places display are chosen by the schedule's bookingState. Open schedules are tracked by id in
 * selectedActivityIds, which every bind reads and which is shared with each ScheduleClickListener.
 * User actions reach the BookingListener through direct calls or the listener objects built here.
 */
package app.booking

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.booking.BookingInfoItem
import com.zalnerix.common.entities.api.booking.BookingInfoType
import com.zalnerix.common.entities.api.booking.Schedule
import app.booking.databinding.ItemBookingDetailButtonBinding
import app.booking.databinding.ItemBookingDetailFavoritesBinding
import app.common.databinding.ItemBookingInfoBinding

/**
 * Keeps the caller's list reference, so the caller and this adapter see the same date groups.
 * backgroundColor and textColor theme the date row, the buttons and the place grids.
 */
internal class ReservationsAdapter(
    private val listReservations: ArrayList<Pair<String, ArrayList<Schedule>>>,
    listener: MyReservationsFragment,
    private val backgroundColor: Int,
    private val textColor: Int
) : RecyclerView.Adapter<ReservationHolder>() {

    /**
     * Stored as BookingListener; the fragment passed in must implement it for this assignment to
     * compile, and every callback below goes through this field.
     */
    private val listener: BookingListener = listener
    /**
     * Ids of schedules whose details are open. Bind only reads it, and the same instance is handed
     * to every ScheduleClickListener, so any change made there is seen on the next bind of a row.
     */
    private val selectedActivityIds: ArrayList<Int> = ArrayList()
    /**
     * Chooses between the 800 ms fade-and-rotate and the zero-duration rotation when an open
     * schedule is bound.
     */
    private var animate = false
    private var lastHolder: ReservationHolder? = null

    /**
     * One item per date group, not per schedule: a date with three schedules is still one row.
     */
    override fun getItemCount() = listReservations.size

    /**
     * Funcion para generar una vista por cada item dentro de la lista de datos
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationHolder {
        // The holder keeps this inflater, and the bind step uses holder.inflater to inflate
        // separators, info rows and the button and favorites blocks.
        val inflater = LayoutInflater.from(parent.context)
        // Inflated unattached because RecyclerView attaches item views itself; the date row is
        // tinted with backgroundColor from the start.
        val binding = ItemDateMyReservationBinding.inflate(inflater, parent, false).apply {
            this.placeColor = backgroundColor
        }
        return ReservationHolder(inflater, binding, backgroundColor, textColor)
    }

    /**
     * Rebuilds the row on every bind: it sets the date text, then appends one detail view per
     * schedule to lyBookings, in list order.
     */
    override fun onBindViewHolder(holder: ReservationHolder, position: Int) {
        lastHolder = holder
        val item = listReservations[position]
        val schedules = item.second
        holder.binding.apply {

            // The group's key string is formatted with formatReservationDate using the row's
            // context.
            this.tvDate.text = formatReservationDate(root.context, item.first)
            // A recycled holder still contains the previous group's detail views, and without this
            // clear they would pile up under the new date.
            this.lyBookings.removeAllViews()

            // One LayoutParams object is shared by every separator in this row. It is full width,
            // and its height comes from distance_item_booking_separator truncated to whole pixels,
            // so 8.75 becomes 8.
            val paramsSpace = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, holder.itemView.context.resources.getDimension(R.dimen.distance_item_booking_separator).toInt()
            )

            /**
             * Por cada item de la lista, inflar una nueva vista y a√±adila al contenedor
             */
            for (schedule: Schedule in schedules) {
                val inflater = LayoutInflater.from(this.lyBookings.context)
                // Inflated without attaching so all setup can happen first; the view is added to
                // lyBookings only at the end of the loop body.
                val binderDetail = ItemBookingDetailBinding.inflate(inflater, this.lyBookings, false).apply {
                    holder.binding.placeColor = holder.backgroundColor

                    // INVISIBLE rather than GONE keeps the icon's space in the layout whether it
                    // shows or not; the payment icon below follows the same rule.
                    if (schedule.bookingInfo.isStreaming) {
                        this.ivStreaming.visibility = View.VISIBLE
                    } else {
                        this.ivStreaming.visibility = View.INVISIBLE
                    }

                    if (schedule.bookingInfo.isPayment) {
                        this.ivPayment.visibility = View.VISIBLE
                    } else {
                        this.ivPayment.visibility = View.INVISIBLE
                    }

                    // Open schedules get their detail content shown and the arrow rotated. Closed
                    // ones keep whatever visibility the freshly inflated layout gives them.
                    if (selectedActivityIds.contains(schedule.id)) {
                        // With animate set, the content fades in and the arrow rotates over 800
                        // ms. Otherwise the same rotation runs with zero duration and the content
                        // is shown at once.
                        if (animate) {
                            val lyDetail = this.lyBookingDetailContent
                            lyDetail.startAnimation(
                                AnimationUtils.loadAnimation(
                                        lyDetail.context,
                                        R.anim.anim_fade_in
                                    ).apply {
                                        duration = 800L
                                    }
                            )
                            lyDetail.visibility = View.VISIBLE

                            this.ivBookingDetailArrow.startAnimation(
                                AnimationUtils.loadAnimation(
                                    this.ivBookingDetailArrow.context,
                                    R.anim.anim_rotate_right
                                ).apply {
                                    duration = 800L
                                }
                            )

                        } else {
                            this.ivBookingDetailArrow.startAnimation(
                                AnimationUtils.loadAnimation(
                                    this.ivBookingDetailArrow.context,
                                    R.anim.anim_rotate_right
                                ).apply {
                                    duration = 0L
                                }
                            )
                            this.lyBookingDetailContent.visibility = View.VISIBLE
                        }
                    }

                    // Built per schedule with this detail binding, the shared id list, the
                    // schedule, the holder, the listener and the adapter position. That position
                    // belongs to the date group, not to the schedule's index within it.
                    this.root.setOnClickListener(
                        ScheduleClickListener(this, selectedActivityIds, schedule, holder, listener, position)
                    )
                    this.tvActivityName.text = schedule.activity.name
                    this.tvTimeStart.text = schedule.timeStart
                    // Accepts six hex digits with or without a leading '#', so "#1A2B3C" and
                    // "1A2B3C" both parse. Null, other lengths such as "#FFF" or an eight-digit
                    // value, and six characters that aren't hex all fall back to #FFFFFF. In the
                    // last case toColorInt throws and the catch supplies the fallback.
                    val text = schedule.activity.colorScheduler
                    val color: Int = try {
                        if (null != text) {
                            if (text.startsWith("#") &&
                                text.removePrefix("#").length == 6
                            ) {
                                text.toColorInt()
                            } else if (!text.startsWith("#") && text.length == 6) {
                                "#$text".toColorInt()
                            } else {
                                Color.parseColor("#FFFFFF")
                            }
                        } else {
                            Color.parseColor("#FFFFFF")
                        }
                    } catch (e: Exception) {
                        Color.parseColor("#FFFFFF")
                    }
                    this.viewColor.setBackgroundColor(color)

                    // Kept as locals so the bookingState branches below, which run with
                    // binderButton as receiver, can name this detail binding's status views
                    // directly.
                    val tvBookingDetailAction = this.tvBookingDetailAction
                    val ivBookingDetailStatus = this.ivBookingDetailStatus

                    // Room, duration and level rows are always added. A duration of 45 gives
                    // "45min", and a missing difficulty or difficulty name still gives a level
                    // row, with empty text.
                    val infoBookingRoom        = BookingInfoItem(schedule.room.room, BookingInfoType.BOOKING_INFO_PLACE)
                    val infoBookingDuration    = BookingInfoItem("${schedule.duration}min", BookingInfoType.BOOKING_INFO_DURATION)
                    val infoBookingScaleDiff   = schedule.scaleDifficulty?.name?.let { BookingInfoItem(it, BookingInfoType.BOOKING_INFO_LEVEL) } ?: BookingInfoItem("", BookingInfoType.BOOKING_INFO_LEVEL)
                    val listInfosBooking = arrayListOf(
                        infoBookingRoom, infoBookingDuration, infoBookingScaleDiff
                    )

                    // A credits row is added only for paid bookings with more than zero credits,
                    // so a paid booking with 0 credits gets none.
                    if (schedule.bookingInfo.isPayment && schedule.bookingInfo.amountCredits > 0) {
                        listInfosBooking.add(
                            BookingInfoItem(
                                holder.itemView.context.getString(R.string.txt_num_credits, schedule.bookingInfo.amountCredits.toString()),
                                BookingInfoType.BOOKING_INFO_PREMIUM
                            )
                        )
                    }

                    // Missing name parts become empty strings, so with no staff the text is a
                    // single space, which trims to empty and adds no row. If either part is
                    // present, the row is inserted at index 0, ahead of room, duration and level.
                    val staffText = "%s %s".format(schedule.staff?.name ?: "", schedule.staff?.lastName ?: "")
                    if (staffText.trim().isNotEmpty()) {
                        val infoBookingTechnical = BookingInfoItem(staffText, BookingInfoType.BOOKING_INFO_TECHNICAL)
                        listInfosBooking.add(0, infoBookingTechnical)
                    }

                    // Each info row is preceded by a separator sized by paramsSpace, so n rows add
                    // 2n views in the order separator, row, separator, row.
                    for (info: BookingInfoItem in listInfosBooking) {
                        this.lyBookingDetailContent.addView(
                            holder.inflater.inflate(R.layout.item_separator, null, false), paramsSpace
                        )
                        val binderInfo = ItemBookingInfoBinding.inflate(holder.inflater)

                        // The label comes from the type's resourceString, the value from info.info
                        // and the icon from resourceImage. The block returns the root so that let
                        // can append it.
                        with(binderInfo) {
                            this.tvInfo.text = root.context.getString(info.type.resourceString)
                            this.tvData.text = info.info
                            this.ivInfo.setImageResource(info.type.resourceImage)
                            this@with.root
                        }.let {
                            this.lyBookingDetailContent.addView(it)
                        }
                    }

                    // Applies the open state again once the info rows are in place: zero-duration
                    // arrow rotation and visible content.
                    if (selectedActivityIds.contains(schedule.id)) {
                        ivBookingDetailArrow.startAnimation(
                            AnimationUtils.loadAnimation(
                                this.ivBookingDetailArrow.context,
                                R.anim.anim_rotate_right
                            ).apply { duration = 0L }
                        )
                        this.lyBookingDetailContent.visibility = View.VISIBLE
                    }

                    // Button block, tinted with the holder's colors. It holds the description
                    // button and the main action button, whose look depends on bookingState.
                    val binderButton = ItemBookingDetailButtonBinding.inflate(holder.inflater, null, false)
                    binderButton.apply {
                        this.colorBackground = holder.backgroundColor
                        this.colorTextButton = holder.textColor
                        val buttonAction = this.buttonReservation
                        val buttonDescription = this.viewCommentBlockBooking
                        when {
                            // The description button shows only for a non-null, non-empty
                            // description. An empty description hides it with GONE, so it takes no
                            // space, and no click handler is set.
                            !schedule.activity.description.isNullOrEmpty() -> {
                                buttonDescription.setOnClickListener {
                                    listener.onShowDescription(schedule)
                                }
                                buttonDescription.visibility = View.VISIBLE
                            }
                            else -> {
                                buttonDescription.visibility = View.GONE
                            }
                        }

                        // State 0 hides the action button; every other state shows it, then the
                        // inner when styles it for 3, 4, 6, 8, 12, 13, 15 and 16. Any other
                        // non-zero state leaves the button visible with no text, tint or click
                        // handler set here.
                        when (schedule.bookingState) {
                            0 -> {
                                buttonAction.visibility = View.GONE
                            }
                            else -> {
                                buttonAction.visibility = View.VISIBLE
                                // Each booking state sets its own status icon, status text and action button
                                when (schedule.bookingState) {
                                    // Green check. The status line prefers orderBookingWaitText
                                    // and falls back to txt_reserved. The button uses the cancel
                                    // color and hands clicks to a ScheduleActionListener holding
                                    // the schedule and the group position.
                                    3 -> {
                                        ivBookingDetailStatus.setImageResource(R.drawable.ic_check_circle)
                                        DrawableCompat.setTint(
                                            ivBookingDetailStatus.drawable,
                                            ContextCompat.getColor(
                                                ivBookingDetailStatus.context,
                                                R.color.status_green
                                            )
                                        )
                                        tvBookingDetailAction.text = when {
                                            !schedule.orderBookingWaitText.isNullOrBlank() -> schedule.orderBookingWaitText
                                            else -> tvBookingDetailAction.context.getString(
                                                R.string.txt_reserved
                                            )
                                        }
                                        // Seats are shown in one of three ways. A places list is
                                        // shown as a disabled grid. Otherwise a place map is shown
                                        // read-only in the bottom compose view. With neither,
                                        // viewReservablePlaces is hidden.
                                        val places = schedule.places
                                        if (places != null) {
                                            // The holder receives the grid and the schedule's
                                            // seatByRow before the adapter is attached.
                                            holder.ivGridPlace(gridReservablePlaces, schedule.bookingInfo.seatByRow)
                                            // Three-argument PlacesAdapter: no listener and
                                            // selection off, so tapping a place reports nothing.
                                            // The grid itself is disabled as well.
                                            gridReservablePlaces.adapter = PlacesAdapter(
                                                places,
                                                holder.backgroundColor,
                                                holder.textColor
                                            )
                                            gridReservablePlaces.isEnabled = false
                                        } else {
                                            val bookingPlaceMap = schedule.bookingPlaceMap
                                            if (bookingPlaceMap != null) {
                                                gridPlacesContainer.visibility = View.GONE
                                                gridReservablePlacesAux.visibility = View.GONE
                                                // Earlier content is cleared before the map for this
                                                // schedule is set. The click callback ignores both
                                                // arguments, so taps on the map do nothing here.
                                                placeMapContainerReservable.removeAllViews()
                                                placeMapContainer.visibility = View.GONE
                                                placeMapContainerReservable.setContent {
                                                    OnaPlaceMapView(
                                                        readOnlyScheduler = true,
                                                        place = bookingPlaceMap,
                                                        onPlaceClicked = { _, _ -> }
                                                    )
                                                }
                                                placeMapContainerReservable.visibility = View.VISIBLE
                                            } else {
                                                viewReservablePlaces.visibility = View.GONE
                                            }
                                        }

                                        // The button label comes from bookingStateText.
                                        buttonAction.text = schedule.bookingStateText
                                        buttonAction.backgroundTintList =
                                            ColorStateList.valueOf(ContextCompat.getColor(buttonAction.context,
                                                R.color.background_booking_button_cancel))
                                        buttonAction.setOnClickListener(
                                            ScheduleActionListener(
                                                listener,
                                                schedule,
                                                position
                                            )
                                        )
                                    }
                                    // Red cross and a status line that prefers
                                    // orderBookingWaitText, else txt_canceled. The button stays
                                    // visible, but this branch gives it no text, tint or click
                                    // handler, and it leaves the places view as inflated.
                                    4 -> {
                                        ivBookingDetailStatus.setImageResource(
                                            R.drawable.ic_status_cross
                                        )
                                        DrawableCompat.setTint(
                                            ivBookingDetailStatus.drawable,
                                            ContextCompat.getColor(
                                                ivBookingDetailStatus.context,
                                                R.color.status_red
                                            )
                                        )
                                        tvBookingDetailAction.text = when {
                                            !schedule.orderBookingWaitText.isNullOrBlank() -> schedule.orderBookingWaitText
                                            else -> tvBookingDetailAction.context.getString(
                                                R.string.txt_canceled
                                            )
                                        }
                                    }
                                    // No status icon. Places are shown the same way as in state 3,
                                    // but the button shows bookingStateText in grey and is
                                    // disabled, so it triggers nothing.
                                    6 -> {
                                        ivBookingDetailStatus.setImageDrawable(null)
                                        val places = schedule.places
                                        if (places != null) {
                                            holder.ivGridPlace(gridReservablePlaces, schedule.bookingInfo.seatByRow)
                                            gridReservablePlaces.adapter = PlacesAdapter(
                                                places,
                                                holder.backgroundColor,
                                                holder.textColor
                                            )
                                            gridReservablePlaces.isEnabled = false
                                        } else {
                                            val bookingPlaceMap = schedule.bookingPlaceMap
                                            if (bookingPlaceMap != null) {
                                                gridPlacesContainer.visibility = View.GONE
                                                gridReservablePlacesAux.visibility = View.GONE
                                                placeMapContainerReservable.removeAllViews()
                                                placeMapContainerReservable.setContent {
                                                    OnaPlaceMapView(
                                                        readOnlyScheduler = true,
                                                        place = bookingPlaceMap,
                                                        onPlaceClicked = { _, _ -> }
                                                    )
                                                }
                                                placeMapContainerReservable.visibility = View.VISIBLE
                                            } else {
                                                viewReservablePlaces.visibility = View.GONE
                                            }
                                        }
                                        buttonAction.text = schedule.bookingStateText
                                        when {
                                            // Here the status line falls back to bookingStateText,
                                            // the same text the button shows.
                                            !schedule.orderBookingWaitText.isNullOrBlank() -> tvBookingDetailAction.text = schedule.orderBookingWaitText
                                            else -> tvBookingDetailAction.text = schedule.bookingStateText
                                        }

                                        buttonAction.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(buttonAction.context, R.color.lightGrayButton))
                                        buttonAction.isEnabled = false
                                    }
                                    // No icon and no places, plus a disabled grey button labeled
                                    // with bookingStateText. tvBookingDetailAction is not set in
                                    // this branch.
                                    8 -> {
                                        ivBookingDetailStatus.setImageDrawable(null)
                                        buttonAction.text = schedule.bookingStateText
                                        buttonAction.isEnabled = false
                                        buttonAction.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(buttonAction.context, R.color.lightGrayButton))
                                        viewReservablePlaces.visibility = View.GONE
                                    }
                                    // The status line prefers orderBookingWaitText, else
                                    // bookingStateText, and no places are shown. The button uses
                                    // the adapter's colors and calls onBookingAction with the
                                    // schedule only, without the position.
                                    12 -> {
                                        when {
                                            !schedule.orderBookingWaitText.isNullOrBlank() -> tvBookingDetailAction.text = schedule.orderBookingWaitText
                                            else -> tvBookingDetailAction.text = schedule.bookingStateText
                                        }
                                        viewReservablePlaces.visibility = View.GONE
                                        buttonAction.text = schedule.bookingStateText
                                        buttonAction.backgroundTintList =
                                            ColorStateList.valueOf(holder.backgroundColor)
                                        buttonAction.setTextColor(ColorStateList.valueOf(holder.textColor))
                                        buttonAction.setOnClickListener {
                                            listener.onBookingAction(schedule)
                                        }
                                    }
                                    // No icon or places, and the button reads txt_wait_to_access
                                    // and is disabled. For streaming schedules the start time is
                                    // also shown through txt_hour_broadcast, with timeStart passed
                                    // as its format argument.
                                    13 -> {
                                        ivBookingDetailStatus.setImageDrawable(null)
                                        tvBookingDetailAction.text = when {
                                            !schedule.orderBookingWaitText.isNullOrBlank() -> schedule.orderBookingWaitText
                                            else -> schedule.bookingStateText
                                        }
                                        viewReservablePlaces.visibility = View.GONE
                                        if (schedule.bookingInfo.isStreaming) {
                                            tvAccessStreaming.text = root.context.getString(
                                                R.string.txt_hour_broadcast,
                                                schedule.timeStart
                                            )
                                            tvAccessStreaming.visibility = View.VISIBLE
                                        }
                                        buttonAction.text = buttonAction.context.getString(
                                            R.string.txt_wait_to_access
                                        )
                                        buttonAction.backgroundTintList =
                                            ColorStateList.valueOf(
                                                ContextCompat.getColor(buttonAction.context,
                                                    R.color.lightGrayButton)
                                            )
                                        buttonAction.isEnabled = false
                                    }
                                    // Yellow check, with orderBookingWaitText set as is and no
                                    // fallback text. The cancel-tinted button calls
                                    // onUnPreBookingConfirm with the schedule.
                                    15 -> {
                                        ivBookingDetailStatus.setImageResource(R.drawable.ic_check_circle_yellow)
                                        tvBookingDetailAction.text = schedule.orderBookingWaitText
                                        buttonAction.text = schedule.bookingStateText
                                        buttonAction.backgroundTintList =
                                            ColorStateList.valueOf(ContextCompat.getColor(buttonAction.context,
                                                R.color.background_booking_button_cancel))
                                        buttonAction.setOnClickListener {
                                            listener.onUnPreBookingConfirm(schedule)
                                        }
                                        val places = schedule.places
                                        if (places != null) {
                                            holder.ivGridPlace(gridReservablePlaces, schedule.bookingInfo.seatByRow)
                                            gridReservablePlaces.adapter = PlacesAdapter(
                                                places,
                                                holder.backgroundColor,
                                                holder.textColor
                                            )
                                            gridReservablePlaces.isEnabled = false
                                        } else {
                                            val bookingPlaceMap = schedule.bookingPlaceMap
                                            if (bookingPlaceMap != null) {
                                                gridPlacesContainer.visibility = View.GONE
                                                gridReservablePlacesAux.visibility = View.GONE
                                                // This branch also clears placeMapContainer and
                                                // makes the reservable container visible before its
                                                // content is set.
                                                placeMapContainer.removeAllViews()
                                                placeMapContainer.visibility = View.GONE
                                                placeMapContainerReservable.removeAllViews()
                                                placeMapContainerReservable.visibility = View.VISIBLE
                                                placeMapContainerReservable.setContent {
                                                    OnaPlaceMapView(
                                                        readOnlyScheduler = true,
                                                        place = bookingPlaceMap,
                                                        onPlaceClicked = { _, _ -> }
                                                    )
                                                }
                                            } else {
                                                viewReservablePlaces.visibility = View.GONE
                                            }
                                        }
                                    }
                                    // The status line prefers orderBookingWaitText, else
                                    // txt_workout, read through getText so any styling in the
                                    // string resource is kept. Places are shown the same way as in
                                    // state 3, and the button, in the adapter's colors, calls
                                    // onBookingAction.
                                    16 -> {
                                        tvBookingDetailAction.text = when {
                                            !schedule.orderBookingWaitText.isNullOrBlank() -> schedule.orderBookingWaitText
                                            else -> holder.itemView.context.getText(R.string.txt_workout)
                                        }

                                        val places = schedule.places
                                        if (places != null) {
                                            holder.ivGridPlace(gridReservablePlaces, schedule.bookingInfo.seatByRow)
                                            gridReservablePlaces.adapter = PlacesAdapter(
                                                places,
                                                holder.backgroundColor,
                                                holder.textColor
                                            )
                                            gridReservablePlaces.isEnabled = false
                                        } else {
                                            val bookingPlaceMap = schedule.bookingPlaceMap
                                            if (bookingPlaceMap != null) {
                                                gridPlacesContainer.visibility = View.GONE
                                                gridReservablePlacesAux.visibility = View.GONE
                                                placeMapContainerReservable.removeAllViews()
                                                placeMapContainer.visibility = View.GONE
                                                placeMapContainerReservable.setContent {
                                                    OnaPlaceMapView(
                                                        readOnlyScheduler = true,
                                                        place = bookingPlaceMap,
                                                        onPlaceClicked = { _, _ -> }
                                                    )
                                                }
                                                placeMapContainerReservable.visibility = View.VISIBLE
                                            } else {
                                                viewReservablePlaces.visibility = View.GONE
                                            }
                                        }
                                        buttonAction.text = schedule.bookingStateText
                                        buttonAction.backgroundTintList =
                                            ColorStateList.valueOf(holder.backgroundColor)
                                        buttonAction.setTextColor(ColorStateList.valueOf(holder.textColor))
                                        buttonAction.setOnClickListener {
                                            listener.onBookingAction(schedule)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // After the info rows come a separator, the button block, another separator
                    // and the favorites block, so these two blocks are always last in the detail
                    // content.
                    this.lyBookingDetailContent.addView(
                        holder.inflater.inflate(R.layout.item_separator, null, false),
                        paramsSpace
                    )
                    this.lyBookingDetailContent.addView(binderButton.root)

                    // Favorites block, inflated per schedule and tinted with
                    // holder.backgroundColor.
                    val binderFavorites = ItemBookingDetailFavoritesBinding.inflate(holder.inflater, null, false)
                    binderFavorites.colorBackground = holder.backgroundColor
                    val switcher = binderFavorites.ccsFav
                    // Only a true value is pushed to the switch, and the favorite icon appears
                    // only then. For a non-favorite the switch keeps its inflated state.
                    if (schedule.favorite) {
                        switcher.setChecked(schedule.favorite)
                        this.ivFavorite.visibility = View.VISIBLE
                    }
                    // Attached after setChecked, so setting the initial state cannot reach this
                    // listener. It receives the listener, the schedule, the switch and the group
                    // position.
                    switcher.onCheckedChangeListener = (
                        FavoriteCheckedListener(listener, schedule, switcher, position)
                    )
                    this.lyBookingDetailContent.addView(
                        holder.inflater.inflate(R.layout.item_separator, null, false), paramsSpace
                    )
                    this.lyBookingDetailContent.addView(binderFavorites.root)
                }
                // Appended in schedule order, so lyBookings lists the schedules in the order of
                // the group's list.
                this.lyBookings.addView(binderDetail.root)
            }
        }
    }
}
