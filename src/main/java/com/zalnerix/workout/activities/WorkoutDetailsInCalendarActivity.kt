package com.zalnerix.workout.activities

import base.BaseActivity

/** A workout's details in the calendar (extra workoutId); its graph comes with the workouts. */
class WorkoutDetailsInCalendarActivity : BaseActivity()
