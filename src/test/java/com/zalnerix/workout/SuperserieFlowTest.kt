/*
 * Drives the edit, replace and delete actions of one superserie in booking workout w1, in that
 * order, on a single host activity. Each step is checked through the stub backend's stored workout
 * or through the host's editor state. The steps depend on each other: the rename turns "Core" into
 * "Upper", and the later steps find the superserie by its new name. The replace step goes through
 * the exercise bank by way of pickInBank.
 */
package com.zalnerix.workout

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import backend.DeviceNetwork
import backend.StubBackend
import backend.StubBackend.BankExercise
import backend.StubBackend.Performed
import backend.StubBackend.Serie
import backend.StubBackend.SuperSet
import backend.StubBackend.WorkoutTraining
import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import com.zalnerix.workout.activities.BookingWorkoutActivity
import com.zalnerix.workout.activities.DetailExerciseActivity
import com.zalnerix.workout.activities.ExerciseBankActivity
import com.zalnerix.workout.activities.ExerciseSelectionActivity
import com.zalnerix.workout.activities.SaveToMyWorkoutsActivity
import com.zalnerix.workout.activities.SeeWorkoutActivity
import com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity
import com.zalnerix.workout.activities.SerieEditActivity
import com.zalnerix.workout.activities.WorkoutDetailsInCalendarActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.MemberSessionData

/** A superserie's actions in the booking workout, in a JVM of its own: screens left by other workout tests can keep Compose busy. */
@RunWith(RobolectricTestRunner::class)
class SuperserieFlowTest : WorkoutFlowBase() {
    @Test
    fun superserieEditReplaceAndDeleteChangeTheWorkout() {
        val host = booking()
        // The workout loads asynchronously, so the test waits for the superserie's header before
        // it clicks anything.
        waitFor("Core · 3")
        // The node described as "Core" brings up the superserie's actions, which are clicked by
        // their text next.
        compose.onNode(hasContentDescription("Core")).performClick()
        click("Edit superserie")
        // Matching on both a set-text action and the current text targets the editable name field,
        // not a label that also reads "Core".
        compose.onNode(hasSetTextAction() and hasText("Core")).performTextReplacement("Upper")
        click("Save")
        waitFor("Upper · 3")
        // Index 1 is the second superset in the stored workout, the one setUp named "Core".
        assertEquals("Upper", StubBackend.trainings.getValue("w1").superSets[1].name)

        compose.onNode(hasContentDescription("Upper")).performClick()
        click("Replace superserie")
        // pickInBank checks that the request went to ExerciseBankActivity, selects "Plank" there
        // and returns the bank's result to the host.
        pickInBank(host, "Plank")
        // The editor's copy of the workout updates asynchronously, so it is polled until the
        // replaced superserie holds only Plank.
        waitUntil { host.editor.workout.value!!.superSeries[1].exercises.map { it.name } == listOf("Plank") }
        // In the stored workout, the superserie holds only Plank's bank id, 4.
        assertEquals(listOf(4), exercises(1))

        compose.onNode(hasContentDescription("Upper")).performClick()
        click("Delete superserie")
        // Only the first superset from setUp should remain once the delete reaches the backend.
        waitUntil { StubBackend.trainings.getValue("w1").superSets.size == 1 }
    }
}
