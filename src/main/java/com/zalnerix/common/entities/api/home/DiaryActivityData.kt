package com.zalnerix.common.entities.api.home

/** The member's coming activities, as the diary lists them. */
class DiaryActivityData : ArrayList<DiaryActivityDataItem>()

/** One activity: [action] is a DiaryActivityActions id, [dateTime] its start (ISO, UTC). */
data class DiaryActivityDataItem(val action: Int, val name: String, val dateTime: String)

enum class DiaryActivityActions(val id: Int) {
    ACTIVITY(1),
    ACTIVITY_TO_WEB(2)
}
