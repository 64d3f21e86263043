/*
 * Holds the route names and typed arguments for serie editing, exercise detail and the exercise
 * bank.
 */
package app.workout.bank

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import model.RestTime
import navigation.args.NamedNavArgument
import navigation.args.NavRoute
import navigation.args.ParcelableNavType

object SerieEditRoutes {
    val serieEditRoute = NavRoute("serieEdit")
}

object DetailExerciseRoutes {
    val detailExerciseRoute = NavRoute("detailExercise")
    val exerciseInfoRoute = NavRoute("exerciseInfo")
    /**
     * Carries a RestTime Parcelable, filled in by the detail screen's rest time button.
     */
    val restTimeRoute = NavRoute("restTime", listOf(NamedNavArgument("restTime", ParcelableNavType(RestTime::class.java))))
}

object ExerciseBankRoutes {
    val exerciseBankRoute = NavRoute("exerciseBank")
    /**
     * Carries the tapped ExerciseBankItem as a Parcelable named exerciseToDetails.
     */
    val exerciseDetailsRoute = NavRoute(
        "exerciseDetails",
        listOf(NamedNavArgument("exerciseToDetails", ParcelableNavType(ExerciseBankItem::class.java)))
    )
}
