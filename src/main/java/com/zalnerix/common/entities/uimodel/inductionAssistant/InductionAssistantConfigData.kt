package com.zalnerix.common.entities.uimodel.inductionAssistant

import java.io.Serializable

/** How the induction assistant opens; from the diary it opens as it does by default. */
class InductionAssistantConfigData(val fromInduction: Boolean = false) : Serializable
