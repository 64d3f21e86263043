package com.zalnerix.common.entities.uimodel.diary

/** The cards of the main diary. */
enum class DiaryComponentEnum {
    SHOP,
    TRAINING,
    ASSISTANT,
    DIARY
}
