package com.zalnerix.common.entities.uimodel.inductionAssistant

import java.io.Serializable

/** How the induction assistant's list opens: [fromInduction] when the questionnaire has just been sent. */
data class InductionAssistantConfigData(val fromInduction: Boolean = false) : Serializable
