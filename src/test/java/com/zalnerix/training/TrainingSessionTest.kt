/*
 * Covers four flows: the training session opened from the home's training card, one exercise's
 * details and series, a self-training plan started as the session, and a sport log registered
 * through the calendar. home logs a member in as a real start does, saving credentials and
 * replaying the launcher's started intent into HomeActivity. session then taps the training card
 * and waits until the listed rows match the member's exercises without a cancel reason. Assertions
 * read the stub's Member objects directly, since the screens write their changes there through the
 * network. Confirmations go through ResultScreenFragment dialogs, which confirm finds and accepts.
 */
package com.zalnerix.training

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.launch.viewmodel.LaunchRepository
import app.navigation.OpenRegisterLogsCalendarAction
import app.result.ResultScreenFragment
import backend.DeviceNetwork
import backend.StubBackend
import backend.StubBackend.Center
import backend.StubBackend.Member
import backend.StubBackend.SessionExercise
import backend.StubBackend.Training
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.home.HomeActivity
import com.zalnerix.launch.ui.LaunchActivity
import com.zalnerix.training.calendar.activity.RegisterLogsInCalendarActivity
import com.zalnerix.training.selftraining.SelfTrainingActivity
import com.zalnerix.training.trainingsession.AddOrReplaceActivity
import com.zalnerix.training.trainingsession.TrainingSessionActivity
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import com.google.gson.Gson
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.workout.activities.SerieEditActivity
import app.navigation.OpenCalendarLogDetailsAction
import com.zalnerix.training.calendar.activity.CalendarDetailsActivity
import kotlinx.coroutines.runBlocking
import health.HealthRepository
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The training session opened from the home's training card, an exercise's details, and calendar log registration. */
@RunWith(RobolectricTestRunner::class)
class TrainingSessionTest {
    /**
     * Only the reset and the network hookup are shared. Each test adds its own center and member
     * through home.
     */
    @Before
    fun setUp() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() = stopKoin()

    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    /** Logs [member] in from the launcher and returns the home it leads to. */
    private fun home(member: Member): HomeActivity {
        // The center is given UTC as its zone, and center 1 is the one the member's list names.
        StubBackend.centers += Center(1, "Vigo", zoneIana = "UTC")
        StubBackend.members += member
        GlobalContext.get().get<LaunchRepository>().saveCredentials(member.login, member.password)
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        var next: Intent? = null
        // The intent the launcher starts once logged in is what HomeActivity is built from.
        waitUntil { shadowOf(launcher).nextStartedActivity?.also { next = it } != null }
        return Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
    }

    /**
     * Exercise ids are the list positions plus one, so the first name gets id 1. With no names the
     * training has no exercises.
     */
    private fun member(vararg exercises: String) =
        Member("ana", listOf(1), "ana@mail.test", "pw", "Ana", workout = StubBackend.Workout("Strength", "Tone", listOf(false)), training = Training(exercises = exercises.mapIndexed { i, name -> SessionExercise(i + 1L, name) }.toMutableList()))

    /** The session the home's training card opens, once its exercises are listed. */
    private fun session(member: Member): TrainingSessionActivity {
        val home = home(member)
        // The training card is polled for until it is found, and only then clicked.
        waitUntil { home.findViewById<View>(R.id.training_plan_layout) != null }
        home.findViewById<View>(R.id.training_plan_layout)!!.performClick()
        val session = Robolectric.buildActivity(TrainingSessionActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Exercises with a cancel reason are not listed, so the expected count leaves them out.
        waitUntil { rows(session).size == member.training.exercises.count { it.cancelReason == null } }
        return session
    }

    /**
     * The last fragment in the nav host's child manager is the destination currently shown.
     */
    private fun current(activity: FragmentActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_training_session) as NavHostFragment).childFragmentManager.fragments.last()

    /**
     * Returns only rows currently attached to the list, and an empty list while the list does not
     * exist yet, so callers can poll on its size.
     */
    private fun rows(activity: FragmentActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.exercises) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Throws NoSuchElementException when no attached row has that name.
     */
    private fun row(activity: FragmentActivity, name: String) =
        rows(activity).first { it.findViewById<TextView>(R.id.tv_exercise_name)!!.text == name }

    /** Confirms the result screen shown over [fragment]. */
    private fun confirm(fragment: Fragment) {
        // The dialog appears as a child of the fragment, so the test waits for it to exist before
        // clicking its button.
        waitUntil { fragment.childFragmentManager.fragments.any { it is ResultScreenFragment } }
        val dialog = fragment.childFragmentManager.fragments.first { it is ResultScreenFragment } as ResultScreenFragment
        dialog.requireView().findViewById<View>(R.id.item_button_text_button)!!.performClick()
    }

    @Test
    fun sessionListsItsExercisesAndCheckingRemovingAndAddingChangeTheBackend() {
        // Gives the add screen exactly one element to offer, Lunge with id 10, stored under key 1
        // of the stub's table.
        StubBackend.trainingElements[1] = listOf(10 to "Lunge")
        val member = member("Squat", "Bench press", "Row")
        val session = session(member)
        assertEquals(listOf("Squat", "Bench press", "Row"), rows(session).map { it.findViewById<TextView>(R.id.tv_exercise_name)!!.text.toString() })

        // Checking Squat must mark the first exercise validated in the backend.
        row(session, "Squat").findViewById<View>(R.id.btn_check_exercise)!!.performClick()
        waitUntil { member.training.exercises[0].validated }

        row(session, "Bench press").findViewById<View>(R.id.btn_remove_exercise)!!.performClick()
        // Removal asks for confirmation. Only after it is accepted does the row count drop from 3
        // to 2 and the backend lose Bench press.
        confirm(current(session))
        waitUntil { rows(session).size == 2 }
        assertEquals(listOf("Squat", "Row"), member.training.exercises.map { it.name })

        session.findViewById<View>(R.id.btn_add_exercise)!!.performClick()
        val opened = shadowOf(session).nextStartedActivity
        assertEquals(AddOrReplaceActivity::class.java.name, opened.component!!.className)
        val addOrReplace = Robolectric.buildActivity(AddOrReplaceActivity::class.java, opened).setup().get()
        val elements = addOrReplace.findViewById<RecyclerView>(R.id.rv_add_or_replace)!!
        // The add screen lists the single element set at the top. Choosing it and confirming
        // finishes the activity and appends Lunge after the two remaining exercises.
        waitUntil { elements.childCount == 1 }
        elements.getChildAt(0).performClick()
        waitUntil { addOrReplace.findViewById<View>(R.id.btn_confirm_exercise) != null }
        addOrReplace.findViewById<View>(R.id.btn_confirm_exercise)!!.performClick()
        waitUntil { addOrReplace.isFinishing }
        assertEquals(listOf("Squat", "Row", "Lunge"), member.training.exercises.map { it.name })
    }

    @Test
    fun exerciseSeriesAreAddedEditedAndDeleted() {
        val member = member("Squat")
        val session = session(member)
        row(session, "Squat").performClick()
        // Waits for the refresh indicator to stop, so the series have loaded before the add button
        // is used.
        waitUntil { current(session) is WorkoutDetailsFragment && !(current(session) as WorkoutDetailsFragment).binding.swipeRefresh.isRefreshing }
        val details = current(session) as WorkoutDetailsFragment
        val series = member.training.exercises[0].series

        session.findViewById<View>(R.id.btn_add_serie)!!.performClick()
        waitUntil { details.pagerAdapter!!.series.size == 1 }
        // The first series the stub creates gets id 1 as a Long.
        assertEquals(1L, series.single()["id"])

        assertEquals("Squat", session.findViewById<TextView>(R.id.tv_exercise_details_name)!!.text.toString())
        session.findViewById<View>(R.id.btn_edit_serie)!!.performClick()
        // The edit screen is started for a result, so its reply is fed back by hand as a
        // JSON-encoded series.
        val edit = shadowOf(session).nextStartedActivityForResult.intent
        assertEquals(SerieEditActivity::class.java.name, edit.component!!.className)
        shadowOf(session).receiveResult(edit, Activity.RESULT_OK,
            Intent().putExtra(SerieEditActivity.SERIE, Gson().toJson(WorkoutSeries(1, 12, 40.0, 90))))
        waitUntil { details.pagerAdapter!!.series.single().numberRepetition == 12 }
        assertEquals(40.0, series.single()["load"])
        // After the edit, the pager shows 12 repetitions, the backend holds a load of 40.0, and
        // the summary line shows repetitions, load and rest together.
        assertEquals("Serie 1: 12 reps · 40.0 kg · rest 90 s", session.findViewById<TextView>(R.id.tv_serie)!!.text.toString())

        session.findViewById<View>(R.id.btn_delete_serie)!!.performClick()
        // Deleting asks for confirmation on the details fragment. Once accepted, the series leaves
        // both the pager and the backend.
        confirm(details)
        waitUntil { details.pagerAdapter!!.series.isEmpty() }
        assertTrue(series.isEmpty())
    }

    @Test
    fun completingAndCancellingFromTheDetailsAreRecorded() {
        val member = member("Squat", "Row")
        val session = session(member)
        row(session, "Squat").performClick()
        waitUntil { current(session) is WorkoutDetailsFragment }
        session.findViewById<View>(R.id.btn_completed)!!.performClick()
        // Completing validates the exercise but keeps it listed, so the row count stays at 2.
        waitUntil { member.training.exercises[0].validated && rows(session).size == 2 }

        row(session, "Row").performClick()
        waitUntil { current(session) is WorkoutDetailsFragment }
        session.findViewById<View>(R.id.btn_canceled)!!.performClick()
        // Choosing the reason at list index 1 in the dialog stores cancel reason 2, and the
        // exercise stays unvalidated.
        shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).clickOnItem(1)
        waitUntil { member.training.exercises[1].cancelReason == 2 }
        assertEquals(false, member.training.exercises[1].validated)
    }

    @Test
    fun startingASelfTrainingSessionMakesItTheTrainingSession() {
        // Plan 4 has two sessions, and the test chooses the second one, which holds only Row.
        StubBackend.selfTrainingPlans[4] = listOf("Legs" to listOf("Squat", "Lunge"), "Back" to listOf("Row"))
        val member = member("Bench press")
        val home = home(member)
        val plan = Robolectric.buildActivity(SelfTrainingActivity::class.java, Intent(home, SelfTrainingActivity::class.java).putExtra("planId", 4)).setup().get()
        val cards = plan.findViewById<RecyclerView>(R.id.rv_self_training_sessions)!!
        waitUntil { cards.childCount == 2 }
        cards.getChildAt(1).performClick()
        waitUntil { plan.findViewById<View>(R.id.btn_start_self_training) != null }
        plan.findViewById<View>(R.id.btn_start_self_training)!!.performClick()
        // After Start is pressed, the plan's visible destination shows a confirm dialog under a
        // fixed tag. Accepting it must replace the member's training with the chosen session's
        // exercises and start TrainingSessionActivity.
        val details = (plan.supportFragmentManager.findFragmentById(R.id.nav_host_self_training) as NavHostFragment).childFragmentManager.fragments.last()
        waitUntil { details.childFragmentManager.findFragmentByTag("CONFIRM_DIALOG_TAG") != null }
        (details.childFragmentManager.findFragmentByTag("CONFIRM_DIALOG_TAG") as ResultScreenFragment).requireView()
            .findViewById<View>(R.id.btn_result_screen_default)!!.performClick()
        assertEquals(listOf("Row"), member.training.exercises.map { it.name })
        assertEquals(TrainingSessionActivity::class.java.name, shadowOf(plan).nextStartedActivity.component!!.className)
    }

    @Test
    fun registeringASportOnAChosenDayStoresTheLog() {
        // The sport offered once the sport type is chosen has id 5 and the name Padel.
        StubBackend.trainingElements[13] = listOf(5 to "Padel")
        val member = member()
        val home = home(member)
        val day = LocalDate.of(2026, 3, 14)
        // The action receives epoch milliseconds for 10:00 local time on the chosen day and starts
        // the register screen, whose intent is replayed here.
        OpenRegisterLogsCalendarAction(home).invoke(day.atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
        val register = Robolectric.buildActivity(RegisterLogsInCalendarActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        register.findViewById<View>(R.id.btn_type_sport)!!.performClick()
        register.findViewById<View>(R.id.btn_continue)!!.performClick()
        waitUntil { (register.findViewById<RecyclerView>(R.id.recycler_view)?.childCount ?: 0) == 1 }
        register.findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performClick()
        waitUntil { register.findViewById<View>(R.id.btn_register_log) != null }
        assertEquals("Padel", register.findViewById<TextView>(R.id.tv_register_name)!!.text.toString())
        register.findViewById<EditText>(R.id.details_text)!!.setText("Two sets")
        register.findViewById<View>(R.id.btn_register_log)!!.performClick()
        // Registering finishes the activity. The stored log then holds the day in ISO form, the
        // sport id as a Double and the details text.
        waitUntil { (register as Activity).isFinishing }
        val log = member.training.logs.single()
        assertEquals("2026-03-14", log["date"])
        assertEquals(5.0, log["sportId"])
        assertEquals("Two sets", log["details"])

        // The profile's calendar lists it, and it opens on its details.
        val profile = runBlocking { GlobalContext.get().get<HealthRepository>().loadProfile() }!!
        // The profile is loaded through the repository from the Koin graph, and its single log's
        // title joins the sport name and the date.
        assertEquals("Padel 2026-03-14", profile.logs.single().title)
        // Opening that log starts CalendarDetailsActivity, which must show the stored details and
        // the sport name.
        OpenCalendarLogDetailsAction(home).invoke(profile.logs.single())
        val details = Robolectric.buildActivity(CalendarDetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitUntil { details.findViewById<EditText>(R.id.details_text)?.text?.toString() == "Two sets" }
        assertEquals("Padel", details.findViewById<TextView>(R.id.tv_register_name)!!.text.toString())
    }
}
