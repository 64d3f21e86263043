package com.zalnerix.common.entities.api.training

/**
 * A training session of the member's routine: its workout, day and week, the execution types its
 * exercises use, the exercises, and [askSatisfaction] once every exercise is done and the member
 * has not yet said how it went.
 */
data class RoutineSession(
    val idWorkoutHeader: Int,
    val numberDay: Int,
    val numberWeek: Int,
    val executions: ArrayList<String>,
    val exercises: List<Exercise>,
    val askSatisfaction: Boolean,
    val centerConfig: CenterTrainingConfig
)

/** The centre's member programme: whether it is active and the points a rated workout earns. */
data class CenterTrainingConfig(val isActiveWorkoutMemberProgram: Boolean = false, val pointsWorkoutMember: Int = 0)
