package com.zalnerix.common.entities.uimodel.timetablebooking

/** The booking a workout is opened from; it travels in a Bundle under "accessToWorkout". */
class AccessToWorkout(val workoutId: String = "") : java.io.Serializable
