package com.zalnerix.inductionassistant.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.result.ResultScreenFragment
import bookingdetail.BookingDetailAdapter
import bookingdetail.bookingDate
import bookingdetailcallbacks.BookingClickListener
import com.proyecto.maisqueauga.R
import core.MainViewModel
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import induction.BookingDiaryListener
import induction.InductionBookingViewModel
import inductionbinding.InductionBookingDetailBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The induction appointments to book, or the member's own to cancel (argument "bookingAction"). Listing them
 * stands for ActionDispatcher2 19; the outcome of booking or cancelling one (success screen, error screen, or
 * back) for CallbackDispatcher 21.
 */
class InductionBookingDetailFragment : Fragment() {
    lateinit var binding: InductionBookingDetailBinding
    private val viewModel: InductionBookingViewModel by viewModel()
    val mainViewModel: MainViewModel by activityViewModel()
    val args by lazy { Args(requireArguments().getSerializable("bookingAction") as BookingAction) }

    class Args(val bookingAction: BookingAction)

    fun viewModelState() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InductionBookingDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.bookingAction = args.bookingAction
        viewModel.bookings.observe(viewLifecycleOwner) { bookings ->
            binding.progressBar.visibility = View.GONE
            if (bookings == null) return@observe Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
            if (args.bookingAction.type == BookingActionType.CANCEL_APPOINTMENT && bookings.isNotEmpty()) binding.tvSubtitle.text =
                getString(R.string.txt_booking_asigned_msg, bookingDate(bookings[0].date, getString(R.string.txt_format_date_2)))
            binding.rvBookingDetailList.adapter = BookingDetailAdapter(bookings, args.bookingAction, BookingClickListener(this),
                binding.primaryColor, ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
            if (bookings.isEmpty()) binding.tvEmptyList.visibility = View.VISIBLE
            else binding.rvBookingDetailList.apply {
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in))
                visibility = View.VISIBLE
            }
        }
        // Dispatcher CallbackDispatcher kind 21
        viewModel.bookingResult.observe(viewLifecycleOwner) { done ->
            if (viewModel.bookingAction.type != BookingActionType.BOOK_APPOINTMENT) return@observe activity?.onBackPressed() ?: Unit
            val result = if (done) ResultData(getString(R.string.txt_congratulations), getString(R.string.txt_booking_completed),
                getString(R.string.txt_booking_completed_msg), getString(R.string.txt_booking_add_diary)).apply {
                listener1 = BookingDiaryListener(this@InductionBookingDetailFragment)
                closeAction = listener1
            } else ResultData(getString(R.string.txt_ops), getString(R.string.txt_something_didnt_go_well),
                getString(R.string.txt_cant_reservation), getString(R.string.txt_cant_reservation_message), level = LevelResultScreen.ERROR)
            ResultScreenFragment().apply { resultData = result.apply { type = TypeResultScreen.DOUBLE_TEXT } }.show(parentFragmentManager, "")
        }
        if (savedInstanceState == null) viewModel.loadBookings()
    }
}
