/*
 * Collects the NavRoute definitions for the workout bank screens and the calendar, each with its
 * typed arguments. WorkoutTemplateNavigator and NavigateToShowExercise supply argument values
 * through fillPlaceholders. WorkoutTemplateContent reads workoutTemplateId and workoutIsFavorite
 * back from the back stack entry by these same names, so renaming an argument needs a matching
 * change there.
 */
package app.workout.bank

import androidx.navigation.NavType
import navigation.args.NamedNavArgument
import navigation.args.NavRoute
import navigation.args.ParcelableNavType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

object WorkoutRoutes {
    val selfAssignedWorkoutListRoute = NavRoute(route = "selfAssingnedWorkoutList")

    /**
     * The id is a String and the favorite flag is a Bool; WorkoutTemplateContent reads them with
     * getString and getBoolean to match.
     */
    val selfAssignedWorkoutTemplateRoute = NavRoute(
        route = "selfAssignedWorkoutTemplate",
        arguments = listOf(
            NamedNavArgument("workoutTemplateId", NavType.StringType),
            NamedNavArgument("workoutIsFavorite", NavType.BoolType)
        )
    )

    /**
     * The exercise travels as a Parcelable WorkoutExerciseItem, so NavigateToShowExercise converts
     * its route arguments with toWorkoutExerciseItem before navigating.
     */
    val showDetailExerciseRoute = NavRoute(
        route = "showDetailExercise",
        arguments = listOf(
            NamedNavArgument(
                "exercise",
                ParcelableNavType(WorkoutExerciseItem::class.java)
            ),
            NamedNavArgument("workoutTemplateId", NavType.StringType)
        )
    )

    val showHistoricalExerciseRoute = NavRoute(
        route = "ShowHistoricalExercise",
        arguments = listOf(
            NamedNavArgument("idExercise", NavType.StringType),
            NamedNavArgument("titleExercise", NavType.StringType)
        )
    )

    val workoutDetailsInCalendarRoute = NavRoute(route = "workoutDetailsInCalendar")

    val workoutExerciseDetailsInCalendarRoute = NavRoute(
        route = "workoutExerciseDetailsInCalendar",
        arguments = listOf(NamedNavArgument("exerciseValidated", ParcelableNavType(WorkoutExerciseItem::class.java)))
    )

    /** The calendar's historical data of one exercise: the same arguments as showHistoricalExerciseRoute. */
    val historicalExerciseInCalendarRoute = showHistoricalExerciseRoute
}
