package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport
import java.io.Serializable

/** What the add/replace screens work on: the session's workout (or the exercise to replace) and its dates; [requestMode] 3 is a training session. */
data class AddOrReplaceBasicData(
    val exerciseId: Int,
    val requestMode: Int,
    val beginDate: String,
    val endDate: String,
    val replacedExercise: Exercise? = null
) : Serializable

/** One exercise of a session opened in its details, with the session's training and exercise types. */
data class WorkoutDetailsData(
    val exercise: Exercise,
    val workoutTrainingTypes: String,
    val typesExercise: ArrayList<String>,
    val typesOrder: ArrayList<String>
) : Serializable

/** The list filter of the add/replace screens and what is chosen in it. */
class ElementsToAddOrReplace {
    val filterExerciseControl = FilterExerciseControl()
    val elementsSelectedToAddOrReplace = ElementsSelected()

    class FilterExerciseControl(var subFilterId: Int = 0, var txtSubFilter: String = "")
    class ElementsSelected(val activitiesSelected: MutableList<Activity> = mutableListOf(), val sportsSelected: MutableList<Sport> = mutableListOf())
}

/** A class ([activity]) or a sport chosen to be registered in the calendar, under its sub filter (0 classes, 13 sports). */
data class RegisterInCalendarDetailsData(
    val subFilterId: Int,
    val activity: Activity? = null,
    val sport: Sport? = null,
    val onlyActivities: Boolean
) : Serializable

/** The session an exercise is added to ([exercise] null), or whose [exercise] is replaced. */
data class AddOrReplaceSession(val idWorkoutHeader: Int, val numberDay: Int, val numberWeek: Int, val exercise: Exercise?) : Serializable
