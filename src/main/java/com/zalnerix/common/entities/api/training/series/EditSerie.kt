package com.zalnerix.common.entities.api.training.series

/** One series of an exercise as the member did it; [datePerformed] is sent when it is added to a past session. */
data class EditSerie(
    val dateCompleted: String? = null,
    val distance: Double? = null,
    val duration: Int? = null,
    val id: Long = 0,
    val idDetail: Long = 0,
    val load: Double? = null,
    val weight: Double? = null,
    val numberRepetition: Int? = null,
    val numberSeries: Int? = null,
    val pulse: Int? = null,
    val rest: Int? = null,
    val rhythm: String? = null
) {
    var datePerformed: String? = null
}

class EditSerieList : ArrayList<EditSerie>()

/** An exercise's series and the member's observation on it. */
data class EditSerieData(val observation: String?, val list: List<EditSerie>)
