/*
 * Shows a list of induction bookings driven by a fragment-scoped InductionBookingViewModel. The
 * bookingAction argument goes to the view model before anything is observed. The booking list and
 * the booking result are then handed to dispatchers, and the list is loaded on first creation
 * only.
 */
package com.zalnerix.inductionassistant.ui.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import core.MainViewModel
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import induction.InductionBookingViewModel
import inductionbinding.InductionBookingDetailBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.callbacks.CallbackDispatcher
import app.dispatch2.ActionDispatcher

/**
 * The induction appointments to book, or the member's own to cancel (argument "bookingAction").
 * Booking or cancelling one ends in a success screen, an error screen, or back.
 */
class InductionBookingDetailFragment : Fragment() {
    lateinit var binding: InductionBookingDetailBinding
    private val viewModel: InductionBookingViewModel by viewModel()
    val mainViewModel: MainViewModel by activityViewModel()
    /**
     * Read lazily on first use; the argument must be present and be a BookingAction, or the cast
     * throws.
     */
    val args by lazy { Args(requireArguments().getSerializable("bookingAction") as BookingAction) }

    class Args(val bookingAction: BookingAction)

    /**
     * Gives outside code the private view model.
     */
    fun bookingViewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InductionBookingDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before loading, so the view model knows which action the list is for.
        viewModel.bookingAction = args.bookingAction
        binding.rvBookingDetailList.layoutManager = LinearLayoutManager(requireContext())
        viewModel.bookings.observe(viewLifecycleOwner, ActionDispatcher(19, this))
        viewModel.bookingResult.observe(viewLifecycleOwner, CallbackDispatcher(21, this))
        // Skipped after recreation, since the view model keeps its LiveData and the new observers
        // receive the last value again.
        if (savedInstanceState == null) viewModel.loadBookings()
    }
}
