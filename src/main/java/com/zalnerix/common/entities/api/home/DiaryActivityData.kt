package com.zalnerix.common.entities.api.home

/** The member's coming activities, as the diary lists them. */
class DiaryActivityData : ArrayList<DiaryActivityDataItem>()

/**
 * One activity: [action] is a DiaryActivityActions id, [dateTime] its start (ISO, UTC); a booking's
 * activity also has its type and the ids that open and cancel it.
 */
data class DiaryActivityDataItem(
    val action: Int,
    val name: String,
    val dateTime: String,
    val idType: Int = 0,
    val idTask: Int? = null,
    val idStaffAssignTask: Int? = null,
    /** Minutes, for the booking's time range. */
    val duration: Int = 0
)

enum class DiaryActivityActions(val id: Int) {
    ACTIVITY(1),
    ACTIVITY_TO_WEB(2)
}
