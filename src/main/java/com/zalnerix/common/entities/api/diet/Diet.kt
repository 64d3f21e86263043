package com.zalnerix.common.entities.api.diet

/** The member's diet: whether the member consented to its data use (LOPD), and the day's intakes. */
data class Diet(val isAcceptedLOPD: Boolean, val intakes: List<Intake>?)

/** One intake of a diet: a food and the kcals it stands for. */
data class Intake(val id: Int, val name: String, var kcals: Int)

/** A day of the diet, the argument the diet screen opens with. */
data class DietViewData(val day: Int, val intakes: List<Intake>) : java.io.Serializable

/** How a diet generation ended: [status] true when the diet was made, else the server's [errorMessage]. */
data class StateGenerationDiet(val status: Boolean, val errorMessage: String?)
