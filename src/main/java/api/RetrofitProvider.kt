/*
 * Builds the Retrofit that the API providers resolve, using a Context and an OkHttpClient taken
 * from the Koin scope, a base URL read through a string resource, a custom call adapter factory
 * and Gson JSON conversion.
 */
package api

import android.content.Context
import com.proyecto.maisqueauga.R
import network.CallAdapterFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import util.UrlUtils

class RetrofitProvider : Function2<Scope, ParametersHolder, Retrofit> {
    companion object {
        val instance = RetrofitProvider()
    }

    override operator fun invoke(scope: Scope, it: ParametersHolder): Retrofit {
        val context = scope.get<Context>()
        val okHttpClient = scope.get<OkHttpClient>()
        // Retrofit rejects a base URL whose path does not end in a slash, so the string resolved
        // here must end with one or build fails at startup.
        return Retrofit.Builder().baseUrl(
            UrlUtils.getUrl(context, R.string.url_base_members)
        ).client(
            okHttpClient
        ).addCallAdapterFactory(
            CallAdapterFactory(0)
        ).addConverterFactory(
            GsonConverterFactory.create()
        ).build()
    }
}
