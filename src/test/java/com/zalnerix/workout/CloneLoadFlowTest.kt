/*
 * Runs the booking workout's "Clone load" action against the stub backend and checks what the
 * backend stores. booking() opens workout w1, and the click starts an exercise selection for a
 * result. The test builds that selection from the recorded request, picks "Row" in it, and hands
 * the selection's result back to the booking activity itself. It then polls the stub backend until
 * the copied serie shows up. The workouts, the bank and the signed-in account all come from
 * WorkoutFlowBase's setUp.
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

/** Clone-load in the booking workout, in a JVM of its own: the selection screen it leaves keeps Compose busy for the next test. */
@RunWith(RobolectricTestRunner::class)
class CloneLoadFlowTest : WorkoutFlowBase() {
    @Test
    fun cloneLoadCopiesTheLoadsOfTheExercisePickedInTheSuperserie() {
        val host = booking()
        click("Clone load")
        // The intent the booking screen started for a result; the selection activity is built from
        // it, so it gets the same extras the app would pass.
        val request = shadowOf(host).nextStartedActivityForResult.intent
        val selection = Robolectric.buildActivity(ExerciseSelectionActivity::class.java, request).setup().get()
        // The text "Row" can match more than one node, and the last match is the one clicked.
        compose.onAllNodesWithText("Row").onLast().performClick()
        // Robolectric does not route results between activities built by hand, so the selection's
        // result code and intent are delivered to the host here.
        shadowOf(host).receiveResult(request, shadowOf(selection).resultCode, shadowOf(selection).resultIntent)
        // In setUp the second superset ("Core") holds exercise 2 with no series and Row (id 3)
        // with one serie of 12 x 20.0. The first exercise ending with exactly that serie shows
        // Row's loads were copied.
        waitUntil { StubBackend.trainings.getValue("w1").superSets[1].exercises[0].series == listOf(Serie(12, 20.0)) }
    }
}
