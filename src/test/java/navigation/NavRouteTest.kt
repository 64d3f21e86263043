/*
 * Checks two things about NavRoute. First, a Parcelable argument given to fillPlaceholders reaches
 * its destination in a Compose NavHost run under Robolectric. Second, a route's pattern puts the
 * placeholders ahead of the route name. In the first test the home destination navigates to detail
 * as soon as it is composed. Detail reads the argument back with getParcelableCompat and shows it
 * as text, and the test then looks for that exact text.
 */
package navigation

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import navigation.args.NamedNavArgument
import navigation.args.NavRoute
import navigation.args.ParcelableNavType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import utils.getParcelableCompat

@RunWith(RobolectricTestRunner::class)
class NavRouteTest {
    data class Exercise(val name: String, val series: Int) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    /**
     * The get: target puts the annotation on the property's getter, which is where JUnit looks for
     * a rule declared in Kotlin.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * The argument's name, exercise, is the key that the detail destination reads back. It is also
     * the placeholder that the pattern test expects to see as {exercise}.
     */
    private val detailRoute = NavRoute(
        route = "detail",
        arguments = listOf(NamedNavArgument("exercise", ParcelableNavType(Exercise::class.java)))
    )

    /**
     * Stops any global Koin context left behind by a test, so that the next test does not start
     * with it.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun parcelableArgumentSurvivesNavHost() {
        compose.setContent {
            val navController = rememberNavController()
            // The start destination, home, must be the route of one of the destinations declared
            // below, here NavRoute("home").
            NavHost(navController, startDestination = "home") {
                composableRoute(NavRoute("home")) {
                    // LaunchedEffect(Unit) runs once, when home first enters composition, so
                    // recompositions do not navigate again. The name holds a percent sign and a
                    // slash, which both carry meaning in a route, so the check below covers them.
                    LaunchedEffect(Unit) { navController.navigate(detailRoute.fillPlaceholders(Exercise("Press 50% / bar", 4))) }
                }
                composable(detailRoute) {
                    // Both !! operators make the test fail at once if the entry has no arguments
                    // or the exercise key is missing.
                    val exercise = getParcelableCompat(it.arguments!!, "exercise", Exercise::class.java)!!
                    // With the values sent above, this shows "Press 50% / bar x4".
                    Text("${exercise.name} x${exercise.series}")
                }
            }
        }

                // By default onNodeWithText matches the whole text, so the expected string must be
                // exactly what the destination builds.
                compose.onNodeWithText("Press 50% / bar x4").assertExists()
    }

    @Test
    fun patternPutsPlaceholdersBeforeRoute() {
        assertEquals("{exercise}/detail", detailRoute.pattern)
        // A NavRoute built from webPath alone is expected to use that path as its route.
        assertEquals("home", NavRoute(webPath = "home").route)
    }
}
