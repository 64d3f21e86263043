package viewmodel

import workouts.WorkoutSelectionState
import workouts.WorkoutV2Api

/** The workout of a booked class, edited as any workout. */
class BookingWorkoutViewModel(api: WorkoutV2Api) : WorkoutSelectionState(api)
