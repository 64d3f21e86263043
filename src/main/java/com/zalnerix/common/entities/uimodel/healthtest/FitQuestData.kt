package com.zalnerix.common.entities.uimodel.healthtest

/** One FitQuest follow-up measure: its date (yyyy-MM-dd), weight (kg) and muscle, fat and water (%). */
data class FitQuestValue(val date: String, val weight: Double, val muscle: Double, val grease: Double, val water: Double)

/** The FitQuest follow-up, newest measure first. */
data class FitQuestData(val values: List<FitQuestValue>)
