/*
 * Checks what the App application sets up under Robolectric. Koin must hold its core singletons,
 * two notification channels must exist with their names and importance, and version preferences
 * must be written. The second test registers the AndroidX startup provider by hand, then takes an
 * activity through start and stop and watches the stored foreground flag turn on and then off.
 */
package com.Zaltalin.TgApp.application

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import account.AcceptLopdApi
import data.MemberProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.AppStatePreferences
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Robolectric creates this App before each test, so its onCreate has run before the tests read
     * Koin, the channels and the preferences.
     */
    private val app: App = ApplicationProvider.getApplicationContext()

    @After
    fun stop() = stopKoin()

    @Test
    fun startSetsUpKoinChannelsAndVersion() {
        // get fails when no definition matches, so each non-null result shows that the definition
        // is loaded.
        val koin = GlobalContext.get()
        assertNotNull(koin.get<AppStatePreferences>())
        assertNotNull(koin.get<Retrofit>())
        assertNotNull(koin.get<AcceptLopdApi>())
        assertNotNull(koin.get<MemberProvider>())

        val manager = app.getSystemService(NotificationManager::class.java)!!
        // getNotificationChannel returns null for an unknown id, so a missing channel fails on the
        // next line.
        val general = manager.getNotificationChannel("zalnerix_general_channel_01")
        assertEquals("Zalnerix", general.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, general.importance)
        val chat = manager.getNotificationChannel("zalnerix_chat_channel_02")
        assertEquals("Zalnerix Chat", chat.name)
        // The chat channel uses the highest importance, one step above the general channel.
        assertEquals(NotificationManager.IMPORTANCE_MAX, chat.importance)

        val version = app.getSharedPreferences("VERSION_PREFERENCES", Context.MODE_PRIVATE)
        assertEquals("4.9.82", version.getString("mainVersionName", null))
        assertEquals("prod", version.getString("flavorsModeName", null))
        assertEquals("prod", version.getString("idEnvironmentKey", null))
    }

    @Test
    fun foregroundFlagFollowsProcessLifecycle() {
        val preferences = GlobalContext.get().get<AppStatePreferences>()
        // A device creates the manifest's providers at process start; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.proyecto.maisqueauga.androidx-startup")
        // Starting an activity moves the process lifecycle to started, and the app stores that as
        // true.
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        // With a false default, the check fails if the flag was never written.
        assertTrue(preferences.sharedPreferences.getBoolean(preferences.key, false))

        activity.pause().stop()
        // The process lifecycle reports a stop only after a short delay, so the looper clock is
        // advanced one second before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // With a true default, only a written false passes.
        assertFalse(preferences.sharedPreferences.getBoolean(preferences.key, true))
    }
}
