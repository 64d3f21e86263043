/*
 * Runs whole workout flows across activities against the stub backend's workouts and exercise
 * bank. The flows are saved workouts opened as templates, an exercise picked from the bank, a
 * serie edited from an exercise's detail, a workout saved to "my workouts", and the calendar's
 * details. When a screen starts another activity, the test builds that activity from the recorded
 * intent. For-result flows get the child's result code and intent passed back by hand. Each test
 * checks the visible texts and also what StubBackend stored or received.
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

/** The workout graphs in their activities against the stub backend's workouts and exercise bank. */
@RunWith(RobolectricTestRunner::class)
class WorkoutFlowTest : WorkoutFlowBase() {
    @Test
    fun savedWorkoutsOpenAsTemplatesAndTheOnePickedOpensInSeeWorkout() {
        StubBackend.trainings["my-0"] = WorkoutTraining("my-0", "Saved legs", mutableListOf(SuperSet(exercises = mutableListOf(Performed(4)))))
        // member is the same object setUp added to StubBackend.members, so adding the saved
        // workout here reaches the backend.
        member.savedWorkouts += "my-0"
        val list = open<SelfAssignedWorkoutListActivity>().get()
        click("Saved legs")
        click("Plank")
        // Clicking the template's exercise opens its detail inside the same activity, so no new
        // activity has to be built.
        waitFor("Historical")
        compose.onNodeWithText("Historical").assertExists()
        // Back returns from the exercise detail to the template, where "Select" is offered.
        list.onBackPressedDispatcher.onBackPressed()
        click("Select")
        val started = shadowOf(list).nextStartedActivity
        assertEquals(SeeWorkoutActivity::class.java.name, started.component!!.className)
        // The template picked is handed to SeeWorkoutActivity by its id.
        assertEquals("my-0", started.getStringExtra("workoutId"))
    }

    @Test
    fun exercisePickedFromTheBankComesBackToTheWorkout() {
        val host = booking()
        click("Add exercise")
        pickInBank(host, "Plank")
        // Adding an exercise appends a new superserie after the two from setUp, at index 2.
        waitUntil { host.editor.workout.value!!.superSeries.size == 3 }
        assertEquals("Plank", host.editor.workout.value!!.superSeries[2].exercises.single().name)
        assertEquals(listOf(4), exercises(2))
    }

    @Test
    fun exerciseShownInDetailTakesTheSerieEditedAndShowsItsRestTime() {
        val host = booking()
        click("Squat")
        // The exercise detail is built from the intent the booking screen started.
        val detail = Robolectric.buildActivity(DetailExerciseActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The wait for a second match gives the newly built detail screen time to draw Squat's 10
        // x 60.0 serie; the last match is the one clicked.
        waitUntil { compose.onAllNodesWithText("10 x 60.0").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithText("10 x 60.0").onLast().performClick()
        val request = shadowOf(detail).nextStartedActivityForResult.intent
        val edit = Robolectric.buildActivity(SerieEditActivity::class.java, request).setup().get()
        // The repetitions field holding "10" is changed to 12.
        compose.onAllNodes(hasSetTextAction() and hasText("10")).onLast().performTextReplacement("12")
        click("Save")
        shadowOf(detail).receiveResult(request, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // The edited serie keeps its weight, so the detail should now read 12 x 60.0.
        waitFor("12 x 60.0")
        compose.onAllNodesWithText("Rest time").onLast().performClick()
        waitFor("00:00:00")
    }

    @Test
    fun workoutSavedToMyWorkoutsIsStoredInTheBackend() {
        val see = open<SeeWorkoutActivity>(Intent().putExtra("workoutId", "w1")).get()
        click("Save to my workouts")
        val started = shadowOf(see).nextStartedActivity
        // The workout to save is passed on to SaveToMyWorkoutsActivity by its id.
        assertEquals("w1", started.getStringExtra("workoutId"))
        val save = Robolectric.buildActivity(SaveToMyWorkoutsActivity::class.java, started).setup().get()
        compose.onNode(hasSetTextAction()).performTextReplacement("My legs")
        click("Save")
        // The save screen finishes once the backend call completes, so its finishing marks the end
        // of the save.
        waitUntil { save.isFinishing }
        val saved = StubBackend.trainings.getValue(member.savedWorkouts.single())
        assertEquals("My legs", saved.name)
        // The saved copy keeps w1's layout: Squat alone in the first superset, then Bench and Row.
        assertEquals(listOf(listOf(1), listOf(2, 3)), saved.superSets.map { set -> set.exercises.map { it.idExercise } })
    }

    @Test
    fun calendarDetailsShowTheExerciseListAndTheHistoricalDataOfOneExercise() {
        open<WorkoutDetailsInCalendarActivity>(Intent().putExtra("workoutId", "w1"))
        waitFor("Leg day")
        waitFor("Bench")
        click("Squat")
        waitFor("10 x 60.0")
        click("Historical")
        // The history entry setUp gave Squat in the bank is the one shown.
        waitFor("2026-12-01: 8 x 50.0")
        // The history is fetched by Squat's bank id, 1.
        assertTrue(StubBackend.requests.any { it.path == "/api/exercises/1/history" })
    }
}
