/*
 * Fetches the induction assistant's tasks and appointments, and books or cancels an appointment.
 * Each call passes through network's ApiResult.of and then through result.ApiResult.of, so callers
 * get a result.ApiResult instead of raw responses.
 */
package assistant

import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import induction.InductionAssistantApi
import network.ApiResult.Companion.of
import result.ApiResult

/** The tasks the induction assistant sets the member, and its appointments. */
class InductionAssistantRepository(private val api: InductionAssistantApi) {
    suspend fun getInductionAssistantActions(): ApiResult<OnBoardingTaskList> = ApiResult.of(of { api.assistantActions() })

    /**
     * The enum constant's name, such as BOOK_APPOINTMENT, is sent as the type string.
     */
    suspend fun getAppointments(type: BookingActionType): ApiResult<ArrayList<BookingData>> = ApiResult.of(of { api.appointments(type.name) })

    /** Books [booking] for BOOK_APPOINTMENT, cancels it otherwise. */
    suspend fun changeAppointment(booking: BookingData, type: BookingActionType): ApiResult<Boolean> =
        ApiResult.of(of { api.bookAppointment(booking.id, mapOf("book" to (type == BookingActionType.BOOK_APPOINTMENT))) })
}
