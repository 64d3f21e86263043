package com.zalnerix.common.entities.uimodel.workout.workoutlist

/** How an exercise's intensity is given: a load, a speed or a share of the member's maximum. */
enum class WorkoutIntensityType { WEIGHT, SPEED, PERCENTAGE }
