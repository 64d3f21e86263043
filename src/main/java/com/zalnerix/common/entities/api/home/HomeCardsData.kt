package com.zalnerix.common.entities.api.home

/** How far the member is through the assistant's onboarding tasks. */
data class AssistantProgressData(val completedTasks: Int, val totalTasks: Int)

/** The member's training plan: a classic [workout], a [workoutV2], or neither. */
data class TrainingPlanData(val workout: WorkoutResumeData?, val workoutV2: WorkoutV2ResumeData?)

data class WorkoutResumeData(
    val nameWorkout: String,
    val goal: String,
    val countValidatedSessions: Int,
    val countTotalSessions: Int,
    val urlImageGoal: String?,
    val urlImageGoalBackground: String?
)

data class WorkoutV2ResumeData(val name: String, val totalExercises: Int, val imageUrl: String?)
