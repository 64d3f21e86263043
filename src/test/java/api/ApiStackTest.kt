/*
 * Builds a small Retrofit interface from the app's Koin-provided Retrofit, so its calls pass
 * through the same OkHttp client as the app's own. It then checks what that client adds to
 * requests and what it caches, against StubBackend. Setup gives the member token t1 and selected
 * center 1, which the signed request must carry.
 */
package api

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import backend.DeviceNetwork
import backend.StubBackend
import data.CentersDatabaseManager
import data.MemberProvider
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@RunWith(RobolectricTestRunner::class)
class ApiStackTest {
    /**
     * Endpoints declared only for these tests; page defaults to 0, and a different page gives a
     * separately cached URL.
     */
    interface CentersProbe {
        @GET("centers")
        fun centers(@Query("page") page: Int = 0): Call<List<StubBackend.Center>>

        @POST("centers")
        fun post(@Body body: okhttp3.RequestBody): Call<ResponseBody>
    }

    private lateinit var probe: CentersProbe

    @Before
    fun setUp() {
        StubBackend.reset()
        DeviceNetwork.connect(ApplicationProvider.getApplicationContext())
        StubBackend.centers += listOf(StubBackend.Center(1, "Vigo"), StubBackend.Center(2, "Lugo"))
        StubBackend.members += StubBackend.Member("t1", listOf(1))
        val koin = GlobalContext.get()
        koin.get<MemberProvider>().token = "t1"
        koin.get<CentersDatabaseManager>().selectedCenterId = 1
        probe = koin.get<Retrofit>().create(CentersProbe::class.java)
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun requestThroughKoinStackReachesBackendSigned() {
        val response = probe.centers().execute()

        assertEquals(listOf(StubBackend.Center(1, "Vigo")), response.body())
        val request = StubBackend.requests.single()
        assertEquals("Bearer t1", request.getHeader("Authorization"))
        assertEquals("1", request.getHeader("X-Center-Id"))
        // GET requests are sent with a 20-second max-age.
        assertEquals("public, max-age=20", request.getHeader("Cache-Control"))
    }

    @Test
    fun cacheRulesOnlineAndOffline() {
        probe.post("{}".toRequestBody()).execute()
        assertNull(StubBackend.requests.single().getHeader("Cache-Control"))
        // Fetches page 0 online so that its response can be cached.
        probe.centers().execute()

        val context = ApplicationProvider.getApplicationContext<Context>()
        // With no active network, the client treats the device as offline.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(listOf(StubBackend.Center(1, "Vigo")), probe.centers().execute().body())
        // Page 1 was never fetched, so with no network and nothing cached the call ends with
        // OkHttp's 504 rather than reaching the stub.
        assertEquals(504, probe.centers(page = 1).execute().code())
        // Only the POST and the online GET reached the stub; both offline calls were answered
        // locally.
        assertEquals(2, StubBackend.requests.size)
    }
}
