/*
 * Hosts the health test screens inside a navigation graph and chooses one from the test type in
 * the navigation arguments. In onCreate each known type logs its own analytics event and navigates
 * from the start destination to its test, with a title from getTestName; any other type finishes
 * the activity. The activity then reads from shared preferences whether the explanation card for
 * that type was already seen and posts the result to the view model. The card's buttons either
 * mark it seen and hide it or open the help page. A sign-off broadcast receiver is registered in
 * onCreate and unregistered in onDestroy, and while registered it closes the screen.
 */
package com.zalnerix.healthtest.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import args.HealthTestActivityArgs
import base.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import databinding.HealthTestBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.HealthTestViewModel
import android.content.ActivityNotFoundException
import android.net.Uri
import android.widget.Toast
import app.ui.support.ClickDispatcher
import core.MainViewModel
import app.dispatch2.ActionDispatcher

class HealthTestActivity : BaseActivity() {

    /**
     * Assigned in onCreate from the NavHostFragment before any navigateToTest call, because
     * navigateToTest reads it.
     */
    lateinit var navController: NavController

    lateinit var binding: HealthTestBinding

    /**
     * Resolved lazily through Koin on first access and scoped to this activity.
     */
    val viewModel: HealthTestViewModel by viewModel()

    /**
     * Read lazily from the intent extras, so healthTest.typeHealthTest and healthTest.nameTest
     * come from whoever started this activity.
     */
    val healthTestState by navArgs<HealthTestActivityArgs>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HealthTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast throws if the layout has no fragmentNavHost or if that fragment is not a
        // NavHostFragment.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        navController = navHostFragment.navController
        // Bound to this activity's lifecycle, so LiveData stops delivering to it once the activity
        // is destroyed.
        viewModel.showCard.observe(this, ActionDispatcher(14, this))
        binding.snackbarHealthTest.root.setOnClickListener(ClickDispatcher(11, this))
        // Each branch logs an event and then navigates with getTestName() as the title, so a
        // custom nameTest replaces the default title. For example, COOPER_TEST with a null
        // nameTest navigates through nav_to_cooper_test with the title txt_cooper_title.
        when (healthTestState.healthTest.typeHealthTest) {
            ProfileTabCustomizationType.WEIGING_HISTORY -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_AnalisisCorpora", null)
                navigateToTest(
                    testDestination = R.id.nav_to_weiging_history,
                    testName = getTestName()
                )
            }
            ProfileTabCustomizationType.PAR_Q -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_Parq", null)
                navigateToTest(
                    testDestination = R.id.nav_to_parq_test,
                    testName = getTestName()
                )
            }
            ProfileTabCustomizationType.FOLLOW_UP -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthSreen_Monitoring", null)
                navigateToTest(
                    testDestination = R.id.nav_to_tracing_test,
                    testName = getTestName()
                )
            }
            ProfileTabCustomizationType.NUTRITION_ANALYSIS -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_NutritionAnalysis", null)
                navigateToTest(
                    testDestination = R.id.nav_to_nutritional_analysis_test,
                    testName = getTestName()
                )
            }
            ProfileTabCustomizationType.MICROFIT_BATTERY -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_Microfit", null)
                navigateToTest(
                    testDestination = R.id.nav_to_microfit_test,
                    testName = getTestName()
                )
            }
            ProfileTabCustomizationType.MEASUREMENTS -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_measurement", null)
                navigateToTest(
                    testDestination = R.id.nav_to_measurements_test,
                    testName = getTestName()
                )
            }
            ProfileTabCustomizationType.ROCKPORT_TEST -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_RockPort", null)
                navigateToTest(
                    testDestination = R.id.nav_to_rockport_test,
                    testName = getTestName()
                )
            }
            ProfileTabCustomizationType.COOPER_TEST -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_CooperTest", null)
                navigateToTest(
                    testDestination = R.id.nav_to_cooper_test,
                    testName = getTestName()
                )
            }
            ProfileTabCustomizationType.FLEXIBILITY_TEST -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_Flexibility", null)
                navigateToTest(
                    testDestination = R.id.nav_to_flexibility_test,
                    testName = getTestName()
                )
            }
            ProfileTabCustomizationType.VO2_MAX_TEST -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_TestVO2", null)
                navigateToTest(
                    testDestination = R.id.nav_to_vO2_test,
                    testName = getTestName()
                )
            }
            ProfileTabCustomizationType.ONE_RM_TEST -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_Strength", null)
                navigateToTest(
                    testDestination = R.id.nav_to_strength_test,
                    testName = getTestName()
                )
            }
            ProfileTabCustomizationType.BLOOD_PRESSURE -> {
                FirebaseAnalytics.getInstance(this).logEvent("Evnt_Btn_HealthScreen_BoodPressure", null)
                navigateToTest(
                    testDestination = R.id.nav_to_blood_pressure_test,
                    testName = getTestName()
                )
            }
            else -> {
                // finish() only schedules closing, so the rest of onCreate still runs, including
                // receiver registration, and onDestroy later unregisters it.
                finish()
            }
        }

        /**Start check the viewed cards with the healthTestSettings*/
        val cardPreferences = viewModel.healthTestSettings.cardPreferences
        // Example: PAR_Q with no stored parQCardKey reads true, so the card counts as already
        // viewed.
        val typeHealthTest = healthTestState.healthTest.typeHealthTest
        // A missing preference counts as viewed
        when (typeHealthTest) {
            ProfileTabCustomizationType.PAR_Q -> {
                viewModel.isCardViewed.postValue(
                    cardPreferences.sharedPreferences.getBoolean(cardPreferences.parQCardKey, true)
                )
            }
            ProfileTabCustomizationType.FOLLOW_UP -> {
                viewModel.isCardViewed.postValue(
                    cardPreferences.sharedPreferences.getBoolean(cardPreferences.followUpCardKey, true)
                )
            }
            ProfileTabCustomizationType.NUTRITION_ANALYSIS -> {
                viewModel.isCardViewed.postValue(
                    cardPreferences.sharedPreferences.getBoolean(cardPreferences.nutritionalCardKey, true)
                )
            }
            ProfileTabCustomizationType.MICROFIT_BATTERY -> {
                viewModel.isCardViewed.postValue(
                    cardPreferences.sharedPreferences.getBoolean(cardPreferences.microfitCardKey, true)
                )
            }
            ProfileTabCustomizationType.BLOOD_PRESSURE -> {
                viewModel.isCardViewed.postValue(
                    cardPreferences.sharedPreferences.getBoolean(cardPreferences.bloodPressureCardKey, true)
                )
            }
            ProfileTabCustomizationType.MEASUREMENTS -> {
                viewModel.isCardViewed.postValue(
                    cardPreferences.sharedPreferences.getBoolean(cardPreferences.measurementsCardKey, true)
                )
            }
            // This type reads otherCardKey rather than a key named after the test.
            ProfileTabCustomizationType.ROCKPORT_TEST -> {
                viewModel.isCardViewed.postValue(
                    cardPreferences.sharedPreferences.getBoolean(cardPreferences.otherCardKey, true)
                )
            }
            else -> {}
        }

        //Broadcast receiver to close the screen when the user signs off
        ContextCompat.registerReceiver(
            this, signOffReceiver, IntentFilter("com.Zaltalin.TgApp.SIGN_OFF"), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Stops observing the card state and unregisters the sign off receiver
     */
    override fun onDestroy() {
        // Receiver removal comes before super.onDestroy(). unregisterReceiver throws if the
        // receiver was never registered, and onCreate registers it on every path.
        viewModel.isCardViewed.removeObserver(viewModelObserver)
        unregisterReceiver(signOffReceiver)
        super.onDestroy()
    }

    /**
     * Save nothing
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // super stores the view and fragment state into outState first.
        super.onSaveInstanceState(outState)
        // Clearing after super discards that state, so a recreated activity builds its fragments
        // and navigation again from the navigation arguments.
        outState.clear();
    }

    /** The arguments this screen was opened with: the health test to show. */
    val args: HealthTestActivityArgs get() = healthTestState

    val mainViewModel: MainViewModel by viewModel()

    /** The card's Start: the member has read the test's explanation, so the card is not shown again. */
    fun askForCheckForm() {
        // Passes the current test type so the view model can record that this type's card was
        // seen.
        viewModel.markCardViewed(healthTestState.healthTest.typeHealthTest)
        // Hides the card right away without waiting for the view model.
        hideSnackbar()
    }

    /** The card's Help: the page about the tests, in the browser. */
    fun openHelpBrowser() {
        try {
            // The URL comes from a string resource and opens in whatever app handles ACTION_VIEW
            // for it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_health_test_help))))
        } catch (e: ActivityNotFoundException) {
            // Thrown when no installed app can handle the URL; the user sees a long toast instead
            // of a crash.
            Toast.makeText(this, R.string.txt_url_browser_not_found, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Sets the visibility to GONE in the same call that starts the slide-down animation.
     */
    fun hideSnackbar() {
        val animation = AnimationUtils.loadAnimation(
            binding.snackbarHealthTest.root.context,
            R.anim.anim_bottom_down
        )
        binding.snackbarHealthTest.root.startAnimation(animation)
        binding.snackbarHealthTest.root.visibility = View.GONE
    }

    fun getTestName(): String {
        // A non-null nameTest always wins, even an empty one. Only a null name falls back to the
        // per-type title, and types with no title give "".
        return healthTestState.healthTest.nameTest ?: when (healthTestState.healthTest.typeHealthTest) {
            ProfileTabCustomizationType.WEIGING_HISTORY -> getString(R.string.txt_weiging_history_title)
            ProfileTabCustomizationType.PAR_Q -> getString(R.string.txt_parq_test_title)
            ProfileTabCustomizationType.FOLLOW_UP -> getString(R.string.txt_tracing_test_title)
            ProfileTabCustomizationType.NUTRITION_ANALYSIS -> getString(R.string.txt_nutritional_analysis_title)
            ProfileTabCustomizationType.MICROFIT_BATTERY -> getString(R.string.txt_microfit_title)
            ProfileTabCustomizationType.MEASUREMENTS -> getString(R.string.txt_measurements_title)
            ProfileTabCustomizationType.ROCKPORT_TEST -> getString(R.string.txt_rockport_title)
            ProfileTabCustomizationType.COOPER_TEST -> getString(R.string.txt_cooper_title)
            ProfileTabCustomizationType.FLEXIBILITY_TEST -> getString(R.string.txt_flexibility_title)
            ProfileTabCustomizationType.VO2_MAX_TEST -> getString(R.string.txt_vO2_title)
            ProfileTabCustomizationType.ONE_RM_TEST -> getString(R.string.txt_strength_title)
            ProfileTabCustomizationType.BLOOD_PRESSURE -> getString(R.string.txt_blood_pressure_title)
            else -> ""
        }
    }

    /**Navigates only if the current destination has the given action*/
    private fun navigateToTest(testDestination: Int, testName: String) {
        // Checks the action against the current destination, which is the graph's start
        // destination during onCreate. A missing action or a null destination skips navigation
        // silently instead of letting navigate throw.
        if (navController.currentDestination?.getAction(testDestination) != null) {
            val arguments = Bundle()
            // The title goes under the key "title", so the destination must read that same key.
            arguments.putString("title", testName)
            navController.navigate(testDestination, arguments)
        }
    }

    /**Viewmodel Observers*/
    private val viewModelObserver = Observer<Boolean> { isViewed ->
        if (!isViewed) {
            val animation = AnimationUtils.loadAnimation(
                binding.snackbarHealthTest.root.context,
                R.anim.anim_bottom_up
            )
            binding.snackbarHealthTest.root.startAnimation(animation)
            binding.snackbarHealthTest.root.visibility = View.VISIBLE
        }
    }

    /**BroadcastReceiver*/
    private val signOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or any other action is ignored.
            when (intent?.action) {
                "com.Zaltalin.TgApp.SIGN_OFF" -> {
                    // Closes this screen when the sign-off action arrives, which triggers
                    // onDestroy and its cleanup.
                    finish()
                }
            }
        }
    }
}
