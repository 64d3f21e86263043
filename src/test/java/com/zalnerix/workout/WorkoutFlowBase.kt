package com.zalnerix.workout

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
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
import kotlinx.coroutines.test.StandardTestDispatcher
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

/** The stub backend's workouts and exercise bank, with the helpers the workout flow tests share. */
abstract class WorkoutFlowBase {
    /**
     * The workout screens read the members API from composition (produceState). A standard test
     * dispatcher queues the composition's coroutines that a call resumes on OkHttp's thread, and the
     * compose rule's clock runs them on the main thread, as the app's own composition does.
     */
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    protected val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    protected val member = StubBackend.Member("eva", listOf(1), name = "Eva")

    @Before
    fun setUp() {
        StubBackend.reset()
        DeviceNetwork.connect(context)
        StubBackend.centers += StubBackend.Center(1, "Vigo", zoneIana = "UTC")
        StubBackend.members += member
        StubBackend.exerciseBank += listOf(
            BankExercise(1, "Squat", history = listOf("2026-12-01" to listOf(Serie(8, 50.0)))),
            BankExercise(2, "Bench"), BankExercise(3, "Row"), BankExercise(4, "Plank")
        )
        StubBackend.trainings["w1"] = WorkoutTraining("w1", "Leg day", mutableListOf(
            SuperSet(exercises = mutableListOf(Performed(1, listOf(Serie(10, 60.0))))),
            SuperSet("Core", exercises = mutableListOf(Performed(2), Performed(3, listOf(Serie(12, 20.0)))))
        ))
        GlobalContext.get().get<MemberSessionData>().selectAccount(Account("eva", 1, "Vigo", "Eva", false))
    }

    /**
     * Settles the screens while the rule still runs: a snapshot apply still queued on the main looper
     * would be dropped by Robolectric's reset, and the next test's compose rule would never get idle.
     */
    @After
    fun stop() {
        compose.waitForIdle()
        stopKoin()
    }

    protected fun waitUntil(condition: () -> Boolean) = compose.waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    protected fun waitFor(text: String) = waitUntil { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    protected fun click(text: String) {
        waitFor(text)
        compose.onNodeWithText(text).performClick()
    }

    protected inline fun <reified T : Activity> open(intent: Intent = Intent()) =
        Robolectric.buildActivity(T::class.java, intent.setClass(context, T::class.java)).setup()

    protected fun booking() = open<BookingWorkoutActivity>(Intent().putExtra("accessToWorkout", AccessToWorkout("w1"))).get()

    /** Picks [name] in the bank the host opened and hands the result back to the host. */
    protected fun pickInBank(host: Activity, name: String) {
        val request = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(ExerciseBankActivity::class.java.name, request.component!!.className)
        val bank = Robolectric.buildActivity(ExerciseBankActivity::class.java, request).setup()
        click(name)
        click("Select")
        shadowOf(host).receiveResult(request, shadowOf(bank.get()).resultCode, shadowOf(bank.get()).resultIntent)
    }

    protected fun exercises(order: Int) = StubBackend.trainings.getValue("w1").superSets[order].exercises.map { it.idExercise }
}
