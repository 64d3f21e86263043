package viewmodel

/** One view model under the two names its callers use. */
typealias SeeWorkoutViewModel = app.workout.viewmodel.SeeWorkoutViewModel
