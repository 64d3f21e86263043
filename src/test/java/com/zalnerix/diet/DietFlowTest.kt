/*
 * End-to-end Robolectric test of the diet flow against StubBackend. It logs in through saved
 * credentials, opens the home and then DietActivity, accepts consent, and runs a generation that
 * fails and then succeeds on retry. It finally replaces an intake. Before each test the stub is
 * reset and DeviceNetwork connected, and Koin is stopped after. Each asynchronous step is awaited
 * with waitUntil, which drains the main looper and polls a condition.
 */
package com.zalnerix.diet

import app.result.ResultScreenFragment
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.launch.viewmodel.LaunchRepository
import backend.DeviceNetwork
import backend.StubBackend
import backend.StubBackend.Center
import backend.StubBackend.Member
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.proyecto.maisqueauga.R
import com.zalnerix.diet.ui.DietActivity
import com.zalnerix.diet.ui.fragments.DietFragment
import com.zalnerix.home.HomeActivity
import com.zalnerix.launch.ui.LaunchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The diet opened from the home: consent, generation with its retry, and intake replacement. */
@RunWith(RobolectricTestRunner::class)
class DietFlowTest {
    @Before
    fun setUp() {
        // StubBackend is reached as a shared object, so it is reset before fixtures are added to
        // clear data left by earlier tests.
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() = stopKoin()

    /**
     * Polls up to 250 times, sleeping 20 ms after each miss (about 5 s plus idling). Each pass
     * first idles the main looper so posted callbacks run, and an AssertionError is thrown if the
     * condition never holds.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun consentThenFailedGenerationRetriesAndReplacedIntakeKeepsItsKcals() {
        // Only two foods at first; the generation below is expected to reject this as too few.
        StubBackend.centers += Center(1, "Vigo", zoneIana = "UTC")
        StubBackend.foods += listOf("Oats" to 350, "Salad" to 200)
        val member = Member("ana", listOf(1), "ana@mail.test", "pw", "Ana")
        StubBackend.members += member
        // Saving the credentials lets LaunchActivity log in without any UI input.
        GlobalContext.get().get<LaunchRepository>().saveCredentials(member.login, member.password)
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        var next: Intent? = null
        // nextStartedActivity consumes the recorded intent, so it is captured into next the first
        // time it appears.
        waitUntil { shadowOf(launcher).nextStartedActivity?.also { next = it } != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // Selecting the diet tab is expected to start DietActivity rather than navigate inside the
        // home.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation_home)!!.selectedItemId = R.id.dietActivity
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(DietActivity::class.java.name, opened.component!!.className)

        val activity = Robolectric.buildActivity(DietActivity::class.java, opened).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_diet) as NavHostFragment
        fun at(id: Int) = host.navController.currentDestination?.id == id
        // The last fragment in the nav host's child manager is the current destination, so the
        // view is looked up there.
        fun click(id: Int) = host.childFragmentManager.fragments.last().requireView().findViewById<View>(id)!!.performClick()
        waitUntil { at(R.id.diet_lopd_fragment) }
        click(R.id.btn_lopd_accept)
        // Waits for both the destination and the button's visibility, since the button is shown
        // only once the diet screen has loaded.
        waitUntil { at(R.id.dietFragment) && activity.findViewById<View>(R.id.btn_generate_diet)?.visibility == View.VISIBLE }
        // The consent must have reached the stub's own member record.
        assertEquals(true, member.diet.lopdAccepted)

        click(R.id.btn_generate_diet)
        waitUntil { at(R.id.generateDietFragment) }
        click(R.id.btn_generate)
        val generate = host.childFragmentManager.fragments.last()
        // The failure is shown as a ResultScreenFragment inside the generate fragment's child
        // manager; waiting for its view ensures resultData is set and the button exists.
        waitUntil { (generate.childFragmentManager.fragments.lastOrNull() as? ResultScreenFragment)?.view != null }
        val failure = generate.childFragmentManager.fragments.last() as ResultScreenFragment
        assertEquals("There are not enough foods to make a diet", failure.resultData!!.text2)
        // The foods are added before retrying, so the retry has four foods and succeeds.
        StubBackend.foods += listOf("Rice" to 500, "Fish" to 300)
        failure.requireView().findViewById<View>(R.id.btn_result_screen_default)!!.performClick()
        waitUntil { at(R.id.dietFragment) && (host.childFragmentManager.fragments.last() as DietFragment).intakeAdapter != null }

        val diet = host.childFragmentManager.fragments.last() as DietFragment
        // The diet takes the first three foods in order, leaving Fish unused.
        assertEquals(listOf("Oats", "Salad", "Rice"), diet.intakeAdapter!!.listIntake.map { it.name })
        val list = diet.requireView().findViewById<RecyclerView>(R.id.rv_intakes)!!
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_replace_intake)!!.performClick()
        // Worked example: Oats at 350 kcal is replaced by Fish, listed at 300, yet the intake
        // keeps 350. The stub stores the pair with the same kcals.
        waitUntil { diet.intakeAdapter!!.listIntake[0].name == "Fish" }
        assertEquals(350, diet.intakeAdapter!!.listIntake[0].kcals)
        assertEquals("Fish" to 350, member.diet.intakes[0])
    }
}
