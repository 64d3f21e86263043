/*
 * Checks where the workout entry screens lead. Each test seeds extra stub-backend data, builds
 * WorkoutSelectionActivity or SelfAssignedWorkoutListActivity directly and clicks its entries. It
 * then reads the intents they started from the Robolectric shadow rather than launching them, and
 * asserts the target class and the extras. One entry, "New workout" in the selection, is checked
 * by what appears on screen instead.
 */
package com.zalnerix.workout

import backend.StubBackend
import backend.StubBackend.WorkoutTraining
import com.zalnerix.training.selftraining.SelfTrainingActivity
import com.zalnerix.workout.activities.RoutineActivity
import com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity
import com.zalnerix.workout.activities.WorkoutSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The ways into the workout screens: the workout selection, the saved workouts and their routines. */
@RunWith(RobolectricTestRunner::class)
class WorkoutEntriesTest : WorkoutFlowBase() {
    @Test
    fun selectionOpensAPlanTheSavedWorkoutsAndANewWorkoutsBank() {
        // Plan 4 gets one day and a display name, so the selection lists it under "Beginner plan".
        StubBackend.selfTrainingPlans[4] = listOf("Day 1" to listOf("Squat"))
        StubBackend.selfTrainingPlanNames[4] = "Beginner plan"
        val selection = open<WorkoutSelectionActivity>().get()
        click("Beginner plan")
        val plan = shadowOf(selection).nextStartedActivity
        assertEquals(SelfTrainingActivity::class.java.name, plan.component!!.className)
        // The plan id travels as an int extra; the default 0 would show up if it were missing.
        assertEquals(4, plan.getIntExtra("planId", 0))
        click("New workout")
        // This entry starts no recorded activity here; the bank's "Plank" entry appearing shows
        // the new-workout path opened the bank.
        waitFor("Plank")

        // A second selection screen is built to check the third entry.
        val again = open<WorkoutSelectionActivity>().get()
        click("Saved workouts")
        assertEquals(SelfAssignedWorkoutListActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun savedWorkoutsListRoutinesThatOpenAndOfferANewWorkout() {
        StubBackend.trainings["7"] = WorkoutTraining("7", "Full body routine")
        // The seeded member is replaced by a copy that lists routine "7".
        StubBackend.members[0] = member.copy(routines = listOf("7"))
        val list = open<SelfAssignedWorkoutListActivity>().get()
        click("Full body routine")
        val routine = shadowOf(list).nextStartedActivity
        assertEquals(RoutineActivity::class.java.name, routine.component!!.className)
        // The routine's string key "7" arrives as an int extra.
        assertEquals(7, routine.getIntExtra("ROUTINE_KEY", 0))
        click("New workout")
        val new = shadowOf(list).nextStartedActivity
        assertEquals(WorkoutSelectionActivity::class.java.name, new.component!!.className)
        // The new workout goes back through the selection screen, flagged by the START extra.
        assertEquals("newWorkout", new.getStringExtra(WorkoutSelectionActivity.START))
    }
}
