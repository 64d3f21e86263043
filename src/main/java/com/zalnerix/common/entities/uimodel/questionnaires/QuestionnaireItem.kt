package com.zalnerix.common.entities.uimodel.questionnaires

/** A questionnaire the member may pick and answer. */
data class QuestionnaireItem(val id: Int, val name: String)
