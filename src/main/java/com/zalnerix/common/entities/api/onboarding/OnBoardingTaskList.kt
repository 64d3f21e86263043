package com.zalnerix.common.entities.api.onboarding

/** A task of the induction assistant, and whether the member has done it. */
data class OnBoardingTask(val title: String, val completed: Boolean)

/** The induction assistant's tasks, as the members API lists them. */
class OnBoardingTaskList : ArrayList<OnBoardingTask>()
