/*
 * Sets up process-wide services when the app starts. It registers itself as an observer of the
 * process lifecycle and starts Koin with every module listed below. On API 26 and up it creates
 * two notification channels. It then writes fixed strings into the VERSION_PREFERENCES file. After
 * that, foreground and background changes of the whole process flip a boolean through the injected
 * AppStatePreferences, which only works once Koin has started in onCreate.
 */
package com.Zaltalin.TgApp.application

import alarm.AlarmModules
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import api.AppModules
import authentication.AuthenticationModules
import authentication1fa.Authentication1faModules
import authentication2fa.Authentication2faModules
import booking.BookingNavigationModules
import bookingcontracts.BookingContractsRouterModules
import bookinglist.BookingListModules
import bookingmap.BookingMapRouterModules
import browser.WebBrowserModules
import com.proyecto.maisqueauga.R
import connectivity.ConnectivityModules
import core.CoreViewModelModules
import core.PreferencesModules
import core.ListenerModules
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import data.DataRepositoryModules
import evaluation.StrengthEvaluatorModules
import features.FeatureModules
import gallery.GalleryModules
import location.LocationModules
import mapper.MapperModules
import network.RetrofitModules
import notifications.NotificationChannelSetup
import nutrition.NutritionGuidesModules
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import preferences.AppStatePreferences
import progress.ProgressModules
import progress.UserRepositoryModules
import queue.QueueDetailModules
import repository.RepositoryModules
import reservation.CreateReservationModules
import routine.RoutineModules
import service.ServiceModules
import shared.SharedModules
import steps.StepCounterModules
import viewmodel.ViewModelModules

/**
 * onStart and onStop are the only callbacks here with an effect; the remaining overrides at the bottom are
 * deliberate no-ops.
 */
class App : MultiDexApplication(), DefaultLifecycleObserver {

    /**
     * Resolved lazily on first access, so onStart and onStop must not run before startKoin in onCreate has
     * registered the modules.
     */
    private val preferences: AppStatePreferences by inject()

    /**
     * Runs before onCreate, so classes in secondary dex files can be loaded by the time onCreate
     * touches the module objects. Installing after super keeps the base context set first.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }


    override fun onStart(owner: LifecycleOwner) {
        // Stores true under the key held by preferences, and onStop stores false, so the flag reflects
        // whichever ran last. apply writes asynchronously.
        preferences.sharedPreferences.edit().putBoolean(preferences.key, true).apply()
    }

    /**
     * ProcessLifecycleOwner sends this after the last activity has stopped, with a short delay,
     * not on each activity stop. So a quick rotation or switch between activities leaves the flag
     * true.
     */
    override fun onStop(owner: LifecycleOwner) {
        preferences.sharedPreferences.edit().putBoolean(preferences.key, false).apply()
    }

    override fun onCreate() {
        super<MultiDexApplication>.onCreate()
        // A newly added observer is brought up to the lifecycle's current state at once. Any
        // callback sent at this moment therefore runs before startKoin below, and only the no-op
        // onCreate(owner) may be reached here without the injected preferences failing.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Starts the global Koin context. It may run only once per process, since a second
        // startKoin fails. Any class that injects a dependency must be created after this call.
        startKoin {
            androidContext(this@App)
            modules(
                listOf(
                    AppModules.appModule, ViewModelModules.viewModelModule, ServiceModules.serviceModule,
                    ConnectivityModules.connectivityModule, RetrofitModules.retrofitModule,
                    PreferencesModules.preferencesModules, ListenerModules.listenerModule,
                    RepositoryModules.repositoryModule, AlarmModules.alarmModule, GalleryModules.galleryModule,
                    StrengthEvaluatorModules.strengthEvaluatorModule, AuthenticationModules.authentication_module,
                    WebBrowserModules.webBrowserModule, LocationModules.locationModule,
                    BookingNavigationModules.bookingNavigationModule,
                    BookingContractsRouterModules.bookingContractsRouter, BookingMapRouterModules.bookingMapRouter,
                    UserRepositoryModules.userRepositoryModule, ProgressModules.progressRepositoryModule,
                    ProgressModules.progressMapperModule, ProgressModules.progressUtilsModule,
                    ProgressModules.progressDomainModule, RoutineModules.routineRepositoryModule,
                    ProgressModules.workoutUtilsModule, ProgressModules.communicationModule,
                    ProgressModules.progressCommunicationModule, ProgressModules.progressUiModule,
                    StepCounterModules.stepCounterModule, QueueDetailModules.viewModelQueueDetail,
                    CreateReservationModules.viewModelCreateReservation, BookingListModules.viewModelBookingList,
                    CoreViewModelModules.viewModelModule, NutritionGuidesModules.viewModelNutritionGuides,
                    Authentication1faModules.viewModelAuthentication1FA, FeatureModules.featureModule,
                    Authentication2faModules.viewModelAuthentication2FA, SharedModules.sharedModule,
                    DataRepositoryModules.repositoryModule, MapperModules.mapper
                )
            )
        }

        // The NotificationChannel API exists only from Android O (API 26), so older devices skip
        // channel setup entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val systemService = getSystemService(NotificationManager::class.java)
            try {
                NotificationChannelSetup.prepare(systemService)
            } catch (e: Exception) {
            }
            // getSystemService can return null, and in that case no channels are created.
            if (systemService != null) {
                // The general channel uses app_name as its visible name. The chat channel appends
                // " Chat", so an app_name of "Demo" gives "Demo Chat". Creating a channel whose id
                // already exists only updates its name; the system keeps the importance from the
                // first creation.
                val channels = listOf(
                    NotificationChannel(
                        "zalnerix_general_channel_01",
                        getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_HIGH
                    ),
                    NotificationChannel(
                        "zalnerix_chat_channel_02",
                        String.format("%s %s", getString(R.string.app_name), "Chat"),
                        NotificationManager.IMPORTANCE_MAX
                    )
                )
                // Both channels are registered in one call, and the call runs again at every
                // process start.
                systemService.createNotificationChannels(channels)
            }
        }

        // These three values are rewritten at every process start, so the file always holds the
        // constants from this code, whatever an earlier run stored. Each edit is applied on its
        // own and written asynchronously.
        applicationContext.getSharedPreferences("VERSION_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("mainVersionName", "4.9.82").apply()
        applicationContext.getSharedPreferences("VERSION_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("flavorsModeName", "prod").apply()
        applicationContext.getSharedPreferences("VERSION_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("idEnvironmentKey", "prod").apply()
    }

    override fun onLowMemory() {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}

}
